/*
 * Robolectric tests for MainActivity's My tab and for the profile, hospital, personal info, phone
 * binding, messages, customer service, feedback, settings and order screens it leads to. Before
 * each test, logIn signs a user in through the rule and keeps both the LoginBean and that user's
 * server row. Tests either edit the row and then read the screens, or act on the screens and then
 * read the row or other server tables back. Server work runs asynchronously, so results are waited
 * for with ServerRule.await rather than checked at once.
 */
package com.talvedor.learningplatform.main.my;

import static com.talvedor.learningplatform.main.my.MyTab.next;
import static com.talvedor.learningplatform.main.my.MyTab.started;
import static com.talvedor.learningplatform.main.my.MyTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.my.feed.FeedBackActivity;
import com.talvedor.learningplatform.main.my.hos.HosActivity;
import com.talvedor.learningplatform.main.my.message.MessageActivity;
import com.talvedor.learningplatform.main.my.message.detail.MessageDetailActivity;
import com.talvedor.learningplatform.main.my.order.MyOrderActivity;
import com.talvedor.learningplatform.main.my.order.OrderDetailActivity;
import com.talvedor.learningplatform.main.my.personal.PersonalInfoActivity;
import com.talvedor.learningplatform.main.my.personal.bindphone.BindPhoneActivity;
import com.talvedor.learningplatform.main.my.set.SetActivity;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** What the My tab does, through MainActivity's My item and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * JUnit makes a fresh instance of this class, and so a fresh ServerRule, for every test
     * method.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * The bean returned by the sign-in in logIn; its user ID is the key for looking up this user's
     * server rows.
     */
    private LoginBean login;
    /**
     * This user's row in the server's users table. Tests put values into it to set up a case and
     * read it to see what a screen sent.
     */
    private Map<String, Object> user;

    /**
     * Runs before every test, so each test starts from this signed-in user with realName set.
     */
    @Before
    public void logIn() {
        // Mobile and password are the same ones the settings and login tests type in later;
        // "123456" is the old password there.
        login = rule.loggedInUser("13800000001", "123456");
        user = rule.server.find("users", "userID", login.getUserID());
        // Gives profileShowsNameMobileAndNoHospital a known name to find in tv_name.
        user.put("realName", "张三");
    }

    @Test
    public void profileShowsNameMobileAndNoHospital() {
        // logIn sets no hospital for the user, so tv_belong is expected to read 无.
        MainActivity main = MyTab.openLoaded();
        assertEquals("张三", text(main, R.id.tv_name));
        assertEquals("13800000001", text(main, R.id.tv_mobile));
        assertEquals("无", text(main, R.id.tv_belong));
    }

    @Test
    public void hospitalBindingGoesUnderReview() {
        // Keeps the controller rather than only the activity so the test can later pause and
        // resume MainActivity.
        ActivityController<MainActivity> controller = MyTab.open();
        MainActivity main = controller.get();
        // Waits until the profile has filled tv_mobile, so the click below acts on loaded data.
        ServerRule.await(() -> text(main, R.id.tv_mobile).length() > 0);
        main.findViewById(R.id.tv_belong).performClick();
        HosActivity hos = next(main, HosActivity.class);

        hos.findViewById(R.id.tv_hospital).performClick();
        MyTab.pick(1);
        hos.findViewById(R.id.tv_department).performClick();
        MyTab.pick(1);
        assertEquals("武汉协和医院", text(hos, R.id.tv_hospital));
        assertEquals("五官科", text(hos, R.id.tv_department));
        hos.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous; HosActivity finishing marks that the request has completed.
        ServerRule.await(hos::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The submission shows up in the server row as hosState 审核中.
        assertEquals("审核中", user.get("hosState"));

        // Pausing and resuming is what makes the tab show the profile again; the test then waits
        // for the newly bound hospital name.
        controller.pause().resume();
        ServerRule.await(() -> text(main, R.id.tv_belong).equals("武汉协和医院"));
        main.findViewById(R.id.tv_belong).performClick();
        // While the binding is under review, clicking tv_belong only gives this toast, and the
        // next line checks that no screen is started.
        ServerRule.await(() -> "正在审核中...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void personalInfoBindsPhoneWhenNoneIsBound() {
        // Sets up a user with no phone bound but with a hospital, department and title, to check
        // each field on the personal screen.
        user.remove("phone");
        user.put("hospitalName", "武汉同济医院");
        user.put("departmentName", "内科");
        user.put("pTitle", "主治医师");
        login.setIsPhone(0);
        // Saves the changed bean under userInfo before the personal screen is opened, so the
        // screen finds isPhone 0 when it starts.
        SPUtils.getInstance().saveData(RuntimeEnvironment.getApplication(), "userInfo", login);
        PersonalInfoActivity personal = MyTab.openFrom(R.id.tv_perfect, PersonalInfoActivity.class);
        assertEquals("无", text(personal, R.id.tv_phone));
        assertEquals("武汉同济医院", text(personal, R.id.tv_hospital));
        assertEquals("内科", text(personal, R.id.tv_department));
        assertEquals("主治医师", text(personal, R.id.tv_department_title));

        personal.findViewById(R.id.tv_phone).performClick();
        // The phone screen is started for a result. Its intent is used both to build
        // BindPhoneActivity and to hand the result back below.
        Intent bindIntent = shadowOf(personal).getNextStartedActivityForResult().intent;
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000009");
        bind.findViewById(R.id.tv_get_yzm).performClick();
        ServerRule.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the SMS code that the server stored for this user in phoneChanges, so the test can
        // type the right code without a real SMS.
        String code = (String) rule.server.find("phoneChanges", "userID", login.getUserID()).get("SMSCode");
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        bind.findViewById(R.id.btn_submit).performClick();
        ServerRule.await(bind::isFinishing);
        assertEquals("13900000009", user.get("phone"));

        // Robolectric does not pass a result between activities built on their own, so the result
        // code and intent are checked here and then delivered to personal by hand with
        // receiveResult.
        assertEquals(2, shadowOf(bind).getResultCode());
        shadowOf(personal).receiveResult(bindIntent, 2, shadowOf(bind).getResultIntent());
        assertEquals("13900000009", text(personal, R.id.tv_phone));
    }

    /**
     * Builds rows for a RecyclerView that is not attached to a real window. It measures with 0
     * (UNSPECIFIED) and lays the list out in a 1080 by 1920 box so the layout manager creates its
     * children. It gives null for a position that is not laid out in that box.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void messagesListDetailReadAllAndClearAll() {
        // Puts notice n1's updateTime 3 days and 1 minute in the past. 3 × 86,400,000 ms is
        // 259,200,000 ms, and 60,000 ms more keeps the age past three full days while the test
        // runs, so the row should read 3天前.
        rule.server.find("notices", "noticeID", "n1").put("updateTime",
                Utils.LongToString(System.currentTimeMillis() - 3 * 86_400_000L - 60_000, "yyyy-MM-dd HH:mm:ss"));
        MainActivity main = MyTab.openLoaded();
        main.findViewById(R.id.iv_message).performClick();
        // Built through a controller so the list can be refreshed later with pause and resume.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, started(main, MessageActivity.class)).setup();
        MessageActivity messages = controller.get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The list loads asynchronously; the test waits until all three notices are in the
        // adapter.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("系统维护公告", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3天前", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_point).getVisibility());
        // The icon is checked through the resource ID the drawable was made from, which
        // Robolectric's drawable shadow records.
        assertEquals(R.mipmap.icon_message2, shadowOf(((ImageView) first.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());

        first.performClick();
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("公告", text(detail, R.id.tv_notice_type));
        assertEquals("2026-03-07 00:00:00 — 2026-03-07 06:00:00", text(detail, R.id.tv_effective_time));
        assertEquals("平台管理员", text(detail, R.id.tv_submit_user));
        // After the detail has been seen, resuming the list should show the first notice as read
        // and no longer dotted, while the second stays unread.
        controller.pause().resume();
        ServerRule.await(() -> row(list, 0).findViewById(R.id.iv_point).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_point).getVisibility());

        // tv_clear marks every notice read, so the dots on rows 1 and 2 disappear; tv_delete then
        // empties the list.
        messages.findViewById(R.id.tv_clear).performClick();
        ServerRule.await(() -> row(list, 1).findViewById(R.id.iv_point).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_point).getVisibility());
        messages.findViewById(R.id.tv_delete).performClick();
        ServerRule.await(() -> list.getAdapter().getItemCount() == 0);
        // The noticeCleared table ends with 3 rows, matching the 3 notices that were listed.
        assertEquals(3, rule.server.table("noticeCleared").size());
    }

    @Test
    public void customerServiceDialogOpensAndCloses() {
        MainActivity main = MyTab.openLoaded();
        main.findViewById(R.id.tv_customer).performClick();
        // The dialog may not be showing yet when it is fetched, so the test waits for it before
        // pressing close.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ServerRule.await(dialog::isShowing);
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackIsSent() {
        FeedBackActivity feed = MyTab.openFrom(R.id.tv_opinion, FeedBackActivity.class);
        ((EditText) feed.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        feed.findViewById(R.id.btn_submit).performClick();
        ServerRule.await(feed::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The first feedback row holds the typed text, this user's ID and feedType as the string
        // "0".
        Map<String, Object> row = rule.server.table("feedback").get(0);
        assertEquals("希望增加夜间模式", row.get("content"));
        assertEquals(login.getUserID(), row.get("userID"));
        assertEquals("0", row.get("feedType"));
    }

    /** Account login on the login screen; returns it. */
    private static LoginActivity logIn(Intent intent, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        // Ticks the agreement box before pressing login. The method returns without waiting, so
        // callers either wait for a toast or check which screen was started.
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void settingsChangePasswordThenOnlyTheNewOneLogsIn() {
        SetActivity set = MyTab.openFrom(R.id.tv_set, SetActivity.class);
        ((EditText) set.findViewById(R.id.et_old_pwd)).setText("123456");
        ((EditText) set.findViewById(R.id.et_new_pwd)).setText("654321");
        set.findViewById(R.id.btn_modify).performClick();
        Intent toLogin = started(set, LoginActivity.class);
        // The server keeps the password as MD5Utils.sendMD5PWD of the new text, not as the plain
        // text.
        assertEquals(MD5Utils.sendMD5PWD("654321"), user.get("passWord"));
        // Changing the password also removes the stored userInfo, so the user is signed out
        // locally.
        assertNull(SPUtils.getInstance().getData(set, "userInfo", LoginBean.class));

        // Both logins reuse the one intent that SetActivity started. The old password must give
        // 密码错误, and the last line checks through started that the new one opens MainActivity.
        logIn(toLogin, "123456");
        ServerRule.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        started(logIn(toLogin, "654321"), MainActivity.class);
    }

    @Test
    public void settingsLogOutEndsTheSession() {
        SetActivity set = MyTab.openFrom(R.id.tv_set, SetActivity.class);
        set.findViewById(R.id.btn_logout).performClick();
        Intent toLogin = started(set, LoginActivity.class);
        // Masks the intent flags to just these two, so other flags do not matter and both must be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Logging out removes the session ID from the user's server row as well as the stored
        // userInfo.
        assertNull(user.get("sid"));
        assertNull(SPUtils.getInstance().getData(set, "userInfo", LoginBean.class));
    }

    @Test
    public void ordersTabsRowsAndDetail() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("我的订单", text(orders, R.id.tv_title));
        RecyclerView tabs = orders.findViewById(R.id.rv_title);
        RecyclerView list = orders.findViewById(R.id.rv_data);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("交易完成", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());

        // Choosing the second tab changes the list so that its first row reads 待付款 and row 2 shows
        // a pay button.
        row(tabs, 1).performClick();
        assertEquals("待付款", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_pay).getVisibility());
        orders.findViewById(R.id.rb_file).performClick();
        // Compares the tab's size to 18 sp converted to pixels; for example, at a scaledDensity of
        // 2.0 that is 36 px, with a tolerance of 0.01.
        assertEquals(18f * orders.getResources().getDisplayMetrics().scaledDensity, ((TextView) orders.findViewById(R.id.rb_file)).getTextSize(), 0.01);

        row(list, 2).performClick();
        Intent intent = started(orders, OrderDetailActivity.class);
        // Opening the unpaid row passes type 1, and with that type the detail screen shows the
        // waiting layout and hides tv_finish.
        assertEquals(1, intent.getIntExtra("type", 0));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertEquals("订单详情", text(detail, R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.con_layout_wait).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_finish).getVisibility());
    }
}
