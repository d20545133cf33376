package com.talvedor.learningplatform.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.king.zxing.CaptureActivity;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** MainActivity with a saved user and its Home tab opened from the bottom navigation, and what a user does there. */
final class HomeTab {

    /** Opens the Home tab and waits until these texts show (by default: an e-book, a news row, a medical tile, an exam). */
    static MainActivity open(ServerRule rule, String... shown) {
        rule.loggedInUser("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_home).performClick();
        await(main, shown.length > 0 ? shown : new String[]{"肿瘤心脏病学", "执业护士考试备考经验汇总", "检验报告", "参加考试"});
        return main;
    }

    /** Waits until the server's replies show all these texts. */
    static void await(Activity activity, String... shown) {
        ServerRule.await(() -> Arrays.stream(shown).allMatch(t -> text(activity, t) != null));
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text: the click goes to the nearest view that listens for clicks. */
    static void tap(Activity activity, String text) {
        View view = text(activity, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ServerRule.await(() -> true);
    }

    /** Scans a code with the camera granted: the scanner stand-in returns the typed text to the Home tab. */
    static void scan(MainActivity main, String code) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_two).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        ((EditText) capture.findViewById(android.R.id.edit)).setText(code);
        capture.findViewById(android.R.id.button1).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The activity started last, which must be of this class. */
    static Intent started(Activity activity, Class<?> cls) {
        Intent intent = next(activity);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
