/*
 * Shared helpers for the list tests. card() opens an answer card for the section that the static
 * LearnFragment.index picks. favourite() and note() mark a question on that card and block until
 * the matching toast appears. names(), shows() and remove() read and edit the list activities that
 * subclasses build afterwards. Because card() reads LearnFragment.index, a subclass must set it
 * before calling card(). The rule field, expect and column are inherited.
 */
package com.talvedor.learningplatform.main.learn.errorsubject;

import static com.talvedor.learningplatform.answercard.Cards.dialog;
import static com.talvedor.learningplatform.answercard.Cards.page;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.CardTest;
import com.talvedor.learningplatform.answercard.Cards;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterCardBean;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The answer card where the user's marks are made, and the list screens that show them. */
abstract class ListTest extends CardTest {

    /** The answer card of the section LearnFragment.index names: the seeded practice, or chapter practice on paper 4. */
    AnswerCardActivity card() {
        Intent intent = Cards.intent(AnswerCardActivity.class);
        // Each branch puts the card type and its payload into the intent under different keys.
        // "exam" carries the seeded practice, and "chapter_practice_data" carries the chapter
        // bean.
        if (LearnFragment.index == 0) {
            intent.putExtra("card_type", "7");
            intent.putExtra("exam", practice());
        } else {
            // The chapter bean is built from a map holding only the test list of the server's
            // paper 4. It is then filled through setDataList from its own test list before it goes
            // into the intent.
            ChapterCardBean chapter = Cards.bean(Collections.singletonMap("testList", Cards.testList(rule.server, 4)), ChapterCardBean.class);
            chapter.setDataList(chapter.getTestList(), -1);
            intent.putExtra("card_type", "10");
            intent.putExtra("chapter_practice_data", chapter);
        }
        return Cards.open(intent).get();
    }

    static void toast(String text) {
        // Polls until the latest toast's text equals this text. If an earlier toast already showed
        // the same text, the wait ends at once.
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void favourite(AnswerCardActivity card, int position) {
        // Switches to the page and pauses through Cards.idle(500) before the icon on the current
        // page is tapped.
        Cards.go(card, position);
        Cards.idle(500);
        page(card).findViewById(R.id.iv_collect).performClick();
        toast("收藏成功");
    }

    static void note(AnswerCardActivity card, int position, String text) {
        Cards.go(card, position);
        // The note button is looked up on the whole activity, not on the page. The dialog is
        // fetched again for each step.
        card.findViewById(R.id.ll_note).performClick();
        ((EditText) dialog().findViewById(R.id.et_note)).setText(text);
        dialog().findViewById(R.id.btn_submit).performClick();
        toast("保存成功");
    }

    /** The numbered titles the list shows. */
    static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        // Only texts that start with digits and a dot are kept, in the order Cards.texts returns
        // them. For example, "2.鼻饲前应先确认胃管在胃内。" is kept, while the "来源：…" source line is dropped.
        for (String text : Cards.texts(list.findViewById(R.id.rv_data))) if (text.matches("\\d+\\..*")) names.add(text);
        return names;
    }

    /** Waits until the list shows these titles. */
    void shows(Activity list, String names) {
        // expect compares against the list's toString form. So titles are written as "[1.a, 2.b]",
        // and "[]" waits for an empty list.
        expect(names, () -> names(list));
    }

    /** Long-presses the row and confirms the removal. */
    static void remove(Activity list, String name) {
        View row = Cards.find(list.findViewById(R.id.rv_data), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        // The confirmation dialog's title is checked before its submit button is tapped.
        assertEquals("确定要删除此题？", Cards.text(dialog(), R.id.tv_title));
        dialog().findViewById(R.id.tv_submit).performClick();
    }
}
