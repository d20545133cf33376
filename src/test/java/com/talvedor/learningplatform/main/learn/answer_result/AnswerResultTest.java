/*
 * Tests the answer result screen: opening reviews from its grid and buttons, where its back button
 * leads in each mode, how it behaves when started with no result, and returning to an open
 * practice card. CardTest supplies the rule, the user and practice(); Cards.examResult builds a
 * result for an exam this user took. Reviews are built from the Intent the result screen starts,
 * which Robolectric queues, so each tap must be followed by exactly one read of that queue.
 */
package com.talvedor.learningplatform.main.learn.answer_result;

import static com.talvedor.learningplatform.answercard.Cards.page;
import static com.talvedor.learningplatform.answercard.Cards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.AnswerCardModel;
import com.talvedor.learningplatform.answercard.CardTest;
import com.talvedor.learningplatform.answercard.Cards;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionTypeBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.ChapterPracticeActivity;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectActivity;
import com.talvedor.learningplatform.main.learn.mockexam.MockExamActivity;
import com.talvedor.learningplatform.main.learn.practice.PracticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The result screen: its grid and reviews, the way back for each mode, and a start without a result. */
public class AnswerResultTest extends CardTest {
    /**
     * getNextStartedActivity removes the Intent it returns, so each call yields the screen started
     * by the latest tap not yet read.
     */
    private static AnswerCardActivity review(AnswerResultActivity result) {
        return Cards.open(shadowOf(result).getNextStartedActivity()).get();
    }

    @Test
    public void gridCellOpensThatQuestionInTheReview() {
        AnswerResultActivity result = Cards.examResult(rule.server, user.getUserID());
        // Grid cells are matched by their shown number; cell "3" must open the review on question
        // 3.
        Cards.tap(result.findViewById(R.id.rv_check_answer), "3");
        AnswerCardActivity card = review(result);

        assertEquals("3", text(page(card), R.id.tv_current));
        assertEquals("3.开放气道的方法有", text(page(card), R.id.tv_title));
    }

    @Test
    public void wrongOnlyReviewLeavesTheWholeResultForLaterTaps() {
        AnswerResultActivity result = Cards.examResult(rule.server, user.getUserID());
        result.findViewById(R.id.tv_error_result).performClick();
        AnswerCardActivity wrong = review(result);
        // Only one question was answered wrong, so the wrong-only review holds a single page and
        // renumbers it as question 1.
        assertEquals(1, Cards.pageCount(wrong));
        assertEquals("1.开放气道的方法有", text(page(wrong), R.id.tv_title));

        // After the wrong-only review, the grid and the all-answers button must still work on the
        // full four-question result.
        Cards.tap(result.findViewById(R.id.rv_check_answer), "4");
        assertEquals("4", text(page(review(result)), R.id.tv_current));
        result.findViewById(R.id.tv_all_result).performClick();
        assertEquals(4, Cards.pageCount(review(result)));
    }

    @Test
    public void resultWithoutDataClosesWithAMessage() {
        // Started with no "answer_result" extra, the screen closes itself and shows a toast.
        AnswerResultActivity result = Robolectric.buildActivity(AnswerResultActivity.class).setup().get();
        assertTrue(result.isFinishing());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesWhereEachModeSends() {
        AnswerCardModel model = new AnswerCardModel();
        model.setDataList(Arrays.asList(Cards.bean(Cards.testList(rule.server, 4), ExamQuestionTypeBean[].class)), -1);
        // A LinkedHashMap keeps the modes in this order; mode "6" maps to null because its back
        // starts no screen and only closes.
        Map<String, Class<?>> targets = new LinkedHashMap<>();
        targets.put("7", PracticeActivity.class);
        targets.put("8", ErrorSubjectActivity.class);
        targets.put("10", ChapterPracticeActivity.class);
        targets.put("6", null);
        targets.put("9", MockExamActivity.class);
        for (Map.Entry<String, Class<?>> target : targets.entrySet()) {
            Intent intent = Cards.intent(AnswerResultActivity.class);
            intent.putExtra("answer_result", model);
            intent.putExtra("type", target.getKey());
            AnswerResultActivity result = Robolectric.buildActivity(AnswerResultActivity.class, intent).setup().get();
            result.findViewById(R.id.iv_back).performClick();
            // In mode 9 back first asks for confirmation, and nothing is started until tv_submit
            // is tapped.
            if ("9".equals(target.getKey())) {
                assertEquals("是否退出本次考试？退出后数据将不保存！", text(Cards.dialog(), R.id.tv_title));
                Cards.dialog().findViewById(R.id.tv_submit).performClick();
            }
            Intent next = shadowOf(result).getNextStartedActivity();
            if (target.getValue() == null) assertNull(next);
            else assertEquals(target.getValue().getName(), next.getComponent().getClassName());
            // The mode key is the failure message, so a failure names the mode.
            assertTrue(target.getKey(), result.isFinishing());
        }
    }

    @Test
    public void allAnswersAfterPracticeComeBackToTheOpenCard() {
        Intent practice = Cards.intent(AnswerCardActivity.class);
        practice.putExtra("exam", practice());
        practice.putExtra("card_type", "7");
        // Mode "7" is practice; tapping one option and submitting makes the card start the result
        // screen.
        ActivityController<AnswerCardActivity> card = Cards.open(practice);
        Cards.tap(page(card.get()), "立即停止输液");
        card.get().findViewById(R.id.ll_submit).performClick();
        AnswerResultActivity result = Cards.next(card.get());

        // All-answers here closes the result and starts an Intent meant for the card that is still
        // open.
        result.findViewById(R.id.tv_all_result).performClick();
        Intent all = shadowOf(result).getNextStartedActivity();
        assertTrue(result.isFinishing());
        ViewPager pager = card.get().findViewById(R.id.vp_pager);
        // A one-element array so the listener lambda can count adapter swaps.
        int[] rebuilds = {0};
        pager.addOnAdapterChangeListener((view, before, after) -> rebuilds[0]++);
        // The Intent is delivered to the existing card as a new intent, not to a new activity.
        card.newIntent(all);
        // the card rebuilds its pages at once, then again once the paper and the user's answers are in
        ServerRule.await(() -> rebuilds[0] == 2);
        Cards.go(card.get(), 1);
        assertEquals("对", text(page(card.get()), R.id.tv_right_answer_choose));
    }
}
