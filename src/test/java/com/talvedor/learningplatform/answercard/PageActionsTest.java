/*
 * Drives an answer card opened on practice paper 7 through its page-level actions and checks each
 * one twice: on screen, through the latest toast, the dialog's fields or the page's text, and on
 * the server, through the rows that row and column read back. Each test opens a fresh card. The
 * note test opens a second card to show that the saved note is loaded again. Checks that depend on
 * a server reply go through ServerRule.await or expect, which take a condition or a supplier,
 * instead of asserting at once.
 */
package com.talvedor.learningplatform.answercard;

import static com.talvedor.learningplatform.answercard.AnswerCardModesTest.card;
import static com.talvedor.learningplatform.answercard.Cards.dialog;
import static com.talvedor.learningplatform.answercard.Cards.page;
import static com.talvedor.learningplatform.answercard.Cards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** What each question page offers: favourite, note, error report and the answer-card grid. */
public class PageActionsTest extends CardTest {
    private static void toast(String text) {
        // Blocks until the most recent toast has exactly this text, so the server-row checks that
        // follow come after the action's reply.
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void starFavouritesTheSubQuestionAndTakesItBack() {
        // Every test here opens the same card type, "7" on the practice paper, so the paper's
        // question order fixes which page each index lands on.
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        // Moves to index 3, the fourth page, then idles 500 ms before the page's favourite icon is
        // clicked.
        Cards.go(card, 3);
        Cards.idle(500);
        page(card).findViewById(R.id.iv_collect).performClick();
        toast("收藏成功");
        // The favourite row holds the parent question 4004, the sub-question 4004-1 and the
        // section, so a starred page inside a grouped question is keyed by the part shown.
        expect("4004/4004-1/hospital", () -> row("favourites").get("TestID") + "/" + row("favourites").get("ChildID") + "/" + row("favourites").get("section"));

        // The same icon toggles: a second click removes the favourite, and the missing row reads
        // back as the string "null".
        page(card).findViewById(R.id.iv_collect).performClick();
        toast("取消收藏成功");
        expect("null", () -> row("favourites"));
    }

    @Test
    public void noteIsSavedReadBackAndDeletedWhenEmptied() {
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        // The first question is answered before the note dialog is opened from the card.
        Cards.tap(page(card), "立即停止输液");
        card.ll_note.performClick();
        ((EditText) dialog().findViewById(R.id.et_note)).setText("先停输液再报告医生");
        dialog().findViewById(R.id.btn_submit).performClick();
        toast("保存成功");
        expect("先停输液再报告医生", () -> row("notes").get("Context"));

        // A second card on the same paper must show the note in the page's note text, so the note
        // was stored on the server and not only in the first activity.
        AnswerCardActivity again = Cards.open(card("7", "exam", practice())).get();
        ServerRule.await(() -> "先停输液再报告医生".equals(text(page(again), R.id.tv_note_contents)));
        again.ll_note.performClick();
        assertEquals("先停输液再报告医生", ((EditText) dialog().findViewById(R.id.et_note)).getText().toString());
        ((EditText) dialog().findViewById(R.id.et_note)).setText("");
        dialog().findViewById(R.id.btn_submit).performClick();
        toast("删除成功");
        assertEquals("无", text(page(again), R.id.tv_note_contents));
        expect("null", () -> row("notes"));
    }

    @Test
    public void errorReportGoesToFeedbackWithTheQuestion() {
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        card.ll_error.performClick();
        Cards.tap(dialog(), "有错别字");
        ((EditText) dialog().findViewById(R.id.et_feedback)).setText("选项里有错别字");
        dialog().findViewById(R.id.btn_submit).performClick();
        toast("反馈成功");
        Map<String, Object> report = row("feedback");
        // The five fields are joined into one string, so a single assertion shows all of them when
        // it fails; the report names parent question 4001 with child id -1.
        assertEquals("选项里有错别字 2 1 4001 -1", report.get("content") + " " + report.get("type[]") + " " + report.get("feedType")
                + " " + report.get("testParentID") + " " + report.get("testChildId"));
    }

    @Test
    public void typedAnswerStaysWhenTheNightModeRedrawsThePage() {
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        Cards.go(card, 7);
        Cards.idle(500);
        // Types a fill-in answer at index 7 without saving it, then switches to night mode through
        // the mode dialog; the save that follows must still find the typed text.
        Cards.type(page(card), "请输入答案", "操作前查");
        card.ll_model.performClick();
        Cards.tap(dialog(), "夜间模式");
        Cards.tap(page(card), "保存答案");
        expect("[操作前查]", () -> column("practiceAnswers", "Answer"));
    }

    @Test
    public void gridShowsTheGroupsAndJumpsToTheTappedQuestion() {
        AnswerCardActivity card = Cards.open(card("7", "exam", practice())).get();
        card.ll_mark.performClick();
        // Awaits a condition that is already true before the grid dialog's texts are read.
        ServerRule.await(() -> true);
        // The group headers with their counts, and 9 as the highest question number, must all be
        // present.
        assertTrue(Cards.texts(dialog()).containsAll(java.util.Arrays.asList("单选题（共1题）", "B型题（共2题）", "填空题（共1题）", "9")));
        Cards.tap(dialog(), "6");
        Cards.settle(card);
        // Grid labels start at 1 and pager items at 0, so tapping 6 lands on item 5, whose title
        // starts with "6.".
        assertEquals(5, card.mPager.getCurrentItem());
        assertEquals("6.首先应采取的措施是", text(page(card), R.id.tv_title_two));
    }
}
