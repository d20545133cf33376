/*
 * Hosts the order list screen. It names the layout and the views that layout must contain, and in
 * initData hands them to a MyOrderPresenter that fills and wires them.
 */
package com.talvedor.learningplatform.main.my.order;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rb_book)
    RadioButton rbBook;
    @BindView(R.id.rb_file)
    RadioButton rbFile;
    @BindView(R.id.rg_title)
    RadioGroup rgTitle;

    @Override
    public void initData() {
        MyOrderPresenter mPresenter = new MyOrderPresenter(mContext);
        // initData must come first because it builds the layout manager and both adapters that
        // setAdapter and setOnListener then use.
        mPresenter.initData();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
    }

    @Override
    public int getLayId() {
        return R.layout.activity_order;
    }
}
