/*
 * Shows the detail screen for one e-book. initData sets the header title, builds a
 * ReadBookDetailPresenter, and has it fill the views and attach the listeners. The presenter reads
 * and writes the view fields declared here directly, so they must be bound before initData runs.
 */
package com.talvedor.learningplatform.main.home.readbook.detail;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class ReadBookDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ReadBookDetailPresenter mPresenter;

    @BindView(R.id.tv_read_title)
    TextView tv_read_title;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.current_price)
    TextView current_price;
    @BindView(R.id.normal_price)
    TextView normal_price;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.iv_fm)
    ImageView iv_fm;
    @BindView(R.id.rv_home)
    RecyclerView rv_home;
    @BindView(R.id.rv_title_type)
    RecyclerView rv_title_type;

    /**
     * The view fields are package-private so that the binding class and the presenter in this
     * package can assign and use them.
     */
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.tv_detail_buy)
    TextView tv_detail_buy;


    @Override
    public int getLayId() {
        return R.layout.activity_readbook_detail;
    }

    @Override
    public void initData() {
        tv_title.setText("电子书详情");
        tv_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
        mPresenter = new ReadBookDetailPresenter(mContext);

        // setAdapter must run before setOnListener, because the listener setup uses the adapters
        // that setAdapter creates.
        mPresenter.setAdapter();
        mPresenter.setOnListener();

        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
    }
}
