package com.talvedor.learningplatform.main.my.hos;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

/**
 * 绑定医院: opened from My when the insertCode check answers 200. The user picks a hospital and a
 * department and submits the binding for review.
 */
public class HosActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    HosPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_hos;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("绑定医院");
        mPresenter = new HosPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
