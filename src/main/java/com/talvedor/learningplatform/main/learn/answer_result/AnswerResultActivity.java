/*
 * Shows the result screen after an answering session. It inflates the result layout and creates
 * the presenter, which reads the intent and grades the answers. It then asks the presenter to fill
 * the answer list and wire up clicks. The hardware back key goes to the presenter's own back
 * handling instead of the default.
 */
package com.talvedor.learningplatform.main.learn.answer_result;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class AnswerResultActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.c_layout_title)
    ConstraintLayout c_layout_title;

    @BindView(R.id.tv_all_result)
    TextView tv_all_result;

    @BindView(R.id.tv_error_result)
    TextView tv_error_result;

    @BindView(R.id.rv_check_answer)
    RecyclerView rv_check_answer;


    AnswerResultPresenter mPresenter;


    @Override
    public int getLayId() {
        return R.layout.activity_answer_result;
    }

    @Override
    public void initData() {
        // The constructor reads the intent and computes the counts that setAdapter later shows, so
        // it has to run before the calls below.
        mPresenter = new AnswerResultPresenter(mContext);
        // 没有结果数据时 presenter 已关闭本页
        if (isFinishing()) return;
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        StatusBarUtil.setStatusBarMode(this,true, R.color.transparent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; returning true skips the default finish, so the
        // presenter alone chooses where back leads, and for a mode it does not handle nothing
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
