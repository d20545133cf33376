/*
 * Password-reset screen for the recovery method named in the "title" extra. The activity only
 * holds the bound views and hands all behaviour to PhonePresenter.
 */
package com.talvedor.learningplatform.login.forget_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

/**
 * 找回密码（extra "title" 为找回方式），由 PhonePresenter 驱动
 */
public class PhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.iv_clear)
    View iv_clear;
    @BindView(R.id.et_pwd_yzm_picture)
    EditText et_pwd_yzm_picture;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.et_pwd_yzm)
    EditText et_pwd_yzm;
    @BindView(R.id.tv_get_yzm)
    TextView tv_get_yzm;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.iv_pwd_show)
    ImageView iv_pwd_show;
    @BindView(R.id.btn_register)
    View btn_register;
    PhonePresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        // mPresenter is assigned only here. onDestroy therefore depends on initData having run, or
        // it throws a NullPointerException.
        mPresenter = new PhonePresenter(this);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        //进入页面即加载图片验证码（guidCode）
        mPresenter.getVerifyCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the end of the activity's life on to the presenter, after the activity's own
        // teardown.
        mPresenter.onDestroy();
    }
}
