/*
 * Attaches ChapterPracticeActivity's views to its annotated fields through ButterKnife's Utils
 * lookups, and detaches them in unbind. The one-argument constructor searches the activity
 * window's decor view, so the content layout must already be set when the binding is built. Each
 * lookup is required: a missing id or a view of another type ends in an exception rather than a
 * null field.
 */
package com.talvedor.learningplatform.main.learn.chapter_practice;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qyq.circleprogress.CircleProgress;
import com.talvedor.learningplatform.R;

public class ChapterPracticeActivity_ViewBinding implements Unbinder {
  private ChapterPracticeActivity target;

  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the view is missing or
    // has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.c_layout_msg = Utils.findRequiredViewAsType(source, R.id.c_layout_msg, "field 'c_layout_msg'", ConstraintLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cp_right = Utils.findRequiredViewAsType(source, R.id.cp_right, "field 'cp_right'", CircleProgress.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_learn_gone = Utils.findRequiredViewAsType(source, R.id.tv_learn_gone, "field 'tv_learn_gone'", TextView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_sum_count = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tv_sum_count'", TextView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ChapterPracticeActivity target = this.target;
    // A second unbind call finds target null and throws, so unbinding can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is no
    // longer reachable through them after unbind.
    target.tv_title = null;
    target.iv_back = null;
    target.c_layout_msg = null;
    target.tv_content = null;
    target.cp_right = null;
    target.tv_progress = null;
    target.tv_learn_gone = null;
    target.tv_right_num = null;
    target.tv_sum_count = null;
    target.rv_home = null;
  }
}
