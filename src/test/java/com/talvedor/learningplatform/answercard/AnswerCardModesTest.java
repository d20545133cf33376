/*
 * Tests each answer-card mode by opening AnswerCardActivity with the card_type and extra its
 * caller would put. Answers are given through the Cards helpers, and the checks cover the screen
 * and the rows the server recorded for the user that CardTest logs in. Server rows are polled with
 * expect because replies arrive later on the main looper. Hand-in paths then open the next
 * activity from the last started intent.
 */
package com.talvedor.learningplatform.answercard;

import static com.talvedor.learningplatform.answercard.Cards.bean;
import static com.talvedor.learningplatform.answercard.Cards.dialog;
import static com.talvedor.learningplatform.answercard.Cards.page;
import static com.talvedor.learningplatform.answercard.Cards.tap;
import static com.talvedor.learningplatform.answercard.Cards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionBean;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionTypeBean;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.answer_result.AnswerResultActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterCardBean;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectModel;
import com.talvedor.learningplatform.main.learn.exam.ExamListActivity;
import com.talvedor.learningplatform.main.learn.exam.examdetail.ExamDetailActivity;
import com.talvedor.learningplatform.main.learn.mockexam.MockExamActivity;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.SubjectNumScoreBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One run of each answer-card mode, opened with the extras its caller puts, against the stand-in server. */
public class AnswerCardModesTest extends CardTest {

    /**
     * Builds an answer-card intent with one mode code and one payload extra; the payload must be
     * Serializable to travel as an intent extra.
     */
    static Intent card(String cardType, String extra, java.io.Serializable value) {
        Intent intent = Cards.intent(AnswerCardActivity.class);
        intent.putExtra("card_type", cardType);
        intent.putExtra(extra, value);
        return intent;
    }

    @Test
    public void examFromDetailSendsEachAnswerAndHandsInAfterConfirm() {
        Intent detailIntent = Cards.intent(ExamDetailActivity.class);
        detailIntent.putExtra("examBean", listed("exams", "1"));
        detailIntent.putExtra("card_type", "5");
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.btn_start_exam).performClick();
        AnswerCardActivity card = Cards.open(shadowOf(detail).getNextStartedActivity()).get();

        assertEquals(10, Cards.pageCount(card));
        // The countdown may already have ticked, so any time from 00:59:50 to 01:00:00 is
        // accepted.
        assertTrue(card.tv_time_show.getText().toString(), card.tv_time_show.getText().toString().matches("00:59:5\\d|01:00:00"));
        tap(page(card), "100～120次/分");
        // Each answer is sent as soon as it is tapped, so before hand-in the sitting already holds
        // question 101 answered C.
        expect("[{PaperTestID=101, Answer=C}]", () -> row("examSittings").get("answers"));

        card.ll_submit.performClick();
        // With 1 of the 10 questions answered, the confirm dialog reports 9 unanswered.
        assertEquals("9题", text(dialog(), R.id.tv_no_exam_num));
        dialog().findViewById(R.id.tv_submit).performClick();
        // Once 交卷成功 is toasted, the card opens the exam list and finishes, and the server holds a
        // result with Score 10.
        ServerRule.await(() -> "交卷成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ExamListActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        expect("10", () -> row("examResults").get("Score"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void onlinePracticeLogsAnswersShowsThemAndEndsOnTheResult() {
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        assertEquals("在线练习", card.tv_title.getText().toString());

        tap(page(card), "立即停止输液");
        // In this mode the right answer D and its explanation appear right after a tap; they are
        // joined with a space so one compare checks both.
        assertEquals("D 首先停止输液。", text(page(card), R.id.tv_right_answer_choose) + " " + text(page(card), R.id.tv_explain_contents));
        expect("true", () -> row("practiceAnswers").get("IsRight"));
        Cards.go(card, 1);
        tap(page(card), "错");
        assertEquals("对", text(page(card), R.id.tv_right_answer_choose));
        // A wrong answer on page 2 is logged in wrongAnswers under section hospital, with the
        // LearnFragment.index of 0 that CardTest sets; the chapter test sets index 2 and gets
        // section personal.
        expect("4002", () -> row("wrongAnswers").get("TestID"));
        assertEquals("hospital", row("wrongAnswers").get("section"));

        card.ll_submit.performClick();
        AnswerResultActivity result = Cards.next(card);
        // The result screen receives the mode code 7 as its type extra and counts the one right
        // answer.
        assertEquals("7", result.getIntent().getStringExtra("type"));
        assertTrue(Cards.texts(result.findViewById(R.id.rv_check_answer)).contains("答对：1题"));
    }

