/*
 * Shows the bind-phone form and leaves all behaviour to BindPhonePresenter. initData sets a light
 * white status bar, shows the back arrow and the title, then builds the presenter and wires its
 * listeners. The presenter reads the package-private view fields directly, so they must already be
 * bound when initData runs. onDestroy lets the presenter stop its countdown.
 */
package com.talvedor.learningplatform.main.my.personal.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

/**
 * 绑定手机号: started for result from PersonalInfoActivity. On success it returns result code 2
 * with the new number in the "phoneNumber" extra.
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_yzm)
    TextView tv_get_yzm;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    BindPhonePresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("绑定手机号");
        mPresenter = new BindPhonePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown so no tick touches the views of a destroyed screen.
        mPresenter.onDestroy();
    }
}
