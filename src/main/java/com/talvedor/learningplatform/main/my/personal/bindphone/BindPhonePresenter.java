/*
 * Drives the bind-phone screen through server requests. sendSMS asks for a code to be texted to
 * the typed number, and checkCode sends the number with that code; only a 200 reply from checkCode
 * calls updatePhone, and updatePhone's 200 reply returns the number to the caller and finishes.
 * Every reply branches the same way: 403 clears the stored login and restarts at LoginActivity,
 * any other non-200 status is shown as a toast, and a network failure is only logged. A 60 second
 * countdown locks the resend link.
 */
package com.talvedor.learningplatform.main.my.personal.bindphone;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号: sendSMS sends a code to the new number, checkCode checks it (and that the number is
 * free), then updatePhone binds the number and hands it back to PersonalInfoActivity.
 */
public class BindPhonePresenter extends BasePresenter {
    private BindPhoneActivity mContext;
    /**
     * Holds the running resend countdown, if any, so downTime can replace it and onDestroy can
     * cancel it.
     */
    private CountDownTimer countDownTimer = null;
    //PersonalInfoActivity 读取的结果码
    private static final int RESULT_PHONE = 2;

    public BindPhonePresenter(Activity activity) {
        super(activity);
        mContext = (BindPhoneActivity) activity;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());
        mContext.tv_get_yzm.setOnClickListener(v -> {
            // Validation runs before the request, so an empty or malformed number shows a toast
            // and sends nothing.
            if (checkPhone()) {
                sendSMS();
            }
        });
        // Submit checks the number, then checks that a code was typed, before asking the server;
        // the code's format is left to the server.
        mContext.btn_submit.setOnClickListener(v -> {
            if (!checkPhone()) {
                return;
            }
            if (TextUtils.isEmpty(getCode())) {
                ToastUtil.toastCenter(mContext, "验证码不能为空！");
                return;
            }
            checkCode();
        });
    }

    private String getPhone() {
        return mContext.et_phone.getText().toString().trim();
    }

    private String getCode() {
        return mContext.et_code.getText().toString().trim();
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtil.toastCenter(mContext, "手机号不能为空！");
            return false;
        }
        // isPhone wants exactly eleven digits starting with 1: 12345678901 passes, 0123456789
        // fails.
        if (!Utils.isPhone(getPhone())) {
            ToastUtil.toastCenter(mContext, "手机号错误！");
            return false;
        }
        return true;
    }

    //登录失效：清除登录信息并回到登录页
    private void relogin() {
        ToastUtil.toastCenter(mContext, "登录失效！请重新登录");
        SPUtils.getInstance().clearData(mContext, "userInfo");
        // New task plus clear task drops every screen in the back stack, so Back cannot return to
        // pages that need the expired session.
        mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Builds the session fields shared by all three requests, with the number currently typed.
     * Each call gets a fresh map, so checkCode can add SMSCode without touching the others.
     */
    private Map<String, Object> phoneMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());
        map.put("telephone", getPhone());
        return map;
    }

    //发送短信验证码
    public void sendSMS() {
        UserReq.getInstance().getService(UserService.class)
                .sendUpdateSMS(phoneMap())
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")) {
                            // The 60 s lock on the resend link starts only once the server
                            // accepts, so a failed send leaves the link clickable.
                            downTime(60000L);
                            ToastUtil.toastCenter(mContext, "验证码已发送");
                        } else if (bean.getStatus().equals("403")) {
                            relogin();
                        } else {
                            // Concatenating with an empty string turns a null data into the text
                            // null instead of throwing.
                            ToastUtil.toastCenter(mContext, "" + bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network or parse failure is only logged, so the user sees no message
                        // and can tap again.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    //校验短信验证码，通过后更新手机号
    public void checkCode() {
        Map<String, Object> map = phoneMap();
        map.put("SMSCode", getCode());
        UserReq.getInstance().getService(UserService.class)
                .checkCode(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")) {
                            // The number is bound only after the code checks out; updatePhone
                            // reads the phone field again.
                            updatePhone();
                        } else if (bean.getStatus().equals("403")) {
                            relogin();
                        } else {
                            ToastUtil.toastCenter(mContext, "" + bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    //更新绑定手机号码
    public void updatePhone() {
        // Captured before the request, so the result carries the number read when updatePhone
        // starts.
        String phone = getPhone();
        UserReq.getInstance().getService(UserService.class)
                .updatePhone(phoneMap())
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, "绑定成功");
                            Intent intent = new Intent();
                            intent.putExtra("phoneNumber", phone);
                            mContext.setResult(RESULT_PHONE, intent);
                            mContext.finish();
                        } else if (bean.getStatus().equals("403")) {
                            relogin();
                        } else {
                            ToastUtil.toastCenter(mContext, "" + bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    /**
     * 倒计时函数
     * @param futureTime 倒计时总时长(ms为单位)
     */
    protected void downTime(long futureTime) {
        // Cancelling the old timer first keeps two timers from writing the same label at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms; with 42500 ms left the label reads 42s重新获取, because integer
        // division drops the fraction.
        countDownTimer = new CountDownTimer(futureTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mContext.tv_get_yzm.setEnabled(false);
                mContext.tv_get_yzm.setText((millisUntilFinished / 1000) + "s重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the link and restores the get_yzm string so a new code can be
                // requested.
                mContext.tv_get_yzm.setEnabled(true);
                mContext.tv_get_yzm.setText(mContext.getResources().getString(R.string.get_yzm));
            }
        }.start();
    }

    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