    @Test
    public void redoOpensAtTheTappedQuestionWithoutEarlierAnswers() {
        // Paper 4's question groups are turned into an ErrorSubjectModel, and every question gets
        // exam ID 101 before the model goes into the intent.
        ErrorSubjectModel model = bean(java.util.Collections.singletonMap("list", Cards.testList(rule.server, 4)), ErrorSubjectModel.class);
        for (ExamQuestionTypeBean group : model.getData()) {
            for (ExamQuestionBean question : group.getQuestionList()) question.setExamID("101");
        }
        // The earlier answer A on the group at index 2 must not carry over: the three taps and
        // 保存答案 must save exactly ABD.
        model.getData().get(2).getQuestionList().get(0).setUserAnswer("A");
        Intent intent = card("8", "data", model);
        intent.putExtra("title", "错题重做");
        intent.putExtra("index", 2);
        AnswerCardActivity card = Cards.open(intent).get();

        assertEquals("错题重做", card.tv_title.getText().toString());
        assertEquals("3", text(page(card), R.id.tv_current));
        tap(page(card), "骶尾部");
        tap(page(card), "足跟");
        tap(page(card), "枕骨粗隆");
        tap(page(card), "保存答案");
        expect("ABD", () -> row("practiceAnswers").get("Answer"));
        expect("true", () -> row("practiceAnswers").get("IsRight"));
        assertEquals("ABD", text(page(card), R.id.tv_my_answer_choose));
    }

    static SubjectNumScoreBean mockPaper(ServerRule rule) {
        Map<String, Object> info = new LinkedHashMap<>();
        // The info block carries TotalScore 90, TotalExam 9 and SpendTime "30" beside paper 4's
        // groups. Together they become the bean that the mock review mode takes.
        info.put("TotalScore", 90);
        info.put("TotalExam", 9);
        info.put("SpendTime", "30");
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("info", info);
        paper.put("test", Cards.testList(rule.server, 4));
        return bean(paper, SubjectNumScoreBean.class);
    }

    /** 交卷 and its confirm on the mock exam: the counts are saved, then the result screen opens. */
    static <T extends android.app.Activity> T handInMock(AnswerCardActivity card) {
        card.ll_submit.performClick();
        dialog().findViewById(R.id.tv_submit).performClick();
        // The card finishes only after the counts are saved, so waiting on isFinishing makes the
        // next started intent ready to open.
        ServerRule.await(card::isFinishing);
        return Cards.next(card);
    }

    /** 开始考试 on the mock exam screen of 个人学习: the answer card opens on the paper the server made. */
    static AnswerCardActivity mockFromItsScreen() {
        // The Learn tab index is set to 2 before the mock screen is built, replacing the 0 set in
        // CardTest.
        LearnFragment.index = 2;
        MockExamActivity mock = Robolectric.buildActivity(MockExamActivity.class).setup().get();
        mock.findViewById(R.id.btn_start_exam).performClick();
        // The card opens only after the server's paper reply arrives, so the test waits for a
        // started intent with peek, which does not take it off the queue.
        ServerRule.await(() -> shadowOf(mock).peekNextStartedActivity() != null);
        return Cards.open(shadowOf(mock).getNextStartedActivity()).get();
    }

