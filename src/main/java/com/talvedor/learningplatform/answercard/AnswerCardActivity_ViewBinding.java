/*
 * Fills AnswerCardActivity's @BindView fields with views looked up by id, and clears them again on
 * unbind, under ButterKnife's Unbinder contract.
 */
package com.talvedor.learningplatform.answercard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class AnswerCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private AnswerCardActivity target;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set when this is built.
   */
  public AnswerCardActivity_ViewBinding(AnswerCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root view that contains all twelve ids.
   */
  public AnswerCardActivity_ViewBinding(AnswerCardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted
    // field name goes into that error message.
    target.c_layout_background = Utils.findRequiredViewAsType(source, R.id.c_layout_background, "field 'c_layout_background'", ConstraintLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time_show = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'tv_time_show'", TextView.class);
    target.pagerDetail = Utils.findRequiredViewAsType(source, R.id.ll_pager_detail, "field 'pagerDetail'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mPager'", ViewPager.class);
    target.ll_bottom_card = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'll_bottom_card'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", LinearLayout.class);
    target.ll_mark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'll_mark'", LinearLayout.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerCardActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be freed even while the activity object is
    // still held.
    target.c_layout_background = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_time_show = null;
    target.pagerDetail = null;
    target.mPager = null;
    target.ll_bottom_card = null;
    target.ll_error = null;
    target.ll_note = null;
    target.ll_mark = null;
    target.ll_model = null;
    target.ll_submit = null;
  }
}
