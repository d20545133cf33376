/*
 * Sets up the platform video screen. initData shows the back arrow and makes it finish the
 * activity, then sets the title and status bar. It then creates a PlatformVideoPresenter and calls
 * setAdapter, setOnListener and videoOne in that order.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class PlatformVideoActivity extends BaseActivity {

    /**
     * Package-private so the binding class in this package can assign it.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    PlatformVideoPresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayId() {
        return R.layout.activity_platform_video;
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        // The back click is handled here in the activity, not by the presenter.
        iv_back.setOnClickListener(view -> {
            finish();
        });
        tv_title.setText("平台精选视频教程");
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);

        mPresenter = new PlatformVideoPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.videoOne();
    }
}
