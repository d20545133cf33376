/*
 * Tests the app's start under Robolectric with the server rule running. It covers the
 * application's picker defaults, the agreement dialog's two links, accepting and cancelling that
 * dialog, and a later start with the choice and a user already saved. Each test builds
 * SplashActivity fresh and reads the dialog, the permission request and the next intent through
 * Robolectric shadows.
 */
package com.talvedor.learningplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.views.PickerDialog;
import com.talvedor.learningplatform.web.WebActivity;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.widget.PickerView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The start: InitApplication, the splash's first-run agreement dialog, the permission request and the routing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void applicationSetsPickerDefaults() {
        // Both defaults are reset first, so the asserts can pass only if onCreate sets them again.
        PickerView.sDefaultVisibleItemCount = 0;
        BasePicker.sDefaultDialogCreator = null;
        ((InitApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(5, PickerView.sDefaultVisibleItemCount);
        assertTrue(BasePicker.sDefaultDialogCreator.create(RuntimeEnvironment.getApplication()) instanceof PickerDialog);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("协议与政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView content = dialog.findViewById(R.id.tv_hint_content);
        // The spans are read in text order: the first must open the use agreement and the second
        // the privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);

        // onClick is called directly on each span, with the content view as the clicked widget.
        links[0].onClick(content);
        assertPage(shadowOf(splash).getNextStartedActivity(), "使用协议", "file:///android_asset/yingsi_yonghu.html");
        links[1].onClick(content);
        assertPage(shadowOf(splash).getNextStartedActivity(), "隐私政策", "file:///android_asset/yingsi.html");
    }

    private static void assertPage(Intent intent, String title, String url) {
        // WebActivity is built from the very intent the splash started, so the title and url
        // checks cover the extras that intent carries.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView webView = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view));
        assertEquals(url, webView.getLastLoadedUrl());
    }

    @Test
    public void acceptSavesChoiceThenOpensLoginAfterPermissionRequest() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        assertTrue(SPUtils.getInstance().getBoolean(splash, "FIRST", false));
        // Index 1 of the request is the write permission, so both storage permissions are asked
        // for in one request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[1]);
        // Both permissions are denied here, and the login screen must still open and the splash
        // must still finish.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelSavesFalseAndEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Exits.statusOf catches the System.exit from the cancel button, so the test sees status 1
        // and the JVM keeps running.
        assertEquals(1, Exits.statusOf(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick()));
        // The read defaults to true, so the assert passes only if false was really saved.
        assertFalse(SPUtils.getInstance().getBoolean(splash, "FIRST", true));
    }

    @Test
    public void laterStartSkipsDialogAndOpensMainForSavedUser() {
        // The saved choice, a logged-in user and the granted storage permissions are all set
        // first, so the splash has nothing to ask.
        SPUtils.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "FIRST", true);
        rule.loggedInUser("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No dialog is shown at all, and the saved user sends the splash straight to MainActivity.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
