/*
 * Notification screen. It binds the back button, the title, the message list and two text actions
 * from activity_message. initData sets a light status bar, builds MessagePresenter and has it
 * attach the adapter and then the click handlers. Each time the screen resumes, it reloads the
 * list from the server.
 */
package com.talvedor.learningplatform.main.my.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class MessageActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.tv_clear)
    TextView tvClear;     //全部已读
    @BindView(R.id.tv_delete)
    TextView tvDelete;     //全部清除

    MessagePresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);

        // setAdapter has to run before setOnListener, because the listener setup registers a row
        // handler on the adapter that setAdapter creates.
        mPresenter = new MessagePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("通知");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every return to the foreground, for example after the
        // detail screen opened from a row, so read state stays current; this relies on initData
        // having built mPresenter.
        mPresenter.getMessageList();
    }
}
