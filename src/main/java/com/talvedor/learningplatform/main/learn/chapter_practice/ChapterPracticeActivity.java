/*
 * Chapter practice screen that passes its work to a presenter. initData builds the presenter, sets
 * up its adapter and listeners, and sets the status bar mode with a white colour. Every onResume
 * calls checkAppVip and then getChapterApi on it.
 */
package com.talvedor.learningplatform.main.learn.chapter_practice;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.qyq.circleprogress.CircleProgress;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class ChapterPracticeActivity extends BaseActivity {
    /**
     * The bound fields are package-private because ButterKnife assigns them from a class in the
     * same package; making them private would break binding.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.c_layout_msg)
    ConstraintLayout c_layout_msg;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.cp_right)
    CircleProgress cp_right;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_learn_gone)
    TextView tv_learn_gone;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tv_sum_count)
    TextView tv_sum_count;
    @BindView(R.id.rv_home)
    ExpandableListView rv_home;
    ChapterPracticePresenter mPresenter;

    @Override
    public void initData() {
        mPresenter = new ChapterPracticePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        StatusBarUtil.setStatusBarMode(this, true,
                R.color.color_white);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, so chapter data is fetched again
        // each time. It relies on initData having created mPresenter beforehand.
        super.onResume();
        mPresenter.checkAppVip();
        mPresenter.getChapterApi();
    }

    @Override
    public int getLayId() {
        return R.layout.activity_chapter_practice;
    }
}
