/*
 * Sets up the platform courseware screen. initData styles the status bar, shows the back arrow and
 * sets the title, then creates a PlatformCourseWarePresenter and calls setAdapter, then
 * setOnListener.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class PlatformCourseWareActivity extends BaseActivity {

    /**
     * Package-private so the binding class in this package can assign it.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    PlatformCourseWarePresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayId() {
        return R.layout.activity_platform_courseware;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("平台精选课件");

        mPresenter = new PlatformCourseWarePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
