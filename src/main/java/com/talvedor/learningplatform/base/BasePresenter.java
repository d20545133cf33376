/*
 * Base presenter that loads the logged-in user from shared preferences when it is created;
 * subclasses supply setAdapter and setOnListener.
 */
package com.talvedor.learningplatform.base;

import android.app.Activity;

import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.utils.SPUtils;

/**
 * Presenter 基类，登录用户信息取自 SP "userInfo"
 */
public abstract class BasePresenter {
    public String TAG = getClass().getSimpleName();
    public LoginBean loginBean;

    /**
     * The Activity is used only to read preferences here and is not kept.
     */
    public BasePresenter(Activity activity) {
        loginBean = SPUtils.getInstance().getData(activity, "userInfo", LoginBean.class);
    }

    public abstract void setAdapter();

    public abstract void setOnListener();
}
