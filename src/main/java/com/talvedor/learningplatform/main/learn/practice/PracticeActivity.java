/*
 * Screen that lists practice exams. It styles the system bars, shows the back arrow and hands its
 * bound views to a PracticePresenter. The presenter builds the list, wires the search box and
 * filter pickers, and loads the first results.
 */
package com.talvedor.learningplatform.main.learn.practice;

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

public class PracticeActivity extends BaseActivity {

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
    PracticePresenter mPresenter;

    @Override
    public void initWindows() {
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The status and navigation bar colour setters need API 21, so older devices keep their
        // default bar colours. The white status bar pairs with the dark icons requested above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置底部Nav栏 颜色
            window.setNavigationBarColor(getResources().getColor(R.color.color_333));
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        // The presenter casts the activity to PracticeActivity. Call order matters: setAdapter
        // creates the adapters and pickers that setOnListener attaches to, and initRequest fills
        // the list they display.
        mPresenter = new PracticePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.initRequest();
    }

    @Override
    public int getLayId() {
        return R.layout.activity_exam_practice;
    }
}
