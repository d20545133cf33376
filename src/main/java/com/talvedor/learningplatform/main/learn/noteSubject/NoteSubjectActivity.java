/*
 * Shows the user's notes screen. ButterKnife binds the layout's views, and initData hands them to
 * a NoteSubjectPresenter, which sets up titles, adapters and listeners in that order before the
 * status bar is styled. Each time the screen resumes, it reloads the note list for the tab the
 * presenter holds as selected.
 */
package com.talvedor.learningplatform.main.learn.noteSubject;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;
import com.talvedor.learningplatform.main.learn.LearnFragment;

/**
 * 错题笔记   共用
 */
public class NoteSubjectActivity extends BaseActivity {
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

    /**
     * Created in initData; onResume reads its mListTitle and mPosition, so it must exist before
     * the first resume.
     */
    NoteSubjectPresenter presenter;

    @Override
    public int getLayId() {
        return R.layout.activity_error_subject;
    }

    @Override
    public void initData() {
        presenter = new NoteSubjectPresenter(mContext);
        // The order matters: initData creates the layout manager, the delegate adapter and the
        // title adapter that setAdapter attaches, and setOnListener registers on the adapters that
        // setAdapter builds.
        presenter.initData();
        presenter.setAdapter();
        presenter.setOnListener();
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
    }

    /**
     * Reloads the notes of the selected tab's range on each resume. Index 0 uses the general list
     * and index 2 the personal one. Any other index loads nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LearnFragment.index == 0) {
            presenter.getNoteList(presenter.mListTitle.get(presenter.mPosition));
        } else if (LearnFragment.index == 2) {
            presenter.getNoteList_person(presenter.mListTitle.get(presenter.mPosition));
        }
    }
}
