package com.talvedor.learningplatform.answercard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.learn.answer_result.AnswerResultActivity;
import com.talvedor.learningplatform.main.learn.completedexam.CompletedExamActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import server.Papers;
import server.StandInServer;

/** Drives the answer card and the screens around it the way a user does: pages, rows, dialogs. */
public class Cards {
    /** A screen tall enough to show a whole question page with its answer panel. */
    public static final String TALL = "w400dp-h2000dp";

    /** A server record (or list of records, or their JSON text) as one of the app's beans or a record. */
    public static <T> T bean(Object record, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(record instanceof String ? (String) record : gson.toJson(record), type);
    }

    /** The paper's question groups in the reply shape, as the app's callers hand them on. */
    public static List<Map<String, Object>> testList(StandInServer server, int paperID) {
        return Papers.testList(Papers.questions(server, paperID));
    }

    /** Waits until the server's data, read under the server's lock, shows the expected text. */
    public static void expect(StandInServer server, String expected, Supplier<?> actual) {
        Supplier<String> now = () -> {
            synchronized (server) {
                try {
                    return String.valueOf(actual.get());
                } catch (RuntimeException notYet) {
                    return String.valueOf(notYet);
                }
            }
        };
        try {
            ServerRule.await(() -> expected.equals(now.get()));
        } catch (AssertionError timeout) {
            assertEquals(expected, now.get());
        }
    }

    /** The user's result of exam 3 (3 of its 4 questions right), then the screen a tap on its row in 已考试卷 opens. */
    public static AnswerResultActivity examResult(StandInServer server, String userID) {
        server.table("examResults").add(bean(String.format("{userID: '%s', ExamID: 3, PaperID: 3, ExamResultID: 900, Score: '75',"
                + " TotalScore: '100', passscore: '60', IsPass: '1', BeginTime: '2025-06-02T01:10:00', SpendTime: 35, answers: ["
                + "{PaperTestID: '301', Answer: 'B', IsRight: '0'}, {PaperTestID: '302', Answer: '对', IsRight: '0'},"
                + " {PaperTestID: '303', Answer: 'AB', IsRight: '1'}, {PaperTestID: '304', Answer: '[\"胸外按压\",\"开放气道\"]', IsRight: '0'}]}",
                userID), Map.class));
        CompletedExamActivity list = Robolectric.buildActivity(CompletedExamActivity.class).setup().get();
        ServerRule.await(() -> find(list.findViewById(R.id.rv_home), "2025年急救技能理论考试") != null);
        tap(list.findViewById(R.id.rv_home), "2025年急救技能理论考试");
        ServerRule.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        return next(list);
    }

    public static ActivityController<AnswerCardActivity> open(Intent intent) {
        ActivityController<AnswerCardActivity> card = Robolectric.buildActivity(AnswerCardActivity.class, intent).setup();
        ServerRule.await(() -> pageCount(card.get()) > 0);
        return card;
    }

    /** The intent the activity started last, opened as its activity once the replies are in. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static int pageCount(AnswerCardActivity card) {
        return card.mPager.getAdapter() == null ? 0 : card.mPager.getAdapter().getCount();
    }

    /** The page on screen. */
    public static View page(AnswerCardActivity card) {
        ServerRule.await(() -> true);
        for (int i = 0; i < card.mPager.getChildCount(); i++) {
            View child = card.mPager.getChildAt(i);
            if (child.getLeft() == card.mPager.getScrollX() && child.getWidth() > 0) return child;
        }
        throw new AssertionError("no page on screen");
    }

    /** Swipes to the page and lets the swipe finish: the pager idle, the card told of the new page. */
    public static void go(AnswerCardActivity card, int position) {
        if (card.mPager.getCurrentItem() == position) return;
        card.mPager.setCurrentItem(position, true);
        settle(card);
    }

    /** Runs the main looper for a while, for replies nothing on screen waits for (a page's favourite and note). */
    public static void idle(long millis) {
        long until = System.currentTimeMillis() + millis;
        ServerRule.await(() -> System.currentTimeMillis() > until);
    }

    /** Lets the pager's started scroll run, frame by frame as drawing would run it, until the pager is idle. */
    public static void settle(AnswerCardActivity card) {
        ViewPager pager = card.mPager;
        boolean[] idle = {false};
        ViewPager.OnPageChangeListener watch = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                idle[0] = state == ViewPager.SCROLL_STATE_IDLE;
            }
        };
        pager.addOnPageChangeListener(watch);
        for (int frame = 0; frame < 500 && !idle[0]; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        pager.removeOnPageChangeListener(watch);
        if (!idle[0]) throw new AssertionError("the pager did not come to rest on page " + pager.getCurrentItem());
    }

    /**
     * Answers page after page: a step taps the option with that text, "=hint=text" types into a field;
     * then 保存答案 where it is shown.
     */
    public static void answer(AnswerCardActivity card, String[]... pages) {
        for (int i = 0; i < pages.length; i++) {
            go(card, i);
            for (String step : pages[i]) {
                if (step.startsWith("=")) type(page(card), step.split("=")[1], step.split("=")[2]);
                else tap(page(card), step);
            }
            if (find(page(card), "保存答案") != null) tap(page(card), "保存答案");
        }
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the list row (or view) showing this text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text + " in " + texts(root));
        while (!(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ServerRule.await(() -> true);
    }

    /** Types into the field showing this hint. */
    public static void type(View root, String hint, String text) {
        View field = findHint(root, hint);
        if (field == null) throw new AssertionError("no field " + hint);
        ((TextView) field).setText(text);
    }

    private static View findHint(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog on screen. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }
}
