/*
 * Shows the details of one message. The activity supplies the layout and the bound view fields,
 * and a MessageDetailPresenter fills those views from the message carried in the launching intent
 * and makes the back icon close the screen.
 */
package com.talvedor.learningplatform.main.my.message.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class MessageDetailActivity extends BaseActivity {
    /**
     * Created in initData. It is kept as a field but is only used there.
     */
    MessageDetailPresenter mPresenter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_notice_type)
    ImageView iv_notice_type;
    @BindView(R.id.tv_notice_type)
    TextView tv_notice_type;
    @BindView(R.id.tv_time_title)
    TextView tv_time_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_submit_user)
    TextView tv_submit_user;
    @BindView(R.id.ll_effective_time)
    LinearLayout ll_effective_time;
    @BindView(R.id.tv_effective_title)
    TextView tv_effective_title;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    public int getLayId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        tv_title.setText("消息详情");
        iv_back.setVisibility(View.VISIBLE);

        // The presenter writes straight into the bound fields, so they must be bound before
        // initData runs. Its constructor may already call finish when the intent carries no
        // message.
        mPresenter = new MessageDetailPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

}