    @Test
    public void mockExamFromItsScreenCountsDownScoresLocallyAndSavesTheCounts() {
        AnswerCardActivity card = mockFromItsScreen();
        // The mock countdown starts at 12:00 and may already have dropped to 11:59.
        assertTrue(card.tv_time_show.getText().toString().matches("00:(11:59|12:00)"));

        String title = text(page(card), R.id.tv_title);
        // The shown title is numbered, so the text after its first dot is looked up in the
        // questions table to find the right answer.
        Map<String, Object> first = rule.server.find("questions", "Title", title.substring(title.indexOf('.') + 1));
        // The answer's first letter is used as an index into SelectedItem; for example, answer C
        // taps item 2, since 'C' minus 'A' is 2.
        tap(page(card), ((List<?>) first.get("SelectedItem")).get(first.get("Answer").toString().charAt(0) - 'A').toString());
        expect("true", () -> row("testHistory").get("IsRight"));
        AnswerResultActivity result = handInMock(card);
        assertEquals(1, row("simulates").get("expressCount"));
        // One question was answered right and every other page counts as false, so falsenessCount
        // must be the page count minus 1.
        assertEquals(Cards.pageCount(card) - 1, row("simulates").get("falsenessCount"));
        List<String> shown = Cards.texts(result.findViewById(R.id.rv_check_answer));
        // With one right answer, the result shows both 答对：1题 and 不及格.
        assertTrue(shown.toString(), shown.contains("答对：1题") && shown.contains("不及格"));
    }

    @Test
    public void mockExamReviewShowsTheAnswersReadOnly() {
        LearnFragment.index = 2;
        AnswerCardActivity card = Cards.open(card("9", "mock_exam_data", mockPaper(rule))).get();
        tap(page(card), "通知医生");
        AnswerResultActivity result = handInMock(card);
        result.findViewById(R.id.tv_all_result).performClick();
        AnswerCardActivity review = Cards.open(shadowOf(result).getNextStartedActivity()).get();

        assertEquals("模拟考试解析", review.tv_title.getText().toString());
        // The review page shows the right answer D beside the A tapped before hand-in.
        assertEquals("D A", text(page(review), R.id.tv_right_answer_choose) + " " + text(page(review), R.id.tv_my_answer_choose));
        tap(page(review), "立即停止输液");
        // Tapping another option in the review leaves the shown answer at A, so answers cannot be
        // changed there.
        assertEquals("A", text(page(review), R.id.tv_my_answer_choose));
        review.ll_submit.performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void chapterPracticeRecordsHistoryUnderTheChapterTitle() {
        LearnFragment.index = 2;
        ChapterCardBean chapter = bean(java.util.Collections.singletonMap("testList", Cards.testList(rule.server, 4)), ChapterCardBean.class);
        // The bean fills its page list from its own testList before it goes into the intent.
        chapter.setDataList(chapter.getTestList(), -1);
        Map<String, Object> chapterRow = new LinkedHashMap<>();
        chapterRow.put("chapterName", "基础护理");
        chapterRow.put("examCptID", "1");
        Intent intent = card("10", "chapter_practice_data", chapter);
        // chapter_bean supplies the chapter name that both the card and the result screen show as
        // their title.
        intent.putExtra("chapter_bean", bean(chapterRow, ChapterBean.class));
        AnswerCardActivity card = Cards.open(intent).get();
        assertEquals("基础护理", card.tv_title.getText().toString());

        tap(page(card), "通知医生");
        assertEquals("D", text(page(card), R.id.tv_right_answer_choose));
        // Tapping A on a question whose answer is D logs the question in wrongAnswers under
        // section personal, and logs it in testHistory with answer A.
        expect("personal", () -> row("wrongAnswers").get("section"));
        assertEquals("A", row("testHistory").get("Answer"));

        card.ll_submit.performClick();
        AnswerResultActivity result = Cards.next(card);
        assertEquals("基础护理", text(result.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(Cards.texts(result.findViewById(R.id.rv_check_answer)).contains("答对：0题"));
    }

    @Test
    public void chapterPracticeWithoutItsChapterStillHandsIn() {
        LearnFragment.index = 2;
        ChapterCardBean chapter = bean(java.util.Collections.singletonMap("testList", Cards.testList(rule.server, 4)), ChapterCardBean.class);
        chapter.setDataList(chapter.getTestList(), -1);
        AnswerCardActivity card = Cards.open(card("10", "chapter_practice_data", chapter)).get();
        // Without chapter_bean the title falls back to 章节练习, and handing in with nothing answered
        // still reaches a result of 0 right.
        assertEquals("章节练习", card.tv_title.getText().toString());

        card.ll_submit.performClick();
        AnswerResultActivity result = Cards.next(card);
        assertTrue(Cards.texts(result.findViewById(R.id.rv_check_answer)).contains("答对：0题"));
    }
}
