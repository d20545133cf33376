/*
 * Runs the app's first start in Robolectric and prints where it ends. It builds the launcher
 * activity, taps the agreement dialog's right button and answers every requested permission as
 * granted. It then follows started activities for at most five hops and prints the last screen's
 * visible texts.
 */
package com.talvedor.learningplatform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way a first-time user does, with the stand-in server running: the launcher
 * activity, 同意 on the agreement dialog, the storage permission answered, and prints the screen it
 * reaches. Run by the README's start command (mvn -q test -Dtest=StartApp); not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Launcher: " + screen.getClass().getSimpleName());
        // When no dialog was shown, the click is skipped and the run goes on.
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("Dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            // Every requested permission is marked granted, in the order of requestedPermissions,
            // and the activity's callback is called directly as the system would call it.
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Each hop builds the activity named by the last started intent. The loop stops at no
        // intent, at an intent without a component, or after 5 hops, so a redirect cycle cannot
        // run forever.
        for (int hops = 0; next != null && next.getComponent() != null && hops < 5; hops++) {
            screen = Robolectric.buildActivity(loadClass(next), next).setup().get();
            next = shadowOf(screen).getNextStartedActivity();
        }
        // An always-true condition makes await idle the main looper once, so replies already
        // queued are handled before the texts are read.
        ServerRule.await(() -> true);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.println("Shows: " + texts(screen.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view adds nothing, and neither do its children. A TextView prints as [text], or
        // as [(hint)] when its text is empty and it has a hint. Children of a ViewGroup follow in
        // child order.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) out.append('[').append(text).append("] ");
            else if (hint != null) out.append("[(").append(hint).append(")] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
