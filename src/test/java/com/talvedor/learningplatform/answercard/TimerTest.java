/*
 * Drives the exam and mock-exam countdowns with Robolectric's main looper: wait moves the looper
 * clock forward, so an hour of exam time passes at once. The tests cover the exam's hand-in when
 * its time is used up, the mock exam's jump to its result with no server record, a countdown that
 * keeps counting while the card is stopped, and a paper time missing on the first request being
 * asked for again one second later.
 */
package com.talvedor.learningplatform.answercard;

import static com.talvedor.learningplatform.answercard.AnswerCardModesTest.card;
import static com.talvedor.learningplatform.answercard.Cards.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.exam.ExamListActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The countdown of the exam and the mock exam: the hand-in when it runs out, the background, the time request. */
public class TimerTest extends CardTest {
    private static void wait(Duration time) {
        // idleFor moves the looper clock forward by the given time and runs every message due
        // within it, the countdown's ticks among them.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void examHandsInByItselfWhenTimeRunsOut() {
        ExamBean exam = listed("exams", "1");
        AnswerCardActivity card = Cards.open(card("5", "exam", exam)).get();
        // One answer on the paper, which the hand-in later scores as 10.
        Cards.tap(page(card), "100～120次/分");

        // Sixty minutes of looper time is enough to use up exam 1's countdown.
        wait(Duration.ofMinutes(60));
        ServerRule.await(() -> "交卷成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the 交卷成功 toast, the card starts the exam list, and the score stored for this user
        // is the string "10".
        assertEquals(ExamListActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10", rule.server.find("examResults", "userID", user.getUserID()).get("Score"));
    }

    @Test
    public void mockExamRunningOutOpensTheReviewWithoutSaving() {
        LearnFragment.index = 2;
        AnswerCardActivity card = Cards.open(card("9", "mock_exam_data", AnswerCardModesTest.mockPaper(rule))).get();

        // Thirty minutes ends the mock countdown: the card starts its result with type "9_result"
        // and finishes, and the simulates table stays empty.
        wait(Duration.ofMinutes(30));
        Intent result = shadowOf(card).getNextStartedActivity();
        assertEquals("9_result", result.getStringExtra("type"));
        assertTrue(card.isFinishing());
        assertTrue(rule.server.table("simulates").isEmpty());
    }

    @Test
    public void countdownGoesOnWhenTheScreenComesBack() {
        LearnFragment.index = 2;
        ActivityController<AnswerCardActivity> controller = Cards.open(card("9", "mock_exam_data", AnswerCardModesTest.mockPaper(rule)));
        // The card is stopped for ten minutes, then restarted and given two more seconds.
        controller.pause().stop();
        wait(Duration.ofMinutes(10));
        controller.restart().start().resume();
        wait(Duration.ofSeconds(2));

        String shown = controller.get().tv_time_show.getText().toString();
        // From 30 minutes, ten minutes away plus two seconds back leaves about 00:19:58, which the
        // pattern 00:19:5\d allows.
        assertTrue(shown, shown.matches("00:19:5\\d"));
    }

    @Test
    public void paperTimeIsAskedAgainAfterASecond() {
        // Copies exam 1 under ExamID 9, which the exams table does not hold until later, so the
        // first request for the paper's time finds nothing.
        Map<String, Object> exam = new LinkedHashMap<>(rule.server.find("exams", "ExamID", "1"));
        exam.put("ExamID", 9);
        AnswerCardActivity card = Cards.open(card("5", "exam", Cards.bean(exam, ExamBean.class))).get();
        // Waits until the presenter's handler holds message 1, the request scheduled for later;
        // until it runs, the time view stays empty.
        ServerRule.await(() -> card.getPresenter().handler.hasMessages(1));
        assertEquals("", card.tv_time_show.getText().toString());

        // The table is changed while holding the server's monitor, so the change does not overlap
        // other code that locks the same object.
        synchronized (rule.server) {
            rule.server.table("exams").add(exam);
        }
        // One second later the delayed request finds exam 9, and the view shows 01:00:00 or a time
        // just under it.
        wait(Duration.ofSeconds(1));
        ServerRule.await(() -> card.tv_time_show.getText().length() > 0);
        assertTrue(card.tv_time_show.getText().toString().matches("00:59:5\\d|01:00:00"));
    }
}
