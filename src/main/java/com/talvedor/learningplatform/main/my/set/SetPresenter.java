/*
 * Handles the settings screen's two actions. A password change checks the fields locally, then
 * sends both passwords hashed along with the session fields. On 200 it calls logout, on 403 it
 * goes straight to the login screen, and other statuses are shown as toasts. logout tells the
 * server, and on any reply it clears the stored login and restarts at LoginActivity; only a
 * network failure keeps the user here.
 */
package com.talvedor.learningplatform.main.my.set;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置逻辑处理. Passwords go out only through MD5Utils.sendMD5PWD, as at login. After a password
 * change the user logs in again (UserService 10:0), so a successful modifyPwd goes on to logout.
 */
public class SetPresenter extends BasePresenter {
    private SetActivity mContext;

    public SetPresenter(Activity activity) {
        super(activity);
        mContext = (SetActivity) activity;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());
        mContext.btn_modify.setOnClickListener(v -> {
            // Both values are trimmed, so spaces at either end never count toward the length or
            // reach the hash.
            String oldPwd = mContext.et_old_pwd.getText().toString().trim();
            String newPwd = mContext.et_new_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtil.toastCenter(mContext, "请输入原密码");
                return;
            }
            // Length is checked on the trimmed new password: 5 characters fails, 6 and 20 pass, 21
            // fails; the old password only has to be non-empty.
            if (newPwd.length() < 6 || newPwd.length() > 20) {
                ToastUtil.toastCenter(mContext, "密码为6到20位字符。");
                return;
            }
            modifyPwd(oldPwd, newPwd);
        });
        mContext.btn_logout.setOnClickListener(v -> logout());
    }

    //修改密码
    public void modifyPwd(String oldPwd, String newPwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // Both passwords go out only as sendMD5PWD hashes, never as typed.
        map.put("oldPwd", MD5Utils.sendMD5PWD(oldPwd));
        map.put("newPwd", MD5Utils.sendMD5PWD(newPwd));
        UserReq.getInstance().getService(UserService.class)
                .modifyPwd(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, "密码修改成功！请重新登录");
                            // The old session also ends on the server, since logout sends its own
                            // request before leaving.
                            logout();
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录失效！请重新登录");
                            // An expired session skips the logout request and only clears local
                            // data.
                            toLogin();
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

    //退出登录：服务端有答复（任何状态）即清除本地登录信息并回到登录页
    public void logout() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        UserReq.getInstance().getService(UserService.class)
                .logout(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        Logcat.i(TAG, "logout status = " + bean.getStatus());
                        toLogin();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a network failure nothing is cleared and the error text is shown, so
                        // the user stays logged in and may retry.
                        Logcat.e(TAG, "" + e.getMessage());
                        ToastUtil.toastCenter(mContext, e.getMessage() + "");
                    }
                }));
    }

    private void toLogin() {
        // Removes only the userInfo key, then clears the task so Back cannot reach screens of the
        // old session.
        SPUtils.getInstance().clearData(mContext, "userInfo");
        mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
