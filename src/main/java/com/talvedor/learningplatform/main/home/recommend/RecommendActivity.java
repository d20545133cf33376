/*
 * Screen with a horizontal category strip and a vertical list of items below it. ButterKnife binds
 * the four views, and initData sets up the header and then hands adapters, clicks and loading to
 * RecommendPresenter.
 */
package com.talvedor.learningplatform.main.home.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class RecommendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_title_list)
    RecyclerView rv_title_list;
    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    private RecommendPresenter mPresenter;
    @Override
    public int getLayId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initData() {
        tv_title.setText("更多推荐");
        iv_back.setVisibility(View.VISIBLE);
        mPresenter = new RecommendPresenter(mContext);
        // The order matters: setOnListener attaches click handlers to the adapters that setAdapter
        // creates, and getTitleList comes last so that its callback finds both adapters already in
        // place.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getTitleList();

        StatusBarUtil.setStatusBarMode(mContext, true, R.color.color_white);
    }
}
