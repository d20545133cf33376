/*
 * Hosts the question-category picker. It sets the title, back button and expandable list, then
 * hands list setup and all click handling to ClassifyTypePresenter.
 */
package com.talvedor.learningplatform.main.learn.classify;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

/**
 * 试题分类选择: 三级分类树, 选中第三级后保存为 "classify_data" 并关闭
 */
public class ClassifyTypeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.elv_classify)
    ExpandableListView elv_classify;
    ClassifyTypePresenter mPresenter;

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        tv_title.setText("试题分类");
        iv_back.setVisibility(View.VISIBLE);
        // setAdapter must run before setOnListener, since the listener setup attaches an item
        // listener to the adapter that setAdapter creates.
        mPresenter = new ClassifyTypePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    public int getLayId() {
        return R.layout.activity_classify_type;
    }
}
