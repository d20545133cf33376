/*
 * Binds the four annotated view fields of FeedBackActivity by id and clears them on unbind. The
 * one-argument constructor searches the whole decor view, and a missing or mistyped view fails
 * with an exception naming the field.
 */
package com.talvedor.learningplatform.main.my.feed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws rather than clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first so this binding stops holding the activity.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_feedback = null;
    target.btn_submit = null;
  }
}
