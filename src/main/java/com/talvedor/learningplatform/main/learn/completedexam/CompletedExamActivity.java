/*
 * Hosts the completed-exam list screen: the base activity inflates the layout from getLayId, and
 * the injected views are handed to CompletedExamPresenter, which fills and drives them. initData
 * builds the presenter and starts the first load, and initWindows colours the system bars.
 */
package com.talvedor.learningplatform.main.learn.completedexam;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;

/**
 * @Description: 已完成试卷页-主界面
 */
public class CompletedExamActivity extends BaseActivity {

    /**
     * Created in initData; it reaches back into this activity's bound view fields directly.
     */
    CompletedExamPresenter mPresenter;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    @Override
    public int getLayId() {
        return R.layout.activity_completed_exam_list;
    }

    @Override
    public void initData() {
        // The count shown here is only a starting value; a successful list request replaces the
        // whole title with the real number.
        tv_title.setText("已考试卷(0)场");
        iv_back.setVisibility(View.VISIBLE);

        // The presenter reads the bound views, so it can only be built after view injection.
        // setAdapter must run before setOnListener, which attaches listeners to the adapters it
        // creates. initRequest comes last because its response writes into those adapters.
        mPresenter = new CompletedExamPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.initRequest();
    }

    @Override
    public void initWindows() {
        //状态栏使用浅色模式，状态栏图标显示为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The navigation bar and status bar colour setters exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置虚拟按键的颜色
            window.setNavigationBarColor(getResources().getColor(R.color.color_333));
            //设置statusBar颜色
            window.setStatusBarColor(Color.WHITE);
        }
    }
}
