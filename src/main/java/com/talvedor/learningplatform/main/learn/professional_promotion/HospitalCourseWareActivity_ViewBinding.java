/*
 * Fills the activity's view fields from its layout and clears them again. Each lookup finds a view
 * by id under a root view, checks its type, and stores it on the target; unbind releases the
 * target and the views.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class HospitalCourseWareActivity_ViewBinding implements Unbinder {
  private HospitalCourseWareActivity target;

  public HospitalCourseWareActivity_ViewBinding(HospitalCourseWareActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalCourseWareActivity_ViewBinding(HospitalCourseWareActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the layout or the view is of another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HospitalCourseWareActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.view_bottom = null;
    target.rv_home = null;
  }
}
