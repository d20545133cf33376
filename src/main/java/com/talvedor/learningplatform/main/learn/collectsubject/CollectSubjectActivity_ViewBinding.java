/*
 * Looks up five views in the activity's layout and stores them in its annotated fields. unbind
 * nulls those fields again. Each lookup fails with an exception naming the field if its id is
 * missing or the view has the wrong type.
 */
package com.talvedor.learningplatform.main.learn.collectsubject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class CollectSubjectActivity_ViewBinding implements Unbinder {
  private CollectSubjectActivity target;

  public CollectSubjectActivity_ViewBinding(CollectSubjectActivity target) {
    // The decor view is used as the root, so this must run after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectSubjectActivity_ViewBinding(CollectSubjectActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectSubjectActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.ivCalendar = null;
    target.rvData = null;
  }
}
