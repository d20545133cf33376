/*
 * Shows the hospital courseware list screen. After the layout is inflated, initData styles the
 * status bar, shows the back arrow and bottom view, and sets the title. It then hands control to a
 * HospitalCourseWarePresenter, calling setAdapter, setOnListener and courseWareList in that order.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class HospitalCourseWareActivity extends BaseActivity {

    /**
     * Package-private so the binding class in this package can assign it, and so the presenter can
     * reach iv_back and rv_home.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    HospitalCourseWarePresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_bottom)
    View view_bottom;

    @Override
    public int getLayId() {
        return R.layout.activity_hospital_courseware;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("本院精选课件");
        view_bottom.setVisibility(View.VISIBLE);
        mPresenter = new HospitalCourseWarePresenter(mContext);
        // setAdapter must run first, because setOnListener and the courseWareList response both
        // use the adapter it creates.
        mPresenter.setAdapter();
        mPresenter.setOnListener();

        mPresenter.courseWareList();
    }
}
