/*
 * Runs the login screen of LoginActivity. It wires listeners onto the activity's widgets and keeps
 * a mode string, currTab, that decides which form is shown and which request login() sends.
 * Requests go through UserReq, and their results arrive in BaseObserver callbacks. Password login
 * is a single request. Code login is a chain: initCaptcha checks the phone number and stores
 * guidCode, sendSMS sends that guidCode and starts a resend countdown, smsLogin submits the code
 * with the same guidCode, and getIsPwd fetches the password, saves the user and opens
 * MainActivity.
 */
package com.talvedor.learningplatform.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.LoginContract;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.bean.BaseLoginBean;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.login.forget_pwd.ForgetPwdActivity;
import com.talvedor.learningplatform.login.register.RegisterActivity;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;
import com.talvedor.learningplatform.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends  BasePresenter implements LoginContract.Presenter {
    /**
     * True while the password field shows plain text. Each tab change resets it to false together
     * with the eye icon, so the flag and the icon stay in step.
     */
    private boolean isShow = false;
    /**
     * State of the agreement checkbox. Both login paths in login() stop with a toast while it is
     * false.
     */
    private boolean isAgree = false;
    /**
     * Current mode, held as one of three labels: account login, phone login or code login. Code
     * login is reached only through the tv_yzm toggle, never from a tab. The field starts empty,
     * so login() does nothing until setAdapter or a tab selection sets a mode.
     */
    private String currTab = "";
    /**
     * Holds at most one resend countdown. downTime cancels the previous timer before starting a
     * new one, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Token from the phone-number check in initCaptcha. sendSMS and smsLogin both send it, which
     * ties the SMS step and the login step to that check.
     */
    private String guidCode = "";

    private LoginActivity mContext;
    /**
     * 0 means account login and 1 means phone login. login() sets it, the response callback reads
     * it again to pick the toast wording, and it is stored as isPhone.
     */
    int loginMedium = 0;

    /**
     * The view must be a LoginActivity, or the cast throws. Every listener and callback reaches
     * the form widgets through mContext.
     */
    public LoginPresenter(Activity mView) {
        super(mView);
        mContext = (LoginActivity) mView;
    }

    @Override
    public void setAdapter() {
        // Only sets the starting mode to account login; no adapter is created here.
        currTab = "账号登录";
    }

    @Override
    public void setOnListener() {
        mContext.tv_user_register.setOnClickListener(view -> {
            Logcat.i(TAG,"新用户注册登录");
            mContext.nextActivity(RegisterActivity.class, false);
        });

        // Switching tabs clears both fields and rebuilds the form. The mode comes from the tab's
        // visible text, so tab labels must match the strings compared in login() exactly.
        mContext.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logcat.i(TAG, "" + tab.getText().toString());
                currTab = tab.getText().toString();
                mContext.et_account.setText("");
                mContext.et_pwd.setText("");
                // Account tab: shows forget-password, hides the code-login toggle and the get-code
                // button, and masks the password.
                if ("账号登录".equals(currTab)) {
                    mContext.tv_forget_pwd.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.icon_account).into(mContext.iv_account);
                    mContext.et_account.setHint(mContext.getResources().getString(R.string.login_account));
                    mContext.et_pwd.setHint(mContext.getResources().getString(R.string.input_pwd_hint));
                    mContext.tv_forget_pwd.setVisibility(View.VISIBLE);
                    mContext.tv_yzm.setVisibility(View.GONE);
                    mContext.iv_pwd_show.setVisibility(View.VISIBLE);
                    mContext.tv_get_yzm.setVisibility(View.GONE);
                    mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if ("手机号登录".equals(currTab)) {
                    Glide.with(mContext).load(R.mipmap.icon_phone_account_login).into(mContext.iv_account);
                    mContext.et_account.setHint(mContext.getResources().getString(R.string.et_hint_login_account_phone));
                    mContext.et_pwd.setHint(mContext.getResources().getString(R.string.input_pwd_hint));
                    mContext.tv_forget_pwd.setVisibility(View.VISIBLE);
                    mContext.tv_yzm.setText(mContext.getResources().getString(R.string.yzm_login));
                    mContext.tv_yzm.setVisibility(View.VISIBLE);
                    mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Runs for both tabs because code mode swaps the lock icon and hides the eye
                // toggle. Both are restored here and isShow is reset to match the masked icon.
                Glide.with(mContext).load(R.mipmap.icon_pwd).into(mContext.iv_pwd);
                mContext.iv_pwd_show.setVisibility(View.VISIBLE);
                isShow = false;
                Glide.with(mContext).load(R.mipmap.icon_login_pwd_end).into(mContext.iv_pwd_show);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
//显示与隐藏密码
        mContext.iv_pwd_show.setOnClickListener(view -> {
            // Flips between the visible and the masked input type and swaps the eye icon. The
            // cursor is then put back at the end of the text.
            if (!isShow) {
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_phone_pwd_show).into(mContext.iv_pwd_show);
            } else {
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_login_pwd_end).into(mContext.iv_pwd_show);
            }
            isShow = !isShow;
            mContext.et_pwd.setSelection(mContext.et_pwd.getText().length());
        });
        mContext.btn_login.setOnClickListener(v -> {
            login();
        });
        mContext.tv_forget_pwd.setOnClickListener(view -> {
            Logcat.i(TAG, "忘记密码");
            mContext.nextActivity(ForgetPwdActivity.class, false);
        });

        // Toggles the phone tab between password login and code login by rewriting currTab. In
        // account mode neither branch matches, so a tap only clears the fields.
        mContext.tv_yzm.setOnClickListener(view -> {
            mContext.et_account.setText("");
            mContext.et_pwd.setText("");
            // Code mode: hides forget-password and the eye toggle, shows the get-code button, and
            // shows the code as plain text.
            if (currTab.equals("手机号登录")) {
                currTab = "验证码登录";
                Logcat.i(TAG, currTab);
                mContext.tv_forget_pwd.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_yzm).into(mContext.iv_pwd);
                mContext.iv_pwd_show.setVisibility(View.GONE);
                mContext.tv_get_yzm.setVisibility(View.VISIBLE);
                // The toggle's label now offers the way back to password login.
                mContext.tv_yzm.setText("密码登录");
                mContext.et_account.setHint(mContext.getResources().getString(R.string.et_hint_login_account_phone));
                mContext.et_pwd.setHint(mContext.getResources().getString(R.string.et_hint_login_pwd_yzm));
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else if ("验证码登录".equals(currTab)) {
                // Back to phone password login: restores the icons, hides the get-code button and
                // masks the field again.
                currTab = "手机号登录";
                Logcat.i(TAG, currTab);
                mContext.tv_forget_pwd.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_phone_account_login).into(mContext.iv_account);
                Glide.with(mContext).load(R.mipmap.icon_pwd).into(mContext.iv_pwd);
                mContext.tv_yzm.setText(mContext.getResources().getString(R.string.yzm_login));
                mContext.tv_yzm.setVisibility(View.VISIBLE);
                mContext.iv_pwd_show.setVisibility(View.VISIBLE);
                mContext.tv_get_yzm.setVisibility(View.GONE);
                mContext.tv_yzm.setText("验证码登录");
                mContext.et_account.setHint(mContext.getResources().getString(R.string.et_hint_login_account_phone));
                mContext.et_pwd.setHint(mContext.getResources().getString(R.string.input_pwd_hint));
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        // Checks the number with Utils.isPhone before starting the code chain. An invalid number
        // stops here with a toast and sends no request.
        mContext.tv_get_yzm.setOnClickListener(view -> {
            String phone = mContext.et_account.getText().toString().trim();
            if (!Utils.isPhone(phone)) {
                ToastUtil.toastCenter(mContext, "请输入正确的手机号");
                return;
            }
            initCaptcha();
        });


        //同意
        mContext.iv_agree.setOnClickListener(view -> {
            isAgree = !isAgree;
            if (isAgree) {
                Glide.with(mContext).load(R.mipmap.icon_login_sel).into(mContext.iv_agree);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_login_nor).into(mContext.iv_agree);
            }
        });

        // The hint row flips the same flag as the icon, so tapping either keeps the icon and the
        // state consistent.
        mContext.ll_agreement_hint.setOnClickListener(view -> {
            isAgree = !isAgree;
            if (isAgree) {
                Glide.with(mContext).load(R.mipmap.icon_login_sel).into(mContext.iv_agree);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_login_nor).into(mContext.iv_agree);
            }
        });

        //用户使用协议
        mContext.use_agreement.setOnClickListener(view -> {
            Logcat.i(TAG, "用户使用协议");
            // Opens a bundled HTML page in WebActivity, passing the page title and the asset URL
            // as extras.
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("title", "使用协议");
            intent.putExtra("url", "file:///android_asset/yingsi_yonghu.html");
            mContext.nextActivity(intent, false);
        });
        //隐私政策
        mContext.privacy_policy.setOnClickListener(view -> {
            Logcat.i(TAG, "隐私政策");
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "file:///android_asset/yingsi.html");
            mContext.nextActivity(intent, false);
        });

    }

    /**
     * 登录请求
     */
    @Override
    public void login() {
        // Both fields are trimmed. In code mode the second field holds the SMS code rather than a
        // password.
        String account = mContext.et_account.getText().toString().trim();
        String password = mContext.et_pwd.getText().toString().trim();

        // Password login for both the account tab and the phone tab. Only loginMedium differs, and
        // it changes the toast wording and the value sent.
        if ("账号登录".equals(currTab) || "手机号登录".equals(currTab)) {
            if ("账号登录".equals(currTab)) loginMedium = 0;
            else loginMedium = 1;
            // Checks run in a fixed order and stop at the first failure: both fields empty,
            // account empty, password empty, length, agreement. For example, a 5-character
            // password with the agreement unticked gets only the length toast.
            if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
                if (loginMedium == 0)
                    ToastUtil.toastCenter(mContext, "请输入账号和密码");
                else
                    ToastUtil.toastCenter(mContext, "请输入手机号和密码");
                return;
            }
            if (TextUtils.isEmpty(account)) {
                if (loginMedium == 0)
                    ToastUtil.toastCenter(mContext, "请输入账号");
                else
                    ToastUtil.toastCenter(mContext, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.toastCenter(mContext, "请输入密码");
                return;
            }
            // Length is counted after trimming, so "  abc12  " counts as 5 characters and is
            // rejected.
            if (password.length() < 6 || password.length() > 20) {
                ToastUtil.toastCenter(mContext, "密码为6到20位字符。");
                return;
            }
            if (!isAgree) {
                ToastUtil.toastCenter(mContext, "请阅读并勾选同意按钮");
                return;
            }
            // The password is sent only as the MD5Utils.sendMD5PWD hash, along with the fixed
            // source and the medium.
            Map<String, Object> map = new HashMap<>();
            map.put("usr", account);
            map.put("pwd", MD5Utils.sendMD5PWD(password));
            map.put("source", "androidApp");
            map.put("loginMedium", loginMedium);
            // This path dismisses the loading dialog on a non-200 status, on the 200 status and in
            // onFailure.
            AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
            UserReq.getInstance().getService(UserService.class).login(map)
                    .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean<LoginBean>>() {
                        @Override
                        public void onSuccess(CheckVerifyCodeBean<LoginBean> checkVerifyCodeBean) {
                            // Status is a string compared to "200". Inside it the code means 0 for
                            // unknown user or wrong password, 1 for success and 2 for wrong
                            // password. Any other code shows no message.
                            if (checkVerifyCodeBean.getStatus().equals("200")) {
                                dialog.dismiss();
                                LoginBean loginBean = checkVerifyCodeBean.getData();
                                if (loginBean.getCode() == 0) {
                                    if (loginMedium == 0)
                                        ToastUtil.toastCenter(mContext, "用户名不存在或密码错误");
                                    else
                                        ToastUtil.toastCenter(mContext, "手机号不存在或密码错误");
                                } else if (loginBean.getCode() == 1) {
                                    //登录成功后存储用户登录的信息
                                    mContext.nextActivity(MainActivity.class, true);
                                    // Navigation is requested first. The bean is then filled with
                                    // the non-visitor flag, the medium, the typed account and the
                                    // hashed password, and saved under userInfo.
                                    loginBean.setVisitor(false);
                                    loginBean.setIsPhone(loginMedium);
                                    loginBean.setUserName(account);
                                    loginBean.setPassword(MD5Utils.sendMD5PWD(password));
                                    SPUtils.getInstance().saveData(mContext, "userInfo", loginBean);
                                } else if (loginBean.getCode() == 2) {
                                    ToastUtil.toastCenter(mContext, "密码错误");
                                }
                            } else dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            Log.e(TAG, "" + e.getMessage());
                            dialog.dismiss();
                        }
                    }));
        } else if ("验证码登录".equals(currTab)) {
            // Code login checks only the phone format, a non-empty code and the agreement. The
            // guidCode check happens in smsLogin.
            Logcat.i(TAG, "验证码登录");
            //验证手机号码正确
            if (!Utils.isPhone(account)) {
                ToastUtil.toastCenter(mContext, "手机号错误");
                return;
            }

            //验证验证码是否为空
            if (TextUtils.isEmpty(password)) {
                ToastUtil.toastCenter(mContext, "验证码不能为空");
                return;
            }
            if (!isAgree) {
                ToastUtil.toastCenter(mContext, "请阅读并勾选同意按钮");
                return;
            }
            smsLogin();
        }
    }


    /**
     * 游客登录
     */
    @Override
    public void visitorLogin() {
        // Sends a fixed guest request with loginMedium 1 and an empty sn. The response is only
        // logged; nothing is saved and no screen opens.
        Map<String, Object> map = new HashMap<>();
        map.put("source", "androidApp");
        map.put("loginMedium", 1);
        map.put("sn", "");
        UserReq.getInstance().getService(UserService.class).visitorLogin(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean checkVerifyCodeBean) {
                        if (checkVerifyCodeBean.getStatus().equals("200")) {

                        }
                        Log.e(TAG, "" + checkVerifyCodeBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    /**
     * 短信验证码登录步骤一
     */
    @Override
    public void initCaptcha() {
        // Reads the number from the field at call time rather than taking it as a parameter.
        String phone = mContext.et_account.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("userName", phone);
        UserReq.getInstance().getService(UserService.class).checkPhoneNumber(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean checkVerifyCodeBean) {
                        // A 200 status means the number is registered. The data is turned back
                        // into JSON text to read guidCode. If parsing fails, the trace is printed
                        // and sendSMS still runs with whatever guidCode already holds.
                        if (checkVerifyCodeBean.getStatus().equals("200")) {
                            try {
                                JSONObject jsonObject = new JSONObject(checkVerifyCodeBean.getData().toString());
                                guidCode = jsonObject.getString("guidCode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendSMS();
                        } else {
                            Log.e(TAG, "账号未注册！");
                            ToastUtil.toastCenter(mContext, "手机号未注册！");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 验证码登录步骤二
     */
    @Override
    public void sendSMS() {
        // Needs only guidCode. The server's data text is shown as a toast whatever the status, and
        // only a 200 status starts the 60000 ms (60-second) countdown.
        Map<String, Object> map = new HashMap<>();
        map.put("guidCode", guidCode);
        UserReq.getInstance().getService(UserService.class).sendSMS(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean model) {
                        if (model.getStatus().equals("200")) {
                            downTime(60000);
                        }
                        ToastUtil.toastCenter(mContext, model.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }


    /**
     * 短信登录
     */
    @Override
    public void smsLogin() {
        // Phone and code are read from the fields again. An empty guidCode means no phone check
        // has succeeded, so the request is not sent.
        String account = mContext.et_account.getText().toString().trim();
        String pwd = mContext.et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(guidCode)) {
            ToastUtil.toastCenter(mContext, "请输入正确的验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("usr", account);
        map.put("guidCode", guidCode);
        map.put("code", pwd);
        map.put("source", "androidApp");
        // Fixed at 1 because this path always logs in by phone.
        map.put("loginMedium", 1);
        UserReq.getInstance().getService(UserService.class).smsLogin(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean<LoginBean>>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean<LoginBean> checkVerifyCodeBean) {
                        // On code 1 the bean is marked as a non-visitor phone login but is not
                        // saved yet; getIsPwd adds the password and saves it. Code 2 means a wrong
                        // code. Other codes and non-200 statuses show nothing.
                        if (checkVerifyCodeBean.getStatus().equals("200")) {
                            LoginBean loginBean = checkVerifyCodeBean.getData();
                            if (loginBean.getCode() == 1) {
                                loginBean.setVisitor(false);
                                loginBean.setIsPhone(1);
                                loginBean.setUserName(account);
                                getIsPwd(loginBean);
                            } else if (loginBean.getCode() == 2) {
                                ToastUtil.toastCenter(mContext, "验证码错误");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 获取用户密码，保存登录信息后进入主页
     */
    public void getIsPwd(LoginBean loginBean) {
        // Sends the userID and sid from the login response to fetch the account record.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        UserReq.getInstance().getService(UserService.class).getIsPwd(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean checkVerifyCodeBean) {
                        if (checkVerifyCodeBean.getStatus().equals("200")) {
                            // The data is serialized back to JSON and read as an array, and only
                            // the first element's PassWord is used. For example,
                            // [{"PassWord":"x"}] stores "x". An empty array, a non-array, or a
                            // missing field all end in the login-failed toast: the last two throw
                            // and are caught below.
                            String json = Utils.ObjectToJSON(checkVerifyCodeBean.getData());
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            try {
                                JsonArray array = parser.parse(json).getAsJsonArray();
                                if (array.size() > 0) {
                                    JsonObject object = array.get(0).getAsJsonObject();
                                    String pwd = object.get("PassWord").getAsString();
                                    loginBean.setPassword(pwd);
                                    //保存登录用户信息
                                    SPUtils.getInstance().saveData(mContext, "userInfo", loginBean);
                                    mContext.nextActivity(MainActivity.class, true);
                                } else {
                                    ToastUtil.toastCenter(mContext, "登录失败");
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                                ToastUtil.toastCenter(mContext, "登录失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "e = " + e.getMessage());
                    }
                }));
    }


    /**
     * Runs the resend countdown for time milliseconds, ticking every second. While it ticks the
     * button is disabled and shows the seconds left, so 60000 counts down from about 60s. onFinish
     * then re-enables the button and restores the get-code text.
     */
    protected void downTime(long time) {
        TextView sendCode = mContext.tv_get_yzm;
        // Cancelling first stops an older timer from writing to the same label alongside the new
        // one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setEnabled(false);
                sendCode.setText(millisUntilFinished / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                sendCode.setEnabled(true);
                sendCode.setText(mContext.getResources().getString(R.string.get_yzm));
            }

        }.start();
    }


    //取消计时
    public void onDestroy() {
        // Stops the timer so that its callbacks no longer update the activity's button after
        // teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
