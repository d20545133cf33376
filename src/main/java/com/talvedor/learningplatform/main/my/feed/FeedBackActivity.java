/*
 * Feedback screen. It binds a back icon, title, text field and submit button, and sets up the
 * title bar in initData. Input checking and sending are left to FeedBackPresenter.
 */
package com.talvedor.learningplatform.main.my.feed;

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
 * 意见反馈: a text box and a submit button.
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    FeedBackPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("意见反馈");
        mPresenter = new FeedBackPresenter(mContext);
        // setAdapter does nothing in FeedBackPresenter; setOnListener wires the back icon and the
        // submit button.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
