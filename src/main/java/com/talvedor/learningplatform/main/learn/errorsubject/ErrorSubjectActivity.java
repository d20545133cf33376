/*
 * Drives the wrong-answer question screen through an ErrorSubjectPresenter. initData creates the
 * presenter and has it load data, attach the adapter and wire listeners, in that order, then sets
 * a white status bar with dark mode on. Every onResume asks the presenter to refresh, so the list
 * reloads each time the screen comes back to the front.
 */
package com.talvedor.learningplatform.main.learn.errorsubject;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class ErrorSubjectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    ErrorSubjectPresenter presenter;

    @Override
    public int getLayId() {
        return R.layout.activity_error_subject;
    }

    @Override
    public void initData() {
        // onResume calls straight into this field, so initData has to run before the first resume
        // or the refresh throws on a null presenter.
        presenter = new ErrorSubjectPresenter(mContext);
        presenter.initData();
        presenter.setAdapter();
        presenter.setOnListener();
        StatusBarUtil.setStatusBarMode(this,true, R.color.color_white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取做错的题
        presenter.updateData();
    }

}
