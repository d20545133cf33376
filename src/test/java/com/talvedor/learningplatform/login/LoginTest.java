/*
 * Exercises the login screen against the server that AccountRule runs, with requests finishing
 * inside each click, so toasts and saved preferences can be asserted on the next line. Helpers
 * open the screen on a tab with the agreement ticked, fill and submit the form, ask for an SMS
 * code, and confirm the move to MainActivity along with the saved LoginBean. Tests cover password
 * and SMS logins, the refusal messages, the agreement pages, the input class of the password
 * field, and the return to login when the server's sid differs from the saved one.
 */
package com.talvedor.learningplatform.login;

import static com.talvedor.learningplatform.login.AccountRule.click;
import static com.talvedor.learningplatform.login.AccountRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.my.feed.FeedBackActivity;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen: password login on both tabs, SMS-code login, the agreement links, and the return after a 403. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new rule for each test and runs its setup before and its teardown after every
     * test method.
     */
    @Rule
    public AccountRule rule = new AccountRule();

    /** The login screen with the agreement ticked, on the given tab (0 账号登录, 1 手机号登录). */
    static LoginActivity open(int tab) {
        // setup() takes the activity through create, start and resume, so its views exist before a
        // tab is selected.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.tabLayout.getTabAt(tab).select();
        // Each click toggles the agreement; emptyFieldsAreCaughtBeforeAnyRequest clicks a second
        // time to untick it.
        screen.iv_agree.performClick();
        return screen;
    }

    static void login(LoginActivity screen, String usr, String pwd) {
        screen.et_account.setText(usr);
        screen.et_pwd.setText(pwd);
        screen.btn_login.performClick();
    }

    /** Asserts the screen went on to Main and returns the saved "userInfo". */
    private static LoginBean wentToMain(LoginActivity screen) {
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The saved userInfo is read back from SPUtils with the screen as context, and callers
        // compare its fields with the server's users table.
        return SPUtils.getInstance().getData(screen, "userInfo", LoginBean.class);
    }

    /** 手机号登录 → 验证码登录, the phone typed and 获取验证码 tapped. */
    private static LoginActivity smsCodeAsked(String phone) {
        LoginActivity screen = open(1);
        // tv_yzm switches the phone tab to the code form before the phone is typed and tv_get_yzm
        // is tapped.
        screen.tv_yzm.performClick();
        screen.et_account.setText(phone);
        screen.tv_get_yzm.performClick();
        return screen;
    }

    @Test
    public void passwordLogsInOnBothTabs() {
        // Tab 0 logs in with the account name demo and tab 1 with the phone 13800000000; both
        // resolve to user 1, and getIsPhone equals the tab index, 0 or 1.
        String[] users = {"demo", "13800000000"};
        for (int tab = 0; tab < 2; tab++) {
            LoginActivity screen = open(tab);
            login(screen, users[tab], "123456");
            LoginBean user = wentToMain(screen);
            assertEquals("1", user.getUserID());
            // The saved sid must be the one the server holds for user 1.
            assertEquals(rule.server.find("users", "userID", "1").get("sid"), user.getSid());
            assertEquals(users[tab], user.getUserName());
            assertEquals(tab, user.getIsPhone());
        }
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity screen = smsCodeAsked("13800000000");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Idling the main looper lets the countdown rewrite the button as a number followed by
        // s重新获取.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.tv_get_yzm.getText().toString().matches("\\d+s重新获取"));

        // The code is read from the server's console output, where it is printed.
        screen.et_pwd.setText(rule.code("SMS"));
        screen.btn_login.performClick();
        LoginBean user = wentToMain(screen);
        // No password was typed, yet the saved password equals MD5Utils.sendMD5PWD("123456").
        assertEquals(MD5Utils.sendMD5PWD("123456"), user.getPassword());
        assertEquals(rule.server.find("users", "phone", "13800000000").get("sid"), user.getSid());
    }

    @Test
    public void shownPasswordAndSmsCodeKeepATextKeyboard() {
        LoginActivity screen = open(0);
        screen.iv_pwd_show.performClick();
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so variation flags do not affect
        // the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, screen.et_pwd.getInputType() & InputType.TYPE_MASK_CLASS);
        screen = open(1);
        screen.tv_yzm.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, screen.et_pwd.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity screen = open(0);
        // Titles and asset URLs pair up by index with the two link ids below.
        String[][] pages = {{"使用协议", "file:///android_asset/yingsi_yonghu.html"}, {"隐私政策", "file:///android_asset/yingsi.html"}};
        int[] links = {R.id.use_agreement, R.id.privacy_policy};
        for (int i = 0; i < 2; i++) {
            click(screen, links[i]);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            // The started intent is fed to a new WebActivity, whose title and last loaded URL are
            // checked.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void staleSessionReturnsToLogin() {
        // Sets up 13900000002 as logged in, then changes that user's sid on the server to "newer",
        // so the app's saved sid no longer matches.
        rule.loggedInUser("13900000002", "123456");
        rule.server.find("users", "phone", "13900000002").put("sid", "newer");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(screen, R.id.et_feedback, "好用");
        // The feedback submit is the request that meets the outdated sid.
        click(screen, R.id.btn_submit);

        assertEquals("登录状态失效！请重新登录", ShadowToast.getTextOfLatestToast());
        // The saved userInfo is cleared, and LoginActivity starts with exactly NEW_TASK and
        // CLEAR_TASK and opens on its 账号登录 tab.
        assertNull(SPUtils.getInstance().getData(screen, "userInfo", LoginBean.class));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("账号登录", login.tabLayout.getTabAt(login.tabLayout.getSelectedTabPosition()).getText());
    }

    @Test
    public void unknownUserAndWrongPasswordAreRefused() {
        LoginActivity screen = open(0);
        // The refusal text differs by case: an unknown account, a wrong password, and an unknown
        // phone on tab 1.
        login(screen, "nobody", "123456");
        assertEquals("用户名不存在或密码错误", ShadowToast.getTextOfLatestToast());
        login(screen, "demo", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        screen = open(1);
        login(screen, "13900000009", "123456");
        assertEquals("手机号不存在或密码错误", ShadowToast.getTextOfLatestToast());
        // No refused login starts another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreCaughtBeforeAnyRequest() {
        LoginActivity screen = open(0);
        // Each row holds the account, the password and the expected toast; the last row shows a
        // 3-character password being refused.
        String[][] cases = {{"", "", "请输入账号和密码"}, {"", "123456", "请输入账号"}, {"demo", "", "请输入密码"},
                {"demo", "123", "密码为6到20位字符。"}};
        for (String[] c : cases) {
            login(screen, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A second click unticks the agreement, so even valid fields are refused.
        screen.iv_agree.performClick();
        login(screen, "demo", "123456");
        assertEquals("请阅读并勾选同意按钮", ShadowToast.getTextOfLatestToast());
        // The console shows no user/login request, so every check above ran before any call.
        assertFalse(rule.console().contains("user/login"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity screen = smsCodeAsked("13800000000");
        screen.et_pwd.setText("0000"); // codes issued are 1000-9999
        // A code never issued is refused, and no userInfo is saved.
        screen.btn_login.performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SPUtils.getInstance().getData(screen, "userInfo", LoginBean.class));
    }

    @Test
    public void unregisteredPhoneGetsNoCode() {
        // An unregistered phone gets 手机号未注册！, and with no SMS line on the console, code returns
        // null.
        smsCodeAsked("13900000009");
        assertEquals("手机号未注册！", ShadowToast.getTextOfLatestToast());
        assertNull(rule.code("SMS"));
    }
}
