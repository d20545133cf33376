/*
 * Tests chapter practice and the mock exam by building those screens directly, not through
 * MainActivity. Chapter practice reads the classification saved with Screens.classify, so that
 * call must come before the activity is built; its totals, tree rows and the Intent it hands to
 * AnswerCardActivity are then checked. The mock exam screen needs no classification, lists seven
 * question types, and passes its paper to the answer card as a serializable extra.
 */
package com.talvedor.learningplatform.main.learn;

import static com.talvedor.learningplatform.main.learn.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.ChapterPracticeActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterCardBean;
import com.talvedor.learningplatform.main.learn.mockexam.MockExamActivity;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.SubjectNumScoreBean;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.TestBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

/** Chapter practice and the mock exam of 个人学习. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PersonalStudyTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void chapterPracticeShowsTheTreeAndOpensALeafInTheAnswerCard() {
        rule.loggedInUser("13800000001", "123456");
        // Saved before the build, because the screen reads it at creation to fill its title and
        // counts.
        classify("护士执业资格考试", "hszyzg", 101, 11);
        rule.server.table("testHistory").add(record("userID", "u13800000001", "TestID", "c1", "ChildID", "-1", "Answer", "A", "IsRight", "true"));
        // c1 has no sub-question (ChildID -1) and was right; c4's sub-question c4-1 was wrong.
        rule.server.table("testHistory").add(record("userID", "u13800000001", "TestID", "c4", "ChildID", "c4-1", "Answer", "B", "IsRight", "false"));
        ActivityController<ChapterPracticeActivity> controller = Robolectric.buildActivity(ChapterPracticeActivity.class).setup();
        ChapterPracticeActivity screen = controller.get();
        awaitText(screen, R.id.tv_sum_count, "12道");
        assertEquals("护士执业资格考试", text(screen, R.id.tv_title));
        assertEquals("2道", text(screen, R.id.tv_learn_gone));
        assertEquals("1道", text(screen, R.id.tv_right_num));
        // 2 answered of 12 gives 16.67%, shown with one decimal as 16.7%.
        assertEquals("16.7%", text(screen, R.id.tv_progress));
        // no subscription
        assertEquals(View.GONE, screen.findViewById(R.id.c_layout_msg).getVisibility());

        ExpandableListView tree = screen.findViewById(R.id.rv_home);
        tap(tree, 0);
        ExpandableListView second = (ExpandableListView) tree.getChildAt(1);
        tap(second, 0);
        // The leaf holds 5 questions, both answered ones among them: 1 right of 2 gives 50.0%.
        View leaf = row(second, "生命体征的评估与护理");
        assertEquals("2/", text(leaf, R.id.tv_num_gone));
        assertEquals("5", text(leaf, R.id.tv_num_sum));
        assertEquals("50.0%", text(leaf, R.id.tv_right));
        tap(second, 1);
        Intent card = next(screen, AnswerCardActivity.class);
        // Card type "10" is the chapter-practice mode; the result screen's back sends this mode to
        // ChapterPracticeActivity.
        assertEquals("10", card.getStringExtra("card_type"));
        assertEquals("生命体征的评估与护理", ((ChapterBean) card.getSerializableExtra("chapter_bean")).getChapterName());
        ChapterCardBean questions = (ChapterCardBean) card.getSerializableExtra("chapter_practice_data");
        assertEquals(5, questions.getDataList().size());
        assertEquals("A", questions.getDataList().get(0).getUserAnswer());
        // The fourth question carries the answer given to c4's sub-question.
        assertEquals("B", questions.getDataList().get(3).getUserAnswer());

        // A subscription for this classification's AppEName; the message block shows only once one
        // exists.
        rule.server.table("appVips").add(record("userID", "u13800000001", "AppEName", "hszyzg", "endTime", "2027-01-01T00:00:00"));
        controller.pause().resume();
        // The shown time is eight hours after the stored 00:00, so this check depends on that
        // offset between stored value and display zone.
        awaitText(screen, R.id.tv_content, "科目到期时间：2027-01-01 08:00:00");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.c_layout_msg).getVisibility());
    }

    @Test
    public void mockExamListsTheSevenTypesAndOpensAMadePaperInTheAnswerCard() {
        rule.loggedInUser("13800000001", "123456");
        MockExamActivity screen = open(MockExamActivity.class);
        // The header reads the mock exam's totals before any paper is made.
        awaitText(screen, R.id.tv_total_score, "总分：23分");
        assertEquals("题数：12道", text(screen, R.id.tv_total_exam));
        assertEquals("时长：12分钟", text(screen, R.id.tv_spend_time));
        RecyclerView types = screen.findViewById(R.id.rv_home);
        assertEquals(7, types.getAdapter().getItemCount());
        // 3 questions at 1 mark each make the 3 marks of this type.
        assertEquals("共3题，每题1分，共3分", text(row(types, "1、单选题"), R.id.tv_style_num));

        click(screen, R.id.btn_start_exam);
        Intent card = next(screen, AnswerCardActivity.class);
        // Card type "9" is the mock-exam mode, which on the result screen asks before leaving.
        assertEquals("9", card.getStringExtra("card_type"));
        SubjectNumScoreBean paper = (SubjectNumScoreBean) card.getSerializableExtra("mock_exam_data");
        assertEquals("12", paper.getInfo().getSpendTime());
        int questions = 0;
        for (TestBean type : paper.getTest()) questions += type.getTestList().size();
        // The paper handed to the card holds 10 questions in total across its types, though the
        // header lists 12.
        assertEquals(10, questions);
    }
}
