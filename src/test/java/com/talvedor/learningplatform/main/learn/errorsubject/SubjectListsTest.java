/*
 * Runs the three list screens in SCREENS through the same scenarios. These are the date-range tabs
 * and the calendar date, keeping the hospital section (index 0) apart from the personal one (index
 * 2), and the redirect to login when the server's session id changes. Marks are either inserted
 * straight into server tables or made through ListTest's card helpers. Row counts are read with
 * names() once the loading dialog has closed.
 */
package com.talvedor.learningplatform.main.learn.errorsubject;

import static com.talvedor.learningplatform.answercard.Cards.page;
import static com.talvedor.learningplatform.answercard.Cards.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.Cards;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.collectsubject.CollectSubjectActivity;
import com.talvedor.learningplatform.main.learn.noteSubject.NoteSubjectActivity;
import com.talvedor.learningplatform.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** The three lists' date ranges and calendar date, their two sections, and a stale session. */
public class SubjectListsTest extends ListTest {
    /**
     * Every test below loops over all three screens in this order.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            ErrorSubjectActivity.class, CollectSubjectActivity.class, NoteSubjectActivity.class);

    /** Once the list's loading dialog has gone, the list shows this many rows. */
    private void count(Activity list, int rows) {
        // Waiting for the dialog to close first keeps the count from being read from rows left
        // over from the previous range.
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        expect(String.valueOf(rows), () -> names(list).size());
    }

    @Test
    public void rangeTabsAndACalendarDateNarrowEachListAndTheTabHoldsOnReturn() {
        // CreateTime is written as a UTC timestamp without a zone suffix, so the formatter is
        // pinned to UTC.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String[] questions = {"4001", "4002", "4003", "4006", "4007"};
        // With these ages, the month tab keeps 0 and 20 days (2 rows), the three-month tab adds 60
        // (3 rows), and the week tab keeps only 0 (1 row). These are the counts checked below.
        long[] daysAgo = {0, 20, 60, 120, 400};
        for (String table : new String[]{"wrongAnswers", "favourites", "notes"}) {
            for (int i = 0; i < questions.length; i++) {
                // The question ID fills both ID and TestID through %2$s. A day is 86,400,000 ms.
                rule.server.table(table).add(Cards.bean(String.format("{userID: '%s', section: 'hospital', ID: '%s', TestID: '%2$s', ChildID: '-1',"
                        + " CreateTime: '%s'}", user.getUserID(), questions[i], utc.format(new Date(System.currentTimeMillis() - daysAgo[i] * 86_400_000L))), Map.class));
            }
        }
        for (Class<? extends Activity> screen : SCREENS) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity list = controller.get();
            count(list, 5);
            String[] tabs = {"近一月", "近三月", "近一周"};
            for (int i = 0; i < tabs.length; i++) {
                tap(list.findViewById(R.id.rv_title), tabs[i]);
                count(list, new int[]{2, 3, 1}[i]);
            }
            // Pausing and resuming reloads the list, and the week tab chosen last must still
            // apply, giving 1 row.
            controller.pause().resume();
            count(list, 1);

            // the 1st of the month six months back: 181 to 215 days ago
            list.findViewById(R.id.iv_calendar).performClick();
            // Six taps on the left arrow step the calendar back six months.
            for (int i = 0; i < 6; i++) Cards.dialog().findViewById(R.id.iv_left).performClick();
            tap(Cards.dialog(), "1");
            // Four rows remain, at 0, 20, 60 and 120 days, while the 400-day row is older than the
            // picked date. The picked date therefore replaces the week range and keeps marks from
            // that date on.
            count(list, 4);
        }
    }

    @Test
    public void eachSectionListsAndRemovesOnlyItsOwnMarks() {
        SPUtils.getInstance().saveData(RuntimeEnvironment.getApplication(), "classify_data", rule.server.find("apps", "AppEName", "hszyzg"));
        // Each section gets one wrong answer, one favourite and one note on its first question.
        for (int index : new int[]{0, 2}) {
            LearnFragment.index = index;
            AnswerCardActivity card = card();
            tap(page(card), "通知医生");
            favourite(card, 0);
            note(card, 0, "先停输液");
        }
        // One wrongAnswers row per section confirms both sections were recorded.
        expect("[hospital, personal]", () -> column("wrongAnswers", "section"));

        for (Class<? extends Activity> screen : SCREENS) {
            for (int index : new int[]{0, 2}) {
                LearnFragment.index = index;
                Activity list = Robolectric.buildActivity(screen).setup().get();
                shows(list, "[1.患者发生输液反应时，首先应]");
                assertTrue(Cards.texts(list.findViewById(R.id.rv_data)).contains(index == 0 ? "来源：单选题 > 基础护理操作练习" : "来源：单选题 > hszyzg"));
                // Only the personal list removes its row. The final loop then proves that each
                // table still holds the hospital row, so removal stays within its section.
                if (index == 2) {
                    remove(list, "1.患者发生输液反应时，首先应");
                    shows(list, "[]");
                }
            }
        }
        for (String table : new String[]{"wrongAnswers", "favourites", "notes"}) {
            assertEquals(table, "[hospital]", column(table, "section").toString());
        }
    }

    @Test
    public void aStaleSessionGoesBackToLogin() {
        // Changing the user's stored sid on the server leaves the app's saved session stale. The
        // list's first request must then send the user to LoginActivity with the session toast.
        rule.server.find("users", "userID", user.getUserID()).put("sid", "renewed");
        Activity list = Robolectric.buildActivity(ErrorSubjectActivity.class).setup().get();
        ServerRule.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录状态失效！请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
