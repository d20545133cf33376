/*
 * Answers whole papers, type by type, through the answer card and checks how each answer is judged
 * in three places: the practice card's IsRight flags, the exam's hand-in score, and the mock
 * exam's count of right answers. PAPER4 and PAPER1 hold the right answers in page order, one array
 * per page, and are passed to Cards.answer; an entry written as "=label=text" pairs an input's
 * label with the text typed into it. Other tests change a single-choice key to a one-element list,
 * answer only part of a paper, or pass over a fill-in, then check what the server records and how
 * options are coloured.
 */
package com.talvedor.learningplatform.answercard;

import static com.talvedor.learningplatform.answercard.AnswerCardModesTest.card;
import static com.talvedor.learningplatform.answercard.Cards.dialog;
import static com.talvedor.learningplatform.answercard.Cards.page;
import static com.talvedor.learningplatform.answercard.Cards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.answer_result.AnswerResultActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterCardBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.SubjectNumScoreBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** How each question type is answered and judged: in practice, at the exam's hand-in and in the mock exam. */
public class QuestionTypesTest extends CardTest {
    /** Right answers to practice paper 4: single, true/false, multiple, B (2), A3 (2), short answer, fill-in. */
    static final String[][] PAPER4 = {{"立即停止输液"}, {"对"}, {"骶尾部", "足跟", "枕骨粗隆"}, {"一次性导尿"}, {"留置导尿"},
            {"立即口服糖水"}, {"低血糖反应"}, {"=请输入答案=操作前查、操作中查、操作后查"}, {"=第1空=臀大"}};
    /** Right answers to exam paper 1, in the same type order. */
    static final String[][] PAPER1 = {{"100～120次/分"}, {"1/2～2/3"}, {"错"}, {"袖带过窄", "袖带过松", "手臂低于心脏水平"},
            {"稽留热"}, {"弛张热"}, {"低流量持续吸氧"}, {"呼吸性酸中毒"},
            {"=请输入答案=无菌操作前、接触体液后、接触患者周围环境后"}, {"=第1空=36", "=第2空=37"}};

    @Test
    public void practiceJudgesEveryTypeRightAndTheResultCountsThem() {
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        Cards.answer(card, PAPER4);

        // Nine pages give nine IsRight flags: the B and A3 types take two pages each, so seven
        // types fill nine entries.
        expect("[true, true, true, true, true, true, true, true, true]", () -> column("practiceAnswers", "IsRight"));
        // On the fill-in page, both the key and the user's answer show the blank's text, 臀大,
        // without its =第1空= label.
        assertEquals("[臀大]", text(page(card), R.id.tv_right_answer_choose));
        assertEquals("[臀大]", text(page(card), R.id.tv_my_answer_choose));
        // Nothing reaches the wrong-answer table when every page is right.
        assertTrue(column("wrongAnswers", "TestID").isEmpty());
        card.ll_submit.performClick();
        // The hand-in starts the result activity, and its check-answer list must report 9 right at
        // a rate of 100.0%.
        List<String> shown = Cards.texts(Cards.<android.app.Activity>next(card).findViewById(R.id.rv_check_answer));
        assertTrue(shown.toString(), shown.contains("答对：9题") && shown.contains("正确率：100.0%"));
    }

