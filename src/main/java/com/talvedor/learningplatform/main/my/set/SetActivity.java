/*
 * Shows the settings form (old and new password fields, a logout button) and leaves all clicks to
 * SetPresenter. initData sets a light status bar, shows the back arrow and the title, then builds
 * the presenter and wires its listeners. The presenter uses the package-private view fields
 * directly.
 */
package com.talvedor.learningplatform.main.my.set;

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
 * 设置: change the password, log out.
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.btn_modify)
    Button btn_modify;
    @BindView(R.id.btn_logout)
    Button btn_logout;

    SetPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("设置");
        mPresenter = new SetPresenter(mContext);
        // setAdapter is empty for this screen; setOnListener is the call that matters.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
