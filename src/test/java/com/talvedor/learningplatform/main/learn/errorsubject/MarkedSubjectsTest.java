/*
 * Each test marks questions on a card from ListTest.card() and waits until the server table holds
 * the mark. It then builds the matching list activity and checks its numbered rows. redo() opens a
 * row and returns the card, and remove() deletes the row while the server table is checked to
 * shrink with it. Robolectric records rather than starts activities, so redo() takes the recorded
 * intent and builds the card from it.
 */
package com.talvedor.learningplatform.main.learn.errorsubject;

import static com.talvedor.learningplatform.answercard.Cards.page;
import static com.talvedor.learningplatform.answercard.Cards.tap;
import static com.talvedor.learningplatform.answercard.Cards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.Cards;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.collectsubject.CollectSubjectActivity;
import com.talvedor.learningplatform.main.learn.noteSubject.NoteSubjectActivity;
import com.talvedor.learningplatform.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 我的错题, 我的收藏, 我的笔记: what the user marked in the answer card is listed, opens for redo, and goes. */
public class MarkedSubjectsTest extends ListTest {

    /** Taps the row: the answer card opens on it in redo mode ("8") under this title. */
    private AnswerCardActivity redo(Activity list, String name, String title) {
        // Tapping the row records an intent. getNextStartedActivity consumes it, so only one redo
        // per tap can be read.
        tap(list.findViewById(R.id.rv_data), name);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("8", intent.getStringExtra("card_type"));
        AnswerCardActivity card = Cards.open(intent).get();
        // The title is read from the decor view because tv_title sits in the activity's title bar,
        // not on the page.
        assertEquals(title, text(card.getWindow().getDecorView(), R.id.tv_title));
        return card;
    }

    @Test
    public void wrongAnswerIsListedRedoneAtItsQuestionAndRemoved() {
        AnswerCardActivity card = card();
        // Both answers given here end up as wrong answers. The wrongAnswers table must hold
        // question IDs 4001 and 4002 afterwards.
        tap(page(card), "通知医生");
        Cards.go(card, 1);
        tap(page(card), "错");
        expect("[4001, 4002]", () -> column("wrongAnswers", "TestID"));

        ErrorSubjectActivity list = Robolectric.buildActivity(ErrorSubjectActivity.class).setup().get();
        shows(list, "[1.患者发生输液反应时，首先应, 2.鼻饲前应先确认胃管在胃内。]");
        assertTrue(Cards.texts(list.findViewById(R.id.rv_data)).contains("来源：判断题 > 基础护理操作练习"));
        AnswerCardActivity again = redo(list, "2.鼻饲前应先确认胃管在胃内。", "错题重做");
        // The first five page texts show question 2 of 2: type, "2", "/", "2", then the title.
        // Redo therefore opens at the tapped question rather than at the first one.
        assertEquals("[判断题, 2, /, 2, 2.鼻饲前应先确认胃管在胃内。]", Cards.texts(page(again)).subList(0, 5).toString());
        tap(page(again), "对");
        // An answer in redo mode is stored in practiceAnswers. Here the row for paper-test ID 402
        // must read IsRight true.
        expect("true", () -> rule.server.find("practiceAnswers", "PaperTestID", "402").get("IsRight"));

        remove(list, "2.鼻饲前应先确认胃管在胃内。");
        shows(list, "[1.患者发生输液反应时，首先应]");
        // Removing a row deletes the server record too, so only 4001 is left.
        assertEquals("[4001]", column("wrongAnswers", "TestID").toString());
    }

    @Test
    public void wrongRedoInPersonalStudyKeepsTheRowsSource() {
        // With the "hszyzg" app saved as classify_data and index 2, card() builds chapter
        // practice. The row's source then names that app.
        SPUtils.getInstance().saveData(RuntimeEnvironment.getApplication(), "classify_data", rule.server.find("apps", "AppEName", "hszyzg"));
        LearnFragment.index = 2;
        tap(page(card()), "通知医生");
        expect("[A]", () -> column("wrongAnswers", "Answer"));
        ErrorSubjectActivity list = Robolectric.buildActivity(ErrorSubjectActivity.class).setup().get();
        shows(list, "[1.患者发生输液反应时，首先应]");
        tap(page(redo(list, "1.患者发生输液反应时，首先应", "错题重做")), "测量生命体征");
        // The single value "[B]" shows that the redo answer replaced the earlier "A" in the same
        // wrongAnswers row rather than adding a second one.
        expect("[B]", () -> column("wrongAnswers", "Answer"));

        ErrorSubjectActivity again = Robolectric.buildActivity(ErrorSubjectActivity.class).setup().get();
        shows(again, "[1.患者发生输液反应时，首先应]");
        // A freshly built list still labels the redone row with its personal-study source.
        assertTrue(Cards.texts(again.findViewById(R.id.rv_data)).contains("来源：单选题 > hszyzg"));
    }

    @Test
    public void favouriteIsListedOpensAndIsRemoved() {
        // The question at card position 5 is listed as row 1, because list numbering restarts per
        // list.
        favourite(card(), 5);
        CollectSubjectActivity list = Robolectric.buildActivity(CollectSubjectActivity.class).setup().get();
        shows(list, "[1.首先应采取的措施是]");
        // The redo page shows the same title text in tv_title_two.
        assertEquals("1.首先应采取的措施是", text(page(redo(list, "1.首先应采取的措施是", "我的收藏")), R.id.tv_title_two));

        remove(list, "1.首先应采取的措施是");
        toast("移除收藏成功");
        shows(list, "[]");
        assertEquals("[]", column("favourites", "TestID").toString());
    }

    @Test
    public void noteOnASubQuestionIsListedOpensAndIsDeleted() {
        // A note saved at card position 3 is listed under the sub-question's own title.
        note(card(), 3, "尿潴留先导尿");
        NoteSubjectActivity list = Robolectric.buildActivity(NoteSubjectActivity.class).setup().get();
        shows(list, "[1.尿潴留首选]");
        AnswerCardActivity card = redo(list, "1.尿潴留首选", "我的笔记");
        tap(page(card), "一次性导尿");
        // After an option is chosen on the opened card, the note area is expected to show the
        // saved note text.
        expect("尿潴留先导尿", () -> text(page(card), R.id.tv_note_contents));

        remove(list, "1.尿潴留首选");
        toast("删除成功");
        shows(list, "[]");
        // Deleting the row empties the notes table's Context column.
        assertEquals("[]", column("notes", "Context").toString());
    }
}