    @Test
    public void examHandInScoresEveryType() {
        // Exam 1 as read from the server's exams table.
        ExamBean exam = listed("exams", "1");
        AnswerCardActivity card = Cards.open(card("5", "exam", exam)).get();
        Cards.answer(card, PAPER1);
        card.ll_submit.performClick();
        // With every page answered, the hand-in dialog reports 0 unanswered questions before the
        // confirm button is tapped.
        assertEquals("0题", text(dialog(), R.id.tv_no_exam_num));
        dialog().findViewById(R.id.tv_submit).performClick();
        ServerRule.await(() -> !column("examResults", "Score").isEmpty());

        // A score of 100 together with IsPass 1.
        assertEquals("[100]", column("examResults", "Score").toString());
        assertEquals("[1]", column("examResults", "IsPass").toString());
        // The stored result carries one map per answer, and the loop collects each map's IsRight
        // value.
        List<Object> judged = new ArrayList<>();
        for (Object answer : (List<?>) column("examResults", "answers").get(0)) judged.add(((Map<?, ?>) answer).get("IsRight"));
        // PAPER1's ten pages leave eight stored answers, each with IsRight 0, alongside the score
        // of 100.
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 0]", judged.toString());
    }

    @Test
    public void mockExamCountsEveryTypeRight() {
        // Sets the static LearnFragment.index to 2 before the card opens, as each test here that
        // opens mock or chapter data directly does.
        LearnFragment.index = 2;
        AnswerCardActivity card = Cards.open(card("9", "mock_exam_data", AnswerCardModesTest.mockPaper(rule))).get();
        Cards.answer(card, PAPER4);
        android.app.Activity result = AnswerCardModesTest.handInMock(card);

        // PAPER4's answers in the mock exam store expressCount 9, and the shown result includes 9
        // right, 及格 and 90.
        assertEquals("[9]", column("simulates", "expressCount").toString());
        List<String> shown = Cards.texts(result.findViewById(R.id.rv_check_answer));
        assertTrue(shown.toString(), shown.contains("答对：9题") && shown.contains("及格") && shown.contains("90"));
    }

    @Test
    public void mockExamScoresWholeChoiceAnswersAndTheServedBTypeKeys() {
        // The card comes from AnswerCardModesTest.mockFromItsScreen rather than being opened on
        // mockPaper.
        AnswerCardActivity card = AnswerCardModesTest.mockFromItsScreen();
        // a multiple-choice question: its first two options are only part of its key
        Cards.go(card, 4);
        // Strips the "N." prefix from the page title to look the question up by Title in the
        // server's questions table and read its options in served order.
        String title = text(page(card), R.id.tv_title);
        List<?> options = (List<?>) rule.server.find("questions", "Title", title.substring(title.indexOf('.') + 1)).get("SelectedItem");
        // Only the first two options are tapped, so the multiple-choice answer covers only part of
        // its key.
        Cards.tap(page(card), options.get(0).toString());
        Cards.tap(page(card), options.get(1).toString());
        // the B question's two parts, answered right
        Cards.go(card, 6);
        Cards.tap(page(card), "低热");
        Cards.go(card, 7);
        Cards.tap(page(card), "高热");
        android.app.Activity result = AnswerCardModesTest.handInMock(card);

        // Only the two B parts count: a multiple-choice answer that covers part of its key earns
        // nothing, so expressCount is 2 and not 3.
        assertEquals("[2]", column("simulates", "expressCount").toString());
        List<String> shown = Cards.texts(result.findViewById(R.id.rv_check_answer));
        assertTrue(shown.toString(), shown.contains("答对：2题"));
    }

    @Test
    public void fillInOnlyPassedOverIsNotRecorded() {
        LearnFragment.index = 2;
        AnswerCardActivity card = Cards.open(card("9", "mock_exam_data", AnswerCardModesTest.mockPaper(rule))).get();
        // Visits the fill-in page at index 8 and leaves it blank by going back to the first page,
        // where 通知医生 is the only answer given.
        Cards.go(card, 8);
        Cards.go(card, 0);
        Cards.tap(page(card), "通知医生");

        // History and wrong answers each hold only 4001, so passing over the fill-in left no
        // record and 通知医生 was judged wrong.
        expect("[4001]", () -> column("testHistory", "TestID"));
        assertEquals("[4001]", column("wrongAnswers", "TestID").toString());
    }

    /** The colour of the option text on the page. */
    private static int colour(View page, String option) {
        // Goes from the view holding the option's text to its parent row, then reads the text
        // colour of that row's tv_sel_content.
        return ((TextView) ((View) Cards.find(page, option).getParent()).findViewById(R.id.tv_sel_content)).getCurrentTextColor();
    }

    @Test
    public void chapterSingleChoiceWithItsKeyAsAListIsJudgedByTheList() {
        LearnFragment.index = 2;
        // Builds a chapter bean from Cards.testList(rule.server, 4), replaces the first question's
        // key with the list ["D"], and passes the changed list back through setDataList before the
        // card opens.
        ChapterCardBean chapter = Cards.bean(Collections.singletonMap("testList", Cards.testList(rule.server, 4)), ChapterCardBean.class);
        chapter.getTestList().get(0).getQuestionList().get(0).setAnswer(Collections.singletonList("D"));
        chapter.setDataList(chapter.getTestList(), -1);
        AnswerCardActivity card = Cards.open(card("10", "chapter_practice_data", chapter)).get();
        Cards.tap(page(card), "通知医生");

        // The pick is judged false; the picked option is coloured color_FE4 and 立即停止输液 is coloured
        // color_30CE73.
        expect("[false]", () -> column("testHistory", "IsRight"));
        assertEquals(card.getResources().getColor(R.color.color_FE4), colour(page(card), "通知医生"));
        assertEquals(card.getResources().getColor(R.color.color_30CE73), colour(page(card), "立即停止输液"));
    }

    @Test
    public void mockReviewShowsTheListKeyOfAnUnansweredSingleChoice() {
        LearnFragment.index = 2;
        SubjectNumScoreBean paper = AnswerCardModesTest.mockPaper(rule);
        // The same list-form key, set on the mock paper's first question, which is then left
        // unanswered.
        paper.getTest().get(0).getTestList().get(0).setAnswer(Collections.singletonList("D"));
        AnswerCardActivity card = Cards.open(card("9", "mock_exam_data", paper)).get();
        // Hands in at once, opens the full review through tv_all_result and starts the card that
        // the result screen launched.
        AnswerResultActivity result = AnswerCardModesTest.handInMock(card);
        result.findViewById(R.id.tv_all_result).performClick();
        AnswerCardActivity review = Cards.open(shadowOf(result).getNextStartedActivity()).get();

        // Even unanswered, the question shows 立即停止输液 in color_30CE73 in the review.
        assertEquals(review.getResources().getColor(R.color.color_30CE73), colour(page(review), "立即停止输液"));
    }

    @Test
    public void caseQuestionSeventhOptionShowsAsPickedG() {
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        // Index 5 holds a case question, and the option picked there sits in the row labelled G.
        Cards.go(card, 5);
        Cards.tap(page(card), "平卧休息");

        View row = (View) Cards.find(page(card), "平卧休息").getParent();
        assertEquals("G", text(row, R.id.tv_sel_name));
        assertEquals(card.getResources().getColor(R.color.color_FE4), ((TextView) row.findViewById(R.id.tv_sel_content)).getCurrentTextColor());
        // The stored answer is the letter G itself, and it is judged false.
        expect("[G]", () -> column("practiceAnswers", "Answer"));
        assertEquals("[false]", column("practiceAnswers", "IsRight").toString());
    }
}
