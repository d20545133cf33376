/*
 * Shows the mock exam summary screen. After the layout named by getLayId is bound, initData sets
 * up the title bar and hands all further work to a MockExamPresenter. The presenter fills the
 * score, count and time labels and the question-type list, and reacts to the buttons. The bound
 * view fields are package-private so the presenter can reach them directly.
 */
package com.talvedor.learningplatform.main.learn.mockexam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

/**
 * 模拟考试: 显示模拟试卷的总分、题数、时长和各题型, 开始考试时生成试卷并进入答题卡
 */
public class MockExamActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_total_score)
    TextView tv_total_score;
    @BindView(R.id.tv_total_exam)
    TextView tv_total_exam;
    @BindView(R.id.tv_spend_time)
    TextView tv_spend_time;
    @BindView(R.id.rv_home)
    RecyclerView rv_home;
    @BindView(R.id.btn_start_exam)
    Button btn_start_exam;
    MockExamPresenter mPresenter;

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        tv_title.setText("模拟考试");
        iv_back.setVisibility(View.VISIBLE);
        mPresenter = new MockExamPresenter(mContext);
        // The adapter is set before the list request starts because the reply handler writes into
        // it; listeners are wired here so the back and start buttons work at once.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getAnalogList();
    }

    @Override
    public int getLayId() {
        return R.layout.activity_mock_exam;
    }
}
