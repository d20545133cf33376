/*
 * Drives the My tab and its sub-screens into error replies. The user map is the server's live
 * record, so writing sid or hosState changes what the server replies, and reading it checks what
 * was stored. Session tests end in backToLogin. The input tests check that a refused submit leaves
 * the screen open and the server record unchanged. Navigation and pickers go through MyTab.
 */
package com.talvedor.learningplatform.main.my;

import static com.talvedor.learningplatform.main.my.MyTab.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.my.feed.FeedBackActivity;
import com.talvedor.learningplatform.main.my.hos.HosActivity;
import com.talvedor.learningplatform.main.my.message.MessageActivity;
import com.talvedor.learningplatform.main.my.personal.bindphone.BindPhoneActivity;
import com.talvedor.learningplatform.main.my.set.SetActivity;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The My tab's error branches: a stale session (403), a binding under review (202), refused input. */
@RunWith(RobolectricTestRunner.class)
public class MyErrorsTest {
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * The server's own record for the logged-in user. Puts on it change server state directly.
     */
    private Map<String, Object> user;

    @Before
    public void logIn() {
        // loggedInUser returns the saved LoginBean. Its user ID locates the matching server
        // record.
        user = rule.server.find("users", "userID", rule.loggedInUser("13800000001", "123456").getUserID());
    }

    /** The session's end: the toast, the saved user cleared, the login screen. */
    private static void backToLogin(Activity from, String toast) {
        // started waits for the next recorded intent, consumes it, and checks that it targets
        // LoginActivity.
        started(from, LoginActivity.class);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The saved userInfo must be gone, not just the screen changed.
        assertNull(SPUtils.getInstance().getData(from, "userInfo", LoginBean.class));
    }

    @Test
    public void staleSessionOnProfileReturnsToLogin() {
        // stale once the tabs have loaded: the Learn tab, opened first, would meet it first
        ActivityController<MainActivity> main = MyTab.open();
        // The mobile number appearing shows the profile has loaded before the sid is changed.
        ServerRule.await(() -> MyTab.text(main.get(), R.id.tv_mobile).length() > 0);
        user.put("sid", "elsewhere");
        // Pausing and resuming makes the My tab request the profile again, and that request meets
        // the stale session.
        main.pause().resume();
        // The profile reload and the two later cases show different toast wordings, so backToLogin
        // takes the text as a parameter.
        backToLogin(main.get(), "登录状态失效！请重新登录");
    }

    @Test
    public void staleSessionOnHospitalTapReturnsToLogin() {
        MainActivity main = MyTab.openLoaded();
        user.put("sid", "elsewhere");
        // Tapping the hospital row sends a request before any screen opens. The stale reply turns
        // that tap into the login redirect.
        main.findViewById(R.id.tv_belong).performClick();
        backToLogin(main, "登录失效！请重新登录");
    }

    @Test
    public void staleSessionOnMessagesReturnsToLogin() {
        user.put("sid", "elsewhere");
        // The message screen requests on creation, so building it is enough to meet the stale sid.
        backToLogin(Robolectric.buildActivity(MessageActivity.class).setup().get(), "登录失效！请重新登录");
    }

    @Test
    public void bindingIsRefusedWithoutChoiceAndWhileOneIsUnderReview() {
        HosActivity hos = MyTab.openFrom(R.id.tv_belong, HosActivity.class);
        // Validation runs in order: hospital first, then department, each refused with its own
        // toast until picked.
        hos.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        hos.findViewById(R.id.tv_hospital).performClick();
        // pick(0) waits for the picker filled by the server's reply and confirms its first option.
        MyTab.pick(0);
        hos.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());
        hos.findViewById(R.id.tv_department).performClick();
        MyTab.pick(0);

        // With the server record under review, the submit is refused by the server's reply rather
        // than on the client. The screen stays open and no hospital is stored.
        user.put("hosState", "审核中");
        hos.findViewById(R.id.btn_submit).performClick();
        ServerRule.await(() -> "正在审核中...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hos.isFinishing());
        assertNull(user.get("hospitalName"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedBackActivity feed = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feed.findViewById(R.id.et_feedback)).setText("   ");
        feed.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feed.isFinishing());
        assertTrue(rule.server.table("feedback").isEmpty());
    }

    @Test
    public void phoneIsNotBoundWithWrongCodeOrAnotherUsersNumber() {
        // The account with the other number is logged in first. The @Before user is logged in
        // again last, so the bind screen acts for that user.
        rule.loggedInUser("13900000009", "123456");
        rule.loggedInUser("13800000001", "123456");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000009");
        bind.findViewById(R.id.tv_get_yzm).performClick();
        ServerRule.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code sent is read from the server's phoneChanges record for this user.
        String code = (String) rule.server.find("phoneChanges", "userID", user.get("userID")).get("SMSCode");
        ((EditText) bind.findViewById(R.id.et_code)).setText(code.equals("1000") ? "1001" : "1000");
        bind.findViewById(R.id.btn_submit).performClick();
        ServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        bind.findViewById(R.id.btn_submit).performClick();
        // With the right code, the number is refused because another account already holds it.
        ServerRule.await(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The user's phone stays as it was.
        assertEquals("13800000001", user.get("phone"));
    }

    @Test
    public void wrongOldPasswordKeepsTheUserLoggedIn() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.et_old_pwd)).setText("111111");
        ((EditText) set.findViewById(R.id.et_new_pwd)).setText("654321");
        set.findViewById(R.id.btn_modify).performClick();
        ServerRule.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password is still the hash of the old one, computed the same way through
        // MD5Utils.sendMD5PWD.
        assertEquals(MD5Utils.sendMD5PWD("123456"), user.get("passWord"));
        assertNotNull(SPUtils.getInstance().getData(set, "userInfo", LoginBean.class));
        // No activity was started, so the user was not sent back to login.
        assertNull(shadowOf(set).getNextStartedActivity());
    }
}
