package com.talvedor.learningplatform.main.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.MainActivity;

import org.jaaksi.pickerview.widget.PickerView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opens the My tab the way the app does and follows the screens it starts. */
class MyTab {

    /** MainActivity for the saved user, the bottom navigation's My item tapped. */
    static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.menu_my).performClick();
        return main;
    }

    /** The My tab with the profile (user/userInfo) shown. */
    static MainActivity openLoaded() {
        MainActivity main = open().get();
        ServerRule.await(() -> text(main, R.id.tv_mobile).length() > 0);
        return main;
    }

    /** The screen a row of the loaded My tab opens. */
    static <T extends Activity> T openFrom(int row, Class<T> cls) {
        MainActivity main = openLoaded();
        main.findViewById(row).performClick();
        return next(main, cls);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the activity the screen starts next and checks its class. */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        ServerRule.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity the screen starts next, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Waits for the picker dialog its reply fills, scrolls to the option at index and confirms. */
    static void pick(int index) {
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        picker(dialog.getWindow().getDecorView()).setValue(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PickerView picker(View view) {
        if (view instanceof PickerView) return (PickerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PickerView found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
