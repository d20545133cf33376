/*
 * Drives the register and forget-password screens with AccountRule supplying the captcha and SMS
 * codes and the server's tables. Each register test builds a RegisterActivity, fills in the phone
 * and the captcha, asks for the SMS code and then submits. Outcomes are read from the latest
 * toast, from whether the screen is finishing, and from the users table. The forget-password test
 * goes from LoginActivity through ForgetPwdActivity's list to PhoneActivity and resets the
 * password. It then logs in through LoginTest's helpers to show that the old password fails and
 * the new one succeeds.
 */
package com.talvedor.learningplatform.login;

import static com.talvedor.learningplatform.login.AccountRule.click;
import static com.talvedor.learningplatform.login.AccountRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.login.forget_pwd.ForgetPwdActivity;
import com.talvedor.learningplatform.login.forget_pwd.PhoneActivity;
import com.talvedor.learningplatform.login.register.RegisterActivity;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.utils.MD5Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register and forget password: the captcha shown on opening, the captcha check, the SMS code, the submit. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * AccountRule.
     */
    @Rule
    public AccountRule rule = new AccountRule();

    /**
     * This number must be free, unlike 13800000000, which takenPhoneIsRefused treats as already
     * registered. wrongSmsCodeIsRefused finds no user for it after a failed submit.
     */
    private static final String PHONE = "13900000001";

    /** Register up to the SMS code: the phone typed, the captcha the server printed, 获取验证码 tapped. */
    private RegisterActivity registerUntilSms(String phone) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // anything is typed.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_account, phone);
        // The captcha has to be typed before the SMS button is tapped. With a wrong captcha the
        // tap issues no SMS code, as wrongCaptchaIsRefused shows.
        type(screen, R.id.et_pwd_yzm_picture, rule.code("captcha"));
        click(screen, R.id.tv_get_yzm);
        return screen;
    }

    /**
     * Every register test passes the same password abc123 twice, so only the SMS code changes
     * between cases. The agreement has to be ticked before register is pressed.
     */
    private void submit(Activity screen, String sms) {
        type(screen, R.id.et_pwd_yzm, sms);
        type(screen, R.id.et_pwd, "abc123");
        type(screen, R.id.et_pwd_re, "abc123");
        click(screen, R.id.iv_agree);
        click(screen, R.id.btn_register);
    }

    @Test
    public void registerCreatesTheUser() {
        RegisterActivity screen = registerUntilSms(PHONE);
        // Running the main looper's pending tasks lets the countdown post a tick. After that the
        // button shows a number of seconds followed by 重新获取.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) screen.findViewById(R.id.tv_get_yzm)).getText().toString().matches("\\d+s重新获取"));

        submit(screen, rule.code("SMS"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The users row holds MD5Utils.sendMD5PWD of the plain password, so a match proves the
        // submitted password was stored in that form.
        assertEquals(MD5Utils.sendMD5PWD("abc123"), rule.server.find("users", "phone", PHONE).get("passWord"));
    }

    @Test
    public void smsButtonComesBackAfterLeavingDuringTheCountdown() {
        // The controller is kept so the activity can be taken through its lifecycle while the
        // countdown runs.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity screen = controller.get();
        type(screen, R.id.et_account, PHONE);
        type(screen, R.id.et_pwd_yzm_picture, rule.code("captcha"));
        click(screen, R.id.tv_get_yzm);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().restart().start().resume(); // e.g. to read the SMS and back
        // Advancing the main looper's clock by 61 seconds lets the countdown finish even though
        // the activity was stopped and restarted during it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView sms = screen.findViewById(R.id.tv_get_yzm);
        assertTrue(sms.isEnabled());
        assertEquals("获取验证码", sms.getText().toString());
    }

    @Test
    public void takenPhoneIsRefused() {
        // 13800000000 is already registered, so asking for the SMS code only toasts and issues no
        // code.
        RegisterActivity screen = registerUntilSms("13800000000");
        assertEquals("该手机号已注册！", ShadowToast.getTextOfLatestToast());
        assertNull(rule.code("SMS"));
        // Submitting anyway with a made-up code is refused again, and the users table still holds
        // its single row.
        submit(screen, "1234");
        assertEquals("该账号已经注册！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rule.server.table("users").size());
    }

    @Test
    public void wrongCaptchaIsRefused() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_account, PHONE);
        type(screen, R.id.et_pwd_yzm_picture, "0000"); // codes issued are 1000-9999
        // The captcha is checked as soon as it is typed: the toast is already showing before the
        // SMS button is tapped.
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tv_get_yzm);
        assertNull(rule.code("SMS"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterActivity screen = registerUntilSms(PHONE);
        submit(screen, "0000");
        assertEquals("注册失败:短信验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong SMS code leaves the screen open and creates no user for the phone.
        assertFalse(screen.isFinishing());
        assertNull(rule.server.find("users", "phone", PHONE));
    }

    @Test
    public void forgetPasswordResetsIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        // Robolectric records started activities instead of launching them, so each intent is
        // popped here and replayed into a newly built activity.
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity ways = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        ListView list = ways.findViewById(R.id.lv_way);
        // populateItems lays out the ListView's rows, so performItemClick on row 0 reaches its
        // item click listener.
        shadowOf(list).populateItems();
        assertEquals("手机号找回", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);

        next = shadowOf(ways).getNextStartedActivity();
        // The chosen way's label is passed as the title extra and becomes PhoneActivity's title.
        assertEquals("手机号找回", next.getStringExtra("title"));
        PhoneActivity reset = Robolectric.buildActivity(PhoneActivity.class, next).setup().get();
        assertEquals("手机号找回", ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        type(reset, R.id.et_phone_number, "13800000000");
        type(reset, R.id.et_pwd_yzm_picture, rule.code("captcha"));
        click(reset, R.id.tv_get_yzm);
        type(reset, R.id.et_pwd_yzm, rule.code("SMS"));
        type(reset, R.id.et_pwd, "654321");
        // The eye toggle switches the password field to visible text. Only the class bits are
        // compared, so variation flags don't affect the check.
        click(reset, R.id.iv_pwd_show);
        int shown = ((EditText) reset.findViewById(R.id.et_pwd)).getInputType();
        assertEquals(InputType.TYPE_CLASS_TEXT, shown & InputType.TYPE_MASK_CLASS);
        click(reset, R.id.btn_register);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        // Logging in as demo fails with 123456 and reaches MainActivity with 654321, which shows
        // that the reset wrote the new password.
        login = LoginTest.open(0);
        LoginTest.login(login, "demo", "123456");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        LoginTest.login(login, "demo", "654321");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
