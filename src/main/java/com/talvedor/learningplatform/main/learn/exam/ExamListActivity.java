/*
 * Screen that shows the exam list. It binds a back button, a title, a search field, a clear icon
 * and the list, and leaves all behaviour to ExamListPresenter. initData creates the presenter,
 * then sets up its adapters and then its listeners, in that order. onResume reloads the list
 * through that presenter, so it needs initData to have run first, or mPresenter is still null.
 */
package com.talvedor.learningplatform.main.learn.exam;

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
 * 考试列表页面
 */
public class ExamListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回键
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.et_search)
    EditText et_search;//搜索输入框
    @BindView(R.id.iv_clear)
    ImageView iv_clear;//清空文字
    @BindView(R.id.rv_home)
    RecyclerView rv_home;//主体需要展示的列表

    ExamListPresenter mPresenter;

    @Override
    public void initWindows() {
        //浅色状态栏，深色图标
        // The light status bar flag gives dark icons, which stay readable on the white status bar
        // set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setNavigationBarColor and setStatusBarColor exist only from API 21, so older devices
        // keep their default bar colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.color_333));
            window.setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refetches with the current filters each time the screen returns, for example after
        // closing an exam detail page.
        mPresenter.initRequest();
    }

    @Override
    public int getLayId() {
        return R.layout.activity_exam_list;
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);

        // The presenter casts mContext to ExamListActivity, so this activity must be what is
        // passed here.
        mPresenter = new ExamListPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
