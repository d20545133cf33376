/*
 * Registration screen holding the account, image code, SMS code, password, repeated password and
 * agreement views. All logic is left to RegisterPresenter, which is built in initData.
 */
package com.talvedor.learningplatform.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

/**
 * 注册，由 RegisterPresenter 驱动
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.et_account)
    EditText et_account;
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
    @BindView(R.id.et_pwd_re)
    EditText et_pwd_re;
    @BindView(R.id.iv_pwd_show_re)
    ImageView iv_pwd_show_re;
    @BindView(R.id.btn_register)
    View btn_register;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    @BindView(R.id.ll_agreement_hint)
    View ll_agreement_hint;
    @BindView(R.id.use_agreement)
    View use_agreement;
    @BindView(R.id.privacy_policy)
    View privacy_policy;
    RegisterPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        // mPresenter is assigned only here. onDestroy therefore needs initData to have run first,
        // or it throws.
        mPresenter = new RegisterPresenter(this);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        //进入页面即加载图片验证码（guidCode）
        mPresenter.getVerifyCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the presenter after the activity's own onDestroy has run.
        mPresenter.onDestroy();
    }
}
