/*
 * Displays an exam's details from an ExamBean passed in by Intent, with views bound by ButterKnife
 * through ExamDetailActivity_ViewBinding. initData reads the extras and sets the title bar. It
 * then has an ExamDetailPresenter set up the adapter, attach listeners and fetch the exam info, in
 * that order. initWindows styles the status and navigation bars.
 */
package com.talvedor.learningplatform.main.learn.exam.examdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.utils.ToastUtil;

/**
 * 考试详情
 */
public class ExamDetailActivity extends BaseActivity {

    /**
     * The bound fields are package-private so the binding class in the same package can assign
     * them.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_account)
    TextView account;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_exam_name)
    TextView tv_exam_name;
    @BindView(R.id.tv_exam_num)
    TextView tv_exam_num;
    @BindView(R.id.tv_exam_grade)
    TextView tv_exam_grade;
    @BindView(R.id.rv_zysx_num)
    RecyclerView rv_zysx_num;
    @BindView(R.id.btn_start_exam)
    Button btn_start_exam;

    ExamDetailPresenter mPresenter;

    ExamBean examBean;
    String card_type;

    @Override
    public int getLayId() {
        return R.layout.activity_exam_detail;
    }

    @Override
    public void initWindows() {
        //实现状态栏图标和文字颜色为暗色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The navigation and status bar colors are set only from Lollipop on. The light-status-bar
        // flag above keeps the bar's icons dark so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //底部导航栏
            window.setNavigationBarColor(getResources().getColor(R.color.color_333));
            //状态栏
            window.setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void initData() {
        Intent intent = mContext.getIntent();
        // The value is cast from Serializable, so a non-ExamBean stored under "examBean" throws
        // ClassCastException here.
        examBean = (ExamBean) intent.getSerializableExtra("examBean");
        card_type = intent.getStringExtra("card_type");
        if (examBean == null) {
            ToastUtil.toastCenter(mContext, "没有获取到考试信息！");
            // finish() only asks the system to close the screen and does not return from this
            // method, so the title and presenter setup below still run.
            mContext.finish();
        }

        tv_title.setText("考试信息");
        iv_back.setVisibility(View.VISIBLE);

        // The presenter gets mContext, which is this screen, as the object it works on.
        mPresenter = new ExamDetailPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getExamInfo();
    }

}
