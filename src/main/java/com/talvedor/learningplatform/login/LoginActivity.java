/*
 * Login screen whose views are bound by ButterKnife. initData runs after binding, so the
 * LoginPresenter it creates finds every field filled. It sets up the presenter's adapter and then
 * its listeners, and onDestroy passes the end of the activity on to the presenter.
 */
package com.talvedor.learningplatform.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

/**
 * 登录：账号登录 / 手机号登录（密码或验证码），由 LoginPresenter 驱动
 */
public class LoginActivity extends BaseActivity {
    /**
     * Fields are package-private so the binding class can assign them; the presenter is given this
     * activity and can reach them too.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.iv_account)
    ImageView iv_account;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R.id.iv_pwd_show)
    ImageView iv_pwd_show;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    @BindView(R.id.tv_yzm)
    TextView tv_yzm;
    @BindView(R.id.tv_get_yzm)
    TextView tv_get_yzm;
    @BindView(R.id.tv_user_register)
    View tv_user_register;
    @BindView(R.id.tv_forget_pwd)
    View tv_forget_pwd;
    @BindView(R.id.btn_login)
    View btn_login;
    @BindView(R.id.ll_agreement_hint)
    View ll_agreement_hint;
    @BindView(R.id.use_agreement)
    View use_agreement;
    @BindView(R.id.privacy_policy)
    View privacy_policy;
    LoginPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // White status bar with dark icons to match the white screen.
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        // Created only after ButterKnife.bind in BaseActivity.onCreate, so the presenter sees
        // bound views.
        mPresenter = new LoginPresenter(this);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is set in initData, which runs in onCreate, so it is present here.
        mPresenter.onDestroy();
    }
}
