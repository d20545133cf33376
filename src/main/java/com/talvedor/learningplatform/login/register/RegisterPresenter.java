/*
 * Drives a phone-number registration screen: setOnListener wires the activity's views to handlers,
 * and those handlers call UserService endpoints through UserReq and keep the answers in fields. A
 * picture-code request stores guidCode. A phone check sets userName and isExistence. Typing a
 * 4-character picture code checks it against guidCode and userName, and an SMS request sends
 * guidCode and starts a 60-second resend countdown. register validates the form locally, then
 * userRegister posts userName, guidCode, the hashed password and the SMS code; onDestroy cancels
 * any running countdown.
 */
package com.talvedor.learningplatform.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.bean.BaseLoginBean;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;
import com.talvedor.learningplatform.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter implements RegisterContract.Presenter {

    /**
     * Set by the constructor's cast, so passing an Activity that is not a RegisterActivity throws
     * ClassCastException; every view this presenter touches is reached through this field.
     */
    private RegisterActivity mContext;
    /**
     * Each flag records whether its password field currently shows plain text; the eye-icon
     * handler reads it to pick the input type, then flips it.
     */
    private boolean isShowPwd = false;
    private boolean isShowPwdRe = false;
    /**
     * Stays null until getVerifyCode succeeds; the same value is then sent with the picture-code
     * check, the SMS request and the registration.
     */
    private String guidCode;
    /**
     * Starts empty and changes only when checkUserName gets status 200 or 202, so a code check or
     * registration made before that sends an empty userName.
     */
    private String userName = "";
    /**
     * Copied from the form by register just before userRegister, which takes no arguments, reads
     * them.
     */
    private String passWord;
    private String SMSCode;
    /**
     * Set true only when checkUserName gets a status other than 200 or 202, and reset to false by
     * a later 200 or 202; while true it blocks the picture-code check, the SMS request and
     * register.
     */
    private boolean isExistence = false;
    /**
     * Toggled by both the checkbox icon and the hint row so either tap keeps the icon and the flag
     * in step; register refuses while it is false.
     */
    private boolean isAgree = false;

    public RegisterPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (RegisterActivity) mContext;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener((view -> {

            mContext.finish();
        }));

        mContext.et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field itself, trimmed, rather than the Editable; the clear icon shows
                // whenever any non-blank text remains.
                String phone = mContext.et_account.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    mContext.iv_clear.setVisibility(View.GONE);
                } else {
                    mContext.iv_clear.setVisibility(View.VISIBLE);
                }
                // A server check starts only at exactly 11 characters that Utils.isPhone accepts;
                // any other length leaves userName and isExistence as the last check set them, and
                // each edit that again yields 11 valid characters sends another request.
                if (phone.length() == 11 && Utils.isPhone(phone)) {
                    checkUserName(phone);
                }

            }
        });
        mContext.et_pwd_yzm_picture.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String vCode = mContext.et_pwd_yzm_picture.getText().toString().trim();
                // Each time the trimmed text reaches exactly 4 characters the code is sent for
                // checking; more or fewer characters send nothing.
                if (vCode.length() == 4) {
                    checkVerifyCode();
                }
            }
        });

        mContext.iv_pwd_show.setOnClickListener((view -> {
            if (!isShowPwd) {
                // Switching the input type can move the cursor, so after the flag flips the
                // selection is put back at the end of the text.
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_phone_pwd_show).into(mContext.iv_pwd_show);
            } else {
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_login_pwd_end).into(mContext.iv_pwd_show);
            }
            isShowPwd = !isShowPwd;
            mContext.et_pwd.setSelection(mContext.et_pwd.getText().length());
        }));

        mContext.iv_pwd_show_re.setOnClickListener((view -> {
            if (!isShowPwdRe) {
                mContext.et_pwd_re.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_phone_pwd_show).into(mContext.iv_pwd_show_re);
            } else {
                mContext.et_pwd_re.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_login_pwd_end).into(mContext.iv_pwd_show_re);
            }
            isShowPwdRe = !isShowPwdRe;
            mContext.et_pwd_re.setSelection(mContext.et_pwd_re.getText().length());
        }));

        // Tapping the picture asks for a new picture code, which also replaces guidCode.
        mContext.iv_picture.setOnClickListener((view -> {
            getVerifyCode();
        }));

        mContext.tv_get_yzm.setOnClickListener((view -> {
            getVerifySMS();
        }));

        mContext.btn_register.setOnClickListener((view -> {
            register();
        }));

        mContext.iv_agree.setOnClickListener(view -> {
            isAgree = !isAgree;
            if (isAgree) {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_login_sel)).into(mContext.iv_agree);
            } else {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_login_nor)).into(mContext.iv_agree);
            }
        });

        mContext.ll_agreement_hint.setOnClickListener(view -> {
            isAgree = !isAgree;
            if (isAgree) {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_login_sel)).into(mContext.iv_agree);
            } else {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_login_nor)).into(mContext.iv_agree);
            }
        });

        // Emptying the field fires the account watcher, which then hides this clear icon.
        mContext.iv_clear.setOnClickListener((view -> {
            mContext.et_account.setText("");
        }));

        // Both policy links open a local asset page in WebActivity, passing the title and url as
        // extras.
        mContext.use_agreement.setOnClickListener((view -> {
            Logcat.i(TAG, "用户使用协议");
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("title", "使用协议");
            intent.putExtra("url", "file:///android_asset/yingsi_yonghu.html");
            mContext.nextActivity(intent, false);
        }));

        mContext.privacy_policy.setOnClickListener((view -> {
            Logcat.i(TAG, "隐私政策");
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "file:///android_asset/yingsi.html");
            mContext.nextActivity(intent, false);
        }));

    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: phone format,
     * non-empty password, both entries equal, length of at least 6, non-empty picture code, not
     * already registered, agreement accepted. For example "abc" and "abd" report the mismatch, not
     * the short length.
     */
    private void register() {
        String phone = mContext.et_account.getText().toString().trim();
        String pwd = mContext.et_pwd.getText().toString().trim();
        String pwd_again = mContext.et_pwd_re.getText().toString().trim();
        String yzm_picture = mContext.et_pwd_yzm_picture.getText().toString().trim();
        String yzm = mContext.et_pwd_yzm.getText().toString().trim();
        if (!Utils.isPhone(phone)) {
            ToastUtil.toastCenterOne(mContext, "输入的手机号有误！");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.toastCenterOne(mContext, "输入密码不能为空！");
            return;
        }
        if (!pwd.equals(pwd_again)) {
            ToastUtil.toastCenterOne(mContext, "两次输入密码不一致！");
            return;
        }
        // Length is measured after trim, so "  12345 " counts as 5 characters and is rejected.
        if (pwd.length() < 6) {
            ToastUtil.toastCenterOne(mContext, "密码至少为6位！");
            return;
        }
        if (TextUtils.isEmpty(yzm_picture)) {
            ToastUtil.toastCenterOne(mContext, "验证码不能为空！");
            return;
        }

        if (isExistence) {
            ToastUtil.toastCenterOne(mContext, "该账号已经注册！");
            return;
        }

        if(!isAgree){
            ToastUtil.toastCenter(mContext, "请阅读并同意用户协议与隐私政策");
            return;
        }

        // The SMS code is copied as typed, so an empty field is sent as an empty SMSCode.
        SMSCode = yzm;
        passWord = pwd;
        userRegister();
    }

    /**
     * Null until the first successful SMS request; kept so a new countdown can replace an old one
     * and onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * millisInFuture is the total duration in milliseconds, and the timer ticks once per second.
     */
    protected void downTime(long millisInFuture) {
        TextView sendCode = mContext.tv_get_yzm;
        // Cancelling the earlier timer keeps two countdowns from writing to the same TextView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {//参数1：是总倒计时时间；参数2：是递减的速度；单位：毫秒
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setEnabled(false);
                // Integer division truncates, so 59,400 ms remaining shows 59; the button is
                // disabled again on every tick.
                String text = (millisUntilFinished / 1000) + "s重新获取";
                sendCode.setText(text);
            }

            @Override
            public void onFinish() {
                // When time runs out the button is enabled and its label restored from the get_yzm
                // string resource.
                sendCode.setEnabled(true);
                sendCode.setText(mContext.getResources().getString(R.string.get_yzm));
            }
        }.start();
    }


    /**
     * @return void
     * @descrition 获取验证码图片验证
     **/
    @Override
    public void getVerifyCode() {
        UserReq.getInstance().getService(UserService.class)
                .getVerifyCode()
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean loginBean) {
                        // Only status 200 stores the new guidCode and loads the picture for it
                        // into iv_picture; other statuses leave the old code and picture, and a
                        // failure is only logged.
                        if (loginBean.getStatus().equals("200")) {
                            guidCode = loginBean.getGuidCode();
                            String url = "https://verifycode.example/VerificationCode/CreateVerificationCode/?guid=" + guidCode;
                            Glide.with(mContext)
                                    .load(url)
                                    .into(mContext.iv_picture);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, e.getMessage() + "");
                    }
                }));
    }

    /**
     * @return void
     * @descrition 获取远程验证码对比
     **/
    @Override
    public void checkVerifyCode() {
        String VerifyCode = mContext.et_pwd_yzm_picture.getText().toString().trim();
        // Needs a non-blank account field and a number not marked as registered before anything is
        // sent; the picture code goes out together with guidCode and userName from the last
        // checks.
        if (TextUtils.isEmpty(mContext.et_account.getText().toString().trim())) {
            ToastUtil.toastCenter(mContext, "请先输入手机号");
            return;
        }

        if (isExistence) {
            ToastUtil.toastCenterOne(mContext, "该手机号已注册！");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("VerifyCode", VerifyCode);
        map.put("guidCode", guidCode);
        map.put("userName", userName);


        UserReq.getInstance().getService(UserService.class)
                .checkVerifyCode(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean loginBean) {
                        // A 200 answer is only logged and no field changes, so register does not
                        // depend on this result; 201 shows the server message as is, and any other
                        // status shows it with a picture prefix.
                        if (loginBean.getStatus().equals("200")) {
                            Logcat.i(TAG, "userName = " + loginBean.getUserName());
                            Logcat.i(TAG, "isSuccess = " + loginBean.isSuccess());
                        } else if (loginBean.getStatus().equals("201")) {
                            Logcat.i(TAG, "msg = " + loginBean.getMsg());
                            ToastUtil.toastCenter(mContext, loginBean.getMsg() + "");
                        } else {
                            Logcat.i(TAG, "msg = " + loginBean.getMsg());
                            ToastUtil.toastCenter(mContext, "图片" + loginBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    @Override
    public void getVerifySMS() {
        String phone = mContext.et_account.getText().toString().trim();
        mContext.et_pwd_yzm.getText().toString().trim();
        // The phone is only validated here; the request carries guidCode alone, so the server
        // relies on what the earlier calls recorded.
        if (TextUtils.isEmpty(phone) || !Utils.isPhone(phone)) {
            ToastUtil.toastCenterOne(mContext, "输入手机号有误");
            return;
        }
        if (isExistence) {
            ToastUtil.toastCenterOne(mContext, "该手机号已注册！");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("guidCode", guidCode);
        UserReq.getInstance().getService(UserService.class)
                .getVerifySMS(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean loginBean) {
                        // Status 200 starts a 60 * 1000 = 60,000 ms countdown; any other status is
                        // only logged and failures are ignored, so the button stays enabled for
                        // another try.
                        if (loginBean.getStatus().equals("200")) {
                            downTime(60 * 1000);
                            Log.i(TAG, loginBean.getData() + "");
                        } else {
                            Log.e(TAG, "status = " + loginBean.getStatus() + ",data = " + loginBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * @return void
     * @descrition 验证用户名是否存在
     **/
    @Override
    public void checkUserName(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("userName", phone);
        UserReq.getInstance().getService(UserService.class)
                .checkUserName(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean loginBean) {
                        // Both 200 and 202 record the checked phone as userName and clear
                        // isExistence; 202 also shows the server data as a toast.
                        if (loginBean.getStatus().equals("200")) {
                            userName = phone;
                            Logcat.i(TAG, loginBean.getData() + "");
                            isExistence = false;
                        } else if (loginBean.getStatus().equals("202")) {
                            userName = phone;
                            isExistence = false;
                            Logcat.e(TAG, loginBean.getStatus() + "");
                            ToastUtil.toastCenter(mContext, loginBean.getData());
                        } else {
                            // Any other status marks the number as registered and leaves userName
                            // at its previous value.
                            isExistence = true;
                            ToastUtil.toastCenter(mContext, loginBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * 注册
     **/
    @Override
    public void userRegister() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        map.put("guidCode", guidCode);
        // The password is hashed by MD5Utils.sendMD5PWD before it is sent; the other values go as
        // stored.
        map.put("passWord", MD5Utils.sendMD5PWD(passWord));
        map.put("SMSCode", SMSCode);
        // The dialog is obtained before the request and dismissed in both callbacks, whatever the
        // outcome.
        final AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        UserReq.getInstance().getService(UserService.class)
                .userRegister(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean loginBean) {

                        // Status 200 shows the server data and closes the screen; any other status
                        // stays on the form with the server data in the error toast.
                        if (loginBean.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, loginBean.getData() + "");
                            mContext.finish();
                        } else {
                            ToastUtil.toastCenter(mContext, "注册失败:" + loginBean.getData());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parsing failures report the exception message and log it.
                        ToastUtil.toastCenterOne(mContext, "注册失败 e =" + e.getMessage());
                        Logcat.e(TAG, e.getMessage() + "");
                        dialog.dismiss();
                    }
                }));
    }


    /**
     * Stops the countdown so that it no longer updates tv_get_yzm after the screen is destroyed;
     * while the screen is only stopped it runs on, so the button comes back when the time is up.
     */
    public void onDestroy() {
        // countDownTimer stays null until an SMS request has succeeded, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
