package com.talvedor.learningplatform.main.learn;

import static org.junit.Assert.assertEquals;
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
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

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

    /** The list row (a direct child) holding a text view with this text, or null. */
    static View row(ViewGroup list, String text) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Rows of a list that show exam titles. */
    static int rows(RecyclerView list, int titleId) {
        settle();
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(titleId) != null) rows++;
        }
        return rows;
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
        for (int i = 0; i < names.length; i++) {
            PickerView column = column(dialog.getWindow().getDecorView(), new int[]{i});
            column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf(names[i]));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static PickerView column(View view, int[] left) {
        if (view instanceof PickerView && left[0]-- == 0) return (PickerView) view;
        for (int i = 0; view instanceof ViewGroup && !(view instanceof PickerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            PickerView found = column(((ViewGroup) view).getChildAt(i), left);
            if (found != null) return found;
        }
        return null;
    }

    static Map<String, Object> record(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }
}
