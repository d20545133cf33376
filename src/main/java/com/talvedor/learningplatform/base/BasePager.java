/*
 * One page of a ViewPager screen. It builds its view once in the constructor and leaves data
 * loading to initData, which VpAdapter calls each time the page is attached.
 */
package com.talvedor.learningplatform.base;

import android.view.View;

import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.utils.SPUtils;

/**
 * ViewPager 的一页：构造时 initView()，VpAdapter 展示时 initData()
 */
public abstract class BasePager {
    public BaseActivity mContext;
    public String TAG = getClass().getSimpleName();
    public LoginBean loginBean;
    public View rootView;

    public BasePager(BaseActivity activity) {
        mContext = activity;
        loginBean = SPUtils.getInstance().getData(activity, "userInfo", LoginBean.class);
        // initView runs inside the superclass constructor, before the subclass's own field
        // initializers, so it must not depend on those fields.
        rootView = initView();
    }

    protected abstract View initView();

    /**
     * Optional; the default loads nothing.
     */
    public void initData() {
    }

    //数据发生变化，更新
    public abstract void notifyDataChange();

    //保存用户答案
    public abstract void setUserAnswer();

    //更新字体大小
    public abstract void updateTextSize(int size);
}
