/*
 * Binds the category picker's title, back button and expandable list into the activity's fields,
 * and clears them again on unbind.
 */
package com.talvedor.learningplatform.main.learn.classify;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class ClassifyTypeActivity_ViewBinding implements Unbinder {
  private ClassifyTypeActivity target;

  public ClassifyTypeActivity_ViewBinding(ClassifyTypeActivity target) {
    // Uses the window's decor view as the root, so the views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyTypeActivity_ViewBinding(ClassifyTypeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.elv_classify = Utils.findRequiredViewAsType(source, R.id.elv_classify, "field 'elv_classify'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ClassifyTypeActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.elv_classify = null;
  }
}
