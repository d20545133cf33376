/*
 * Shows question cards in a pager for several modes, among them a timed exam, online and chapter
 * practice, error questions, a mock exam and reviews of finished papers. initData builds an
 * AnswerCardPresenter and sets up its adapter and listeners. It then reads the static
 * AnswerCardPresenter.cardType string to configure the title, timer and bottom bar, and to start
 * that mode's loading. Later stops, restarts, new intents and the back and home keys are passed on
 * or handled according to the same string.
 */
package com.talvedor.learningplatform.answercard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.utils.ToastUtil;

public class AnswerCardActivity extends BaseActivity {
    @BindView(R.id.c_layout_background)
    ConstraintLayout c_layout_background;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time_show)
    TextView tv_time_show;
    @BindView(R.id.ll_pager_detail)
    LinearLayout pagerDetail;
    @BindView(R.id.vp_pager)
    ViewPager mPager;
    @BindView(R.id.ll_bottom_card)
    LinearLayout ll_bottom_card;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_note)
    LinearLayout ll_note;
    @BindView(R.id.ll_mark)
    LinearLayout ll_mark;
    @BindView(R.id.ll_model)
    LinearLayout ll_model;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    /**
     * Created in initData; the lifecycle and key handlers below call it without a null check.
     */
    private AnswerCardPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_answer_card;
    }

    @Override
    public void initWindows() {
        //修改状态栏文字颜色
        setColor(R.color.color_333, R.color.color_white);
    }

    /**
     * Nvcolor colours the bottom navigation bar and Svcolor the top status bar, both given as
     * colour resource ids. The light-status-bar flag replaces any other system UI flags set on the
     * decor view, and it is set whatever the version.
     */
    public void setColor(int Nvcolor, int Svcolor) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0以上
            //底部导航栏
            getWindow().setNavigationBarColor(getResources().getColor(Nvcolor));
            //顶部状态栏
            getWindow().setStatusBarColor(getResources().getColor(Svcolor));
        }
    }

    @Override
    public void initData() {
        mPresenter = new AnswerCardPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        // Loaded once and used as the title's left drawable only in modes "5" and "9".
        Drawable share = mContext.getResources().getDrawable(R.mipmap.icon_share_down, null);
        // Modes are matched as exact strings, so "9_result" is not caught by "9", and an unmatched
        // value loads nothing. Only "5" fetches the paper time, and only "5" and "9" keep the time
        // view visible.
        if ("5".equals(AnswerCardPresenter.cardType)) {//考试
            tv_title.setCompoundDrawables(share, null, null, null);
            ll_bottom_card.setVisibility(View.VISIBLE);
            mPresenter.getPaperTime();
            mPresenter.getExamCardData();
        } else if ("7".equals(AnswerCardPresenter.cardType)) {//在线练习
            tv_title.setText("在线练习");
            tv_title.setCompoundDrawables(null, null, null, null);
            ll_bottom_card.setVisibility(View.VISIBLE);
            tv_time_show.setVisibility(View.GONE);
            mPresenter.getExamCardData();
        } else if ("6".equals(AnswerCardPresenter.cardType)) {//正式考试解析
            tv_title.setText("已考试卷");
            ll_bottom_card.setVisibility(View.GONE);
            tv_time_show.setVisibility(View.GONE);
            // This is the only mode that hides the bottom card bar.
            mPresenter.getResultData(getIntent());
        } else if ("8".equals(AnswerCardPresenter.cardType)) {//错题
            ll_bottom_card.setVisibility(View.VISIBLE);
            tv_time_show.setVisibility(View.GONE);
            mPresenter.getErrorData(getIntent());
        }else if ("9".equals(AnswerCardPresenter.cardType)) {//模拟考试
            tv_title.setCompoundDrawables(share, null, null, null);
            ll_bottom_card.setVisibility(View.VISIBLE);
            mPresenter.getMockExam(getIntent());
        }else if ("9_result".equals(AnswerCardPresenter.cardType)) {//模拟考试解析
            tv_title.setText("模拟考试解析");
            tv_title.setCompoundDrawables(null, null, null, null);
            ll_bottom_card.setVisibility(View.VISIBLE);
            tv_time_show.setVisibility(View.GONE);
            mPresenter.getResultData(getIntent());
        }else if ("10".equals(AnswerCardPresenter.cardType)) {//章节练习
            tv_title.setCompoundDrawables(null, null, null, null);
            ll_bottom_card.setVisibility(View.VISIBLE);
            tv_time_show.setVisibility(View.GONE);
            mPresenter.getChapterPractice(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every mode but "5" reloads result data from the new intent, which is passed on directly;
        // getIntent() still returns the launching intent because setIntent is not called.
        if (!"5".equals(AnswerCardPresenter.cardType)) {
            mPresenter.getResultData(intent);
        }
    }

    public AnswerCardPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter's countdown stops after the framework's onStop, on every stop and not only
        // when finishing; onRestart starts it again with the time left.
        mPresenter.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: in "5" and "9" the presenter decides what happens, and in every
        // other mode the screen finishes at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("5".equals(AnswerCardPresenter.cardType)||"9".equals(AnswerCardPresenter.cardType)) {
                mPresenter.back();
            } else {
                finish();
            }
            return true;
        }
        // Home is consumed with a toast only in "5"; other modes and all other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("5".equals(AnswerCardPresenter.cardType)) {
                ToastUtil.toastCenter(mContext, "考试模式下不允许切屏！");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
