/*
 * Drives the Learn screens into their less common branches with the Screens helpers. The cases are
 * no classification chosen, lists filtered to nothing, and a session replaced on the server. They
 * also cover month filters at month ends and across time-zone shifts, the classification tree's
 * third level, and chapter bars past a hundred answers. Each test saves a logged-in user first,
 * and classify(...) saves a chosen classification where a case needs one. The expired-session
 * tests share expired(), which changes the user's sid on the server before opening the screen.
 * They then expect the app to start LoginActivity in a cleared task with userInfo removed.
 */
package com.talvedor.learningplatform.main.learn;

import static com.talvedor.learningplatform.main.learn.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.ChapterPracticeActivity;
import com.talvedor.learningplatform.main.learn.classify.ClassifyTypeActivity;
import com.talvedor.learningplatform.main.learn.exam.ExamListActivity;
import com.talvedor.learningplatform.main.learn.mockexam.MockExamActivity;
import com.talvedor.learningplatform.main.learn.practice.PracticeActivity;
import com.talvedor.learningplatform.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The Learn screens' branches: no classification, empty lists, an expired session, and the slips mended. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LearnBranchesTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void withoutAClassificationChapterPracticeAsksForOne() {
        rule.loggedInUser("13800000001", "123456");
        MainActivity main = main().get();
        tab(main, 2);
        row(main.findViewById(R.id.rv_home), "章节练习").performClick();
        // With no classification saved, the row only toasts and starts nothing.
        assertEquals("请先选择试题分类！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Opening the chapter screen directly runs the same check inside the screen, which toasts
        // and finishes.
        ChapterPracticeActivity chapters = open(ChapterPracticeActivity.class);
        assertEquals("没有选择试题分类", ShadowToast.getTextOfLatestToast());
        assertTrue(chapters.isFinishing());
    }

    @Test
    public void emptyListsShowNothingAndNoProgress() {
        rule.loggedInUser("13800000001", "123456");
        ExamListActivity exams = open(ExamListActivity.class);
        // a search once the list has loaded: a reply that came later would overwrite it
        awaitText(exams, R.id.tv_title, "考试列表(4场)");
        ((EditText) exams.findViewById(R.id.et_search)).setText("没有这场");
        awaitText(exams, R.id.tv_title, "考试列表(0场)");
        PracticeActivity practices = open(PracticeActivity.class);
        awaitText(practices, R.id.tv_title, "练习列表(3场)");
        ((EditText) practices.findViewById(R.id.et_search)).setText("没有这场");
        awaitText(practices, R.id.tv_title, "练习列表(0场)");

        // This classification has no questions, so the chapter screen has nothing to count or
        // list.
        classify("初级护师", "cjhs", 102, 12);
        ChapterPracticeActivity chapters = open(ChapterPracticeActivity.class);
        awaitText(chapters, R.id.tv_sum_count, "0道");
        assertEquals("0.0%", text(chapters, R.id.tv_progress));
        assertEquals(0, ((ExpandableListView) chapters.findViewById(R.id.rv_home)).getCount());

        // With no app classes on the server, tapping tv_classify must not toast, finish or start a
        // screen.
        rule.server.table("appClasses").clear();
        MainActivity main = main().get();
        tab(main, 2);
        click(main, R.id.tv_classify);
        ServerRule.await(() -> ShadowToast.shownToastCount() == 0 && !main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        expired(MainActivity.class);
    }

    @Test
    public void anExpiredSessionLeavesTheExamList() {
        expired(ExamListActivity.class);
    }

    @Test
    public void anExpiredSessionLeavesThePracticeList() {
        expired(PracticeActivity.class);
    }

    @Test
    public void anExpiredSessionLeavesChapterPractice() {
        // Chapter practice needs a saved classification before it sends the request that gets
        // refused.
        classify("护士执业资格考试", "hszyzg", 101, 11);
        expired(ChapterPracticeActivity.class);
    }

    @Test
    public void anExpiredSessionLeavesTheMockExam() {
        expired(MockExamActivity.class);
    }

    /** The account has logged in on another phone: the screen's request answers 403. */
    private void expired(Class<? extends Activity> screen) {
        rule.loggedInUser("13800000001", "123456");
        // The server's sid no longer matches the one saved for the logged-in user.
        rule.server.find("users", "userID", "u13800000001").put("sid", "another");
        // index is a static field on LearnFragment, so it is set here instead of being left from
        // an earlier test's screens.
        LearnFragment.index = 0;
        Intent login = next(open(screen), LoginActivity.class);
        // The login screen replaces the whole task, so back cannot return to the expired screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // The saved userInfo is cleared along with the session.
        assertNull(SPUtils.getInstance().getData(RuntimeEnvironment.getApplication(), "userInfo", LoginBean.class));
    }

    @Test
    public void monthFilterEndsOnTheMonthsLastDay() {
        rule.loggedInUser("13800000001", "123456");
        ExamListActivity exams = open(ExamListActivity.class);
        awaitText(exams, R.id.tv_title, "考试列表(4场)");
        click(exams, R.id.tv_title_right);
        // June has 30 days: the exam of 1 July is not in it
        pick("2025", "6");
        // Only one exam falls inside 1 to 30 June.
        awaitText(exams, R.id.tv_title, "考试列表(1场)");

        PracticeActivity practices = open(PracticeActivity.class);
        awaitText(practices, R.id.tv_title, "练习列表(3场)");
        click(practices, R.id.tv_title_right);
        pick("2025", "2");
        // No practice falls in February 2025.
        awaitText(practices, R.id.tv_title, "练习列表(0场)");
    }

    @Test
    public void monthFilterTakesTheMonthAsTheAppShowsIt() {
        rule.loggedInUser("13800000001", "123456");
        // shown as 2025-06-01 04:00, Beijing time
        rule.server.find("exams", "ExamID", "3").put("BeginTime", "2025-05-31T20:00:00");
        ExamListActivity exams = open(ExamListActivity.class);
        awaitText(exams, R.id.tv_title, "考试列表(4场)");
        click(exams, R.id.tv_title_right);
        pick("2025", "6");
        // Exam 3 now counts for June even though its stored time is in May.
        awaitText(exams, R.id.tv_title, "考试列表(1场)");
    }

    @Test
    public void classificationLoadsItsThirdLevelWhateverGroupOpensFirst() {
        rule.loggedInUser("13800000001", "123456");
        // The top level comes from the classify_list saved here, so the tree has two groups before
        // anything loads.
        SPUtils.getInstance().saveDataList(RuntimeEnvironment.getApplication(), "classify_list", Arrays.asList(
                record("AppClassID", 1, "AppClassName", "护理类"), record("AppClassID", 2, "AppClassName", "医学类")));
        ExpandableListView tree = open(ClassifyTypeActivity.class).findViewById(R.id.elv_classify);
        // The second group is opened first, and its nested list must still load 2.1 临床医学. Its
        // first subgroup must then load the third level.
        tap(tree, 1);
        ServerRule.await(() -> tree.getChildAt(2) instanceof ExpandableListView && row((ExpandableListView) tree.getChildAt(2), "2.1 临床医学") != null);
        ExpandableListView second = (ExpandableListView) tree.getChildAt(2);
        tap(second, 0);
        ServerRule.await(() -> row(second, "2.1.1 临床执业医师") != null);
    }

    @Test
    public void chapterBarsShowMoreThanAHundredAnswers() {
        rule.loggedInUser("13800000001", "123456");
        classify("护士执业资格考试", "hszyzg", 101, 11);
        for (int i = 0; i < 150; i++) {
            // 150 ATEST questions are added under ExamCptID 112 of AppID 101, and the first 120
            // are recorded as answered right by this user.
            rule.server.table("questions").add(record("TestID", "x" + i, "ExamCptID", "112", "AppID", "101", "TestType", "ATEST"));
            if (i < 120) rule.server.table("testHistory").add(record("userID", "u13800000001", "TestID", "x" + i, "ChildID", "-1", "IsRight", "true"));
        }
        ChapterPracticeActivity screen = open(ChapterPracticeActivity.class);
        // 162 is the 150 added plus 12 questions already under this classification.
        awaitText(screen, R.id.tv_sum_count, "162道");
        ExpandableListView tree = screen.findViewById(R.id.rv_home);
        tap(tree, 0);
        ExpandableListView second = (ExpandableListView) tree.getChildAt(1);
        tap(second, 0);
        View leaf = row(second, "无菌技术");
        ProgressBar bar = leaf.findViewById(R.id.pb_current_practice);
        // The bar's maximum is 153, the 150 added plus 3 more, and its progress is the 120 right
        // answers. Both values are above 100.
        assertEquals(153, bar.getMax());
        assertEquals(120, bar.getProgress());
    }
}
