/*
 * Tests the taken-exams list and a taken exam's result and review. Cards.examResult seeds and
 * opens a result for this user's exam; the same seed gives the list two exams, which the title
 * count reflects. The list is narrowed by a name search and by a year-month picker, each change
 * awaited in the title because filtering follows a server reply.
 */
package com.talvedor.learningplatform.main.learn.completedexam;

import static com.talvedor.learningplatform.answercard.Cards.page;
import static com.talvedor.learningplatform.answercard.Cards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.CardTest;
import com.talvedor.learningplatform.answercard.Cards;
import com.talvedor.learningplatform.main.learn.answer_result.AnswerResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 已考试卷: the taken exams with their filters, and a taken exam's result and review. */
public class CompletedExamTest extends CardTest {
    @Test
    public void takenExamOpensItsResultAndItsReview() {
        AnswerResultActivity result = Cards.examResult(rule.server, user.getUserID());

        assertEquals("2025年急救技能理论考试", text(result.getWindow().getDecorView(), R.id.tv_title));
        List<String> shown = Cards.texts(result.findViewById(R.id.rv_check_answer));
        // 3 right of 4 questions gives 75.0%, and a score of 75 out of 100 counts as a pass.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("正确率：75.0%", "答对：3题", "及格", "75", "总分：100")));

        result.findViewById(R.id.tv_all_result).performClick();
        AnswerCardActivity review = Cards.open(org.robolectric.Shadows.shadowOf(result).getNextStartedActivity()).get();
        // The review opened from a result is titled as the taken-exams screen.
        assertEquals("已考试卷", text(review.getWindow().getDecorView(), R.id.tv_title));
        Cards.go(review, 2);
        // The third question's right answer ABD beside the user's AB.
        assertEquals("ABD AB", text(page(review), R.id.tv_right_answer_choose) + " " + text(page(review), R.id.tv_my_answer_choose));
    }

    /**
     * Collects the picker's NumberPicker columns depth-first, in layout order, so index 0 is the
     * year and 1 the month.
     */
    private static List<NumberPicker> columns(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) columns(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void nameAndMonthFiltersNarrowTheList() {
        Cards.examResult(rule.server, user.getUserID());
        CompletedExamActivity list = Robolectric.buildActivity(CompletedExamActivity.class).setup().get();
        ServerRule.await(() -> "已考试卷(2场)".equals(text(list.getWindow().getDecorView(), R.id.tv_title)));

        ((EditText) list.findViewById(R.id.et_search)).setText("文书");
        ServerRule.await(() -> "已考试卷(1场)".equals(text(list.getWindow().getDecorView(), R.id.tv_title)));
        ((EditText) list.findViewById(R.id.et_search)).setText("");
        ServerRule.await(() -> "已考试卷(2场)".equals(text(list.getWindow().getDecorView(), R.id.tv_title)));

        list.findViewById(R.id.tv_title_right).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> yearMonth = columns(picker.getWindow().getDecorView(), new ArrayList<>());
        // Year value 6 maps to 2025 and month value 5 to June, as the expected "2025-6" label
        // shows.
        yearMonth.get(0).setValue(2025 - 2020 + 1);
        yearMonth.get(1).setValue(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> "2025-6".equals(text(list.getWindow().getDecorView(), R.id.tv_title_right)));
        ServerRule.await(() -> "已考试卷(1场)".equals(text(list.getWindow().getDecorView(), R.id.tv_title)));
        // June 2025 leaves one exam, the one the result above belongs to.
        assertTrue(Cards.texts(list.findViewById(R.id.rv_home)).contains("2025年急救技能理论考试"));
    }
}
