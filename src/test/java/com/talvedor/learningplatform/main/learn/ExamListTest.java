/*
 * Follows the Learn exam and practice lists from the list through the filters to the screen they
 * open. The exam list is narrowed by search and by status through the picker opened from
 * tv_title_left, and the match count shows in the title. A row then opens ExamDetailActivity,
 * whose start button opens AnswerCardActivity with card type 5. A practice row skips the detail
 * and opens the answer card directly with card type 7.
 */
package com.talvedor.learningplatform.main.learn;

import static com.talvedor.learningplatform.main.learn.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.main.learn.exam.ExamListActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.exam.examdetail.ExamDetailActivity;
import com.talvedor.learningplatform.main.learn.practice.PracticeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exam list, the exam detail and the practice list. */
@RunWith(RobolectricTestRunner.class)
public class ExamListTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void examListFiltersAndOpensTheDetailThenTheAnswerCard() {
        rule.loggedInUser("13800000001", "123456");
        // The detail screen must show this real name for the logged-in candidate.
        rule.server.find("users", "userID", "u13800000001").put("realName", "张护士");
        ExamListActivity list = open(ExamListActivity.class);
        // awaitText polls, because the count only appears after the server replies.
        awaitText(list, R.id.tv_title, "考试列表(4场)");
        ((EditText) list.findViewById(R.id.et_search)).setText("护理");
        awaitText(list, R.id.tv_title, "考试列表(2场)");
        click(list, R.id.tv_title_left);
        // pick chooses a status from the picker that tapping tv_title_left opened.
        pick("进行中");
        awaitText(list, R.id.tv_title, "考试列表(1场)");
        // The chosen status also replaces the left title text.
        assertEquals("进行中", text(list, R.id.tv_title_left));

        // Only one row matches, so the row lookup is unambiguous.
        row(list.findViewById(R.id.rv_home), "2026年护理基础知识考核").performClick();
        Intent intent = next(list, ExamDetailActivity.class);
        ExamDetailActivity detail = open(ExamDetailActivity.class, intent);
        awaitText(detail, R.id.tv_exam_name, "2026年护理基础知识考核");
        assertEquals("张护士", text(detail, R.id.tv_name));
        assertEquals("13800000001", text(detail, R.id.tv_account));
        // as the hand-in counts and scores paper 1: each B/A3 sub-question is one, with its question's score
        assertEquals("10道", text(detail, R.id.tv_exam_num));
        assertEquals("总分100分，及格60分", text(detail, R.id.tv_exam_grade));
        // The exam's notes list has three entries.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_zysx_num)).getAdapter().getItemCount());

        click(detail, R.id.btn_start_exam);
        Intent card = next(detail, AnswerCardActivity.class);
        assertEquals("5", card.getStringExtra("card_type"));
        // The answer card receives the exam itself, identified by ExamID 1.
        assertEquals(1, ((ExamBean) card.getSerializableExtra("exam")).getExamID());
    }

    @Test
    public void practiceListFiltersAndOpensAPracticeInTheAnswerCard() {
        rule.loggedInUser("13800000001", "123456");
        PracticeActivity list = open(PracticeActivity.class);
        awaitText(list, R.id.tv_title, "练习列表(3场)");
        click(list, R.id.tv_title_left);
        pick("进行中");
        awaitText(list, R.id.tv_title, "练习列表(1场)");

        row(list.findViewById(R.id.rv_home), "基础护理操作练习").performClick();
        Intent card = next(list, AnswerCardActivity.class);
        assertEquals("7", card.getStringExtra("card_type"));
        // A practice is handed to the answer card as an ExamBean carrying the practice's own id,
        // 101.
        assertEquals(101, ((ExamBean) card.getSerializableExtra("exam")).getExamID());
    }
}
