package com.talvedor.learningplatform.main.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.utils.SPUtils;

import org.jaaksi.pickerview.widget.PickerView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Drives the Learn screens the way a user does: opens them, taps rows and tabs, picks in pickers. */
class Screens {

    /** The main screen on the Learn tab, its first section. */
    static ActivityController<MainActivity> main() {
        LearnFragment.index = 0;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the Learn tab's section tab at this index. */
    static void tab(Activity main, int index) {
        settle();
        ((ViewGroup) main.findViewById(R.id.rv_top_type)).getChildAt(index).performClick();
        settle();
    }

    /** The user's chosen classification, saved as the classification screen saves it. */
    static void classify(String appName, String appEName, int appID, int appClassID) {
        SPUtils.getInstance().saveData(RuntimeEnvironment.getApplication(), "classify_data",
                record("AppID", appID, "AppName", appName, "AppEName", appEName, "AppClassID", appClassID));
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets replies, layout and frames run, until the view with this id shows the text. */
    static void awaitText(Activity screen, int id, String text) {
        ServerRule.await(() -> {
            settle();
            View view = screen.findViewById(id);
            return view != null && text.equals(((TextView) view).getText().toString());
        });
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** The next screen started, once the server's reply has started one, checked to be of this class. */
    static Intent next(Activity screen, Class<?> expected) {
        ServerRule.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Each view with these ids, tapped in turn, opens its screen, which opens and stays. */
    @SafeVarargs
    static void opens(Activity screen, int[] ids, Class<? extends Activity>... screens) {
        for (int i = 0; i < ids.length; i++) {
            click(screen, ids[i]);
            assertFalse(open(screens[i], next(screen, screens[i])).isFinishing());
        }
    }

    /** The list row (a direct child) holding a text view with this text, or null. */
    static View row(ViewGroup list, String text) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!views(list.getChildAt(i), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The views under root that match, in layout order. */
    static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(root)) found.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), match));
        }
        return found;
    }

    /** Taps the row of an expandable list at this flat position. */
    static void tap(ExpandableListView list, int position) {
        settle();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        settle();
    }

    /** In the open picker dialog, turns each column to the option with this name and confirms. */
    static void pick(String... names) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> columns = views(dialog.getWindow().getDecorView(), v -> v instanceof PickerView);
        for (int i = 0; i < names.length; i++) {
            PickerView column = (PickerView) columns.get(i);
            column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf(names[i]));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static Map<String, Object> record(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }
}
