/*
 * Drives the main screen's Learn tab through its three sections under Robolectric, with ServerRule
 * standing in for the back end. Each test logs a user in, seeds server tables, then builds
 * MainActivity with Screens.main, which resets LearnFragment.index to 0 so the first section
 * shows. The first value of a section is awaited with awaitText; the rest are read straight away,
 * since by then the screen has been filled. Navigation is checked through Screens.next and opens,
 * which wait for the started Intent and compare its class name.
 */
package com.talvedor.learningplatform.main.learn;

import static com.talvedor.learningplatform.main.learn.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.ChapterPracticeActivity;
import com.talvedor.learningplatform.main.learn.classify.ClassifyTypeActivity;
import com.talvedor.learningplatform.main.learn.collectsubject.CollectSubjectActivity;
import com.talvedor.learningplatform.main.learn.completedexam.CompletedExamActivity;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectActivity;
import com.talvedor.learningplatform.main.learn.exam.ExamListActivity;
import com.talvedor.learningplatform.main.learn.mockexam.MockExamActivity;
import com.talvedor.learningplatform.main.learn.noteSubject.NoteSubjectActivity;
import com.talvedor.learningplatform.main.learn.practice.PracticeActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.HospitalCourseWareActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.HospitalVideoActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.PlatformCourseWareActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.PlatformVideoActivity;

import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Learn tab's sections: 本院考核, 专业提升, 个人学习. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h1000dp")
public class LearnTabTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void examSectionShowsStatisticsAndOpensItsScreens() {
        // The records seeded below use userID "u13800000001", the id these tests pair with this
        // phone number; records under another id count only as other users.
        rule.loggedInUser("13800000001", "123456");
        // results on paper 1: 100 marks in 10 parts, as its hand-in scores it (B/A3 sub-questions count)
        rule.server.table("examResults").add(record("userID", "u13800000001", "ExamID", 3, "PaperID", 1, "ExamResultID", "r1", "Score", 75));
        // A second user's 25 on the same exam and paper: 75 beats the only other result, so the
        // beat line reads 100%, and only this user's result counts as an exam taken.
        rule.server.table("examResults").add(record("userID", "someone", "ExamID", 3, "PaperID", 1, "ExamResultID", "r2", "Score", 25));
        MainActivity main = main().get();

        // Waiting on the exam count lets the server reply and layout run before the other fields
        // are read directly.
        awaitText(main, R.id.tv_exam_count, "1");
        assertEquals("10", text(main, R.id.tv_questions_count));
        // 75 marks out of the paper's 100 gives 75%.
        assertEquals("75%", text(main, R.id.tv_correct));
        assertEquals("已击败100%的考生", text(main, R.id.tv_beat));
        // The waiting, running, recent and practice figures are not seeded here; they come from
        // exams the server already holds.
        assertEquals("待考试：1场", text(main, R.id.tv_exam_wait));
        assertEquals("进行中：1场", text(main, R.id.tv_exam_start));
        assertEquals("最近考试：2026-01-05 09:00:00", text(main, R.id.tv_exam_recent));
        assertEquals("待练习1 进行中1 已结束1", text(main, R.id.tv_practice_num));
        assertEquals("已考1 已发布成绩1", text(main, R.id.tv_tested_num));

