package com.talvedor.learningplatform.main.learn.collectsubject;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;
import com.talvedor.learningplatform.main.learn.LearnFragment;

/*收藏的题目界面*/
public class CollectSubjectActivity extends BaseActivity {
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

    CollectSubjectPresenter mPresenter;

    @Override
    public void initData() {
        // onResume reads mPresenter, so it must be assigned here before the activity resumes. The
        // adapter is set before the listeners are attached.
        mPresenter = new CollectSubjectPresenter(mContext);
        mPresenter.initData();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first show. Index 0 and index 2 choose different
        // collect calls, each with the selected tab's range; any other index leaves the list as it
        // is.
        if (LearnFragment.index == 0) {
            mPresenter.getCollectList(mPresenter.mListTitle.get(mPresenter.mPosition));
        } else if (LearnFragment.index == 2) {
            mPresenter.getCollectList_person(mPresenter.mListTitle.get(mPresenter.mPosition));
        }
    }

    @Override
    public int getLayId() {
        return R.layout.activity_error_subject;
    }
}