        // Ids and classes pair by index, so both lists must keep the same order and length; each
        // tap's screen is built from its Intent and must not finish on start.
        opens(main, new int[]{R.id.c_layout_left_exam, R.id.iv_right_top, R.id.iv_right_bottom, R.id.tv_collect, R.id.tv_error, R.id.tv_note},
                ExamListActivity.class, PracticeActivity.class, CompletedExamActivity.class,
                CollectSubjectActivity.class, ErrorSubjectActivity.class, NoteSubjectActivity.class);
    }

    @Test
    public void professionalSectionOpensItsFourScreens() {
        rule.loggedInUser("13800000001", "123456");
        MainActivity main = main().get();
        // The section tab strip; index 1 is 专业提升 and 2 is 个人学习.
        RecyclerView tabs = main.findViewById(R.id.rv_top_type);
        // Layout must run before child widths are measured, or every width would read 0.
        settle();
        // the section's tab has an empty label, yet a quarter of the narrowest strip to tap
        assertTrue(tabs.getChildAt(1).getWidth() >= tabs.getWidth() / 4);
        tab(main, 1);

        opens(main, new int[]{R.id.tv_court_video, R.id.tv_court_course_ware, R.id.tv_platform_video, R.id.tv_platform_course_ware},
                HospitalVideoActivity.class, HospitalCourseWareActivity.class, PlatformVideoActivity.class, PlatformCourseWareActivity.class);
    }

    @Test
    public void personalSectionChoosesAClassificationAndShowsItsCounts() {
        rule.loggedInUser("13800000001", "123456");
        rule.server.table("testHistory").add(record("userID", "u13800000001", "TestID", "c1", "ChildID", "-1", "Answer", "A", "IsRight", "true"));
        rule.server.table("testHistory").add(record("userID", "u13800000001", "TestID", "c2", "ChildID", "-1", "Answer", "B", "IsRight", "false"));
        rule.server.table("favourites").add(record("userID", "u13800000001", "TestID", "c2", "IsFav", 1));
        rule.server.table("notes").add(record("userID", "u13800000001", "TestID", "c5", "Context", "记住"));
        // expressCount 7 and falsenessCount 3 give 10 questions and 7/10 = 70% accuracy.
        rule.server.table("simulates").add(record("userID", "u13800000001", "expressCount", 7, "falsenessCount", 3));
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        tab(main, 2);
        awaitText(main, R.id.tv_mock_count, "已考1次");
        assertEquals("10", text(main, R.id.tv_mock_total));
        assertEquals("70%", text(main, R.id.tv_mock_accuracy));
        // Nothing is saved under "classify_data" in this test, so the placeholder shows.
        assertEquals("没有选择试题分类", text(main, R.id.tv_classify));

        click(main, R.id.tv_classify);
        ClassifyTypeActivity classify = open(ClassifyTypeActivity.class, next(main, ClassifyTypeActivity.class));
        ExpandableListView tree = classify.findViewById(R.id.elv_classify);
        assertNotNull(row(tree, "2 医学类"));
        // Tapping flat position 0 expands the first group; its nested level arrives as a second
        // ExpandableListView at child 1 only after a reply, hence the wait.
        tap(tree, 0);
        ServerRule.await(() -> tree.getChildAt(1) instanceof ExpandableListView && row((ExpandableListView) tree.getChildAt(1), "1.2 护理职称") != null);
        ExpandableListView second = (ExpandableListView) tree.getChildAt(1);
        tap(second, 0);
        ServerRule.await(() -> row(second, "1.1.1 护士执业资格考试") != null);
        // With group 0 of the second level expanded, flat position 1 is its first child, the
        // awaited exam; picking it saves the choice and closes the screen.
        tap(second, 1);
        assertTrue(classify.isFinishing());

        // Pausing and resuming makes the main screen reload with the newly saved classification.
        controller.pause().resume();
        // The two seeded answers out of the 12 questions the server lists for this classification.
        awaitText(main, R.id.tv_chapter_answer, "已做2/12道");
        assertEquals("护士执业资格考试", text(main, R.id.tv_classify));
        assertEquals("答对1道", text(main, R.id.tv_chapter_right));
        assertEquals("答错1道", text(main, R.id.tv_chapter_error));
        // c2 is favourited and c5 has a note, one each.
        assertEquals("收藏1 笔记1", text(main, R.id.tv_chapter_other));
        row(main.findViewById(R.id.rv_home), "章节练习").performClick();
        next(main, ChapterPracticeActivity.class);
        row(main.findViewById(R.id.rv_home), "模拟考试").performClick();
        next(main, MockExamActivity.class);
    }
}
