/*
 * Binds the five annotated view fields of HosActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity's whole decor view, and a missing or mistyped
 * view fails with an exception naming the field.
 */
package com.talvedor.learningplatform.main.my.hos;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class HosActivity_ViewBinding implements Unbinder {
  private HosActivity target;

  public HosActivity_ViewBinding(HosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HosActivity_ViewBinding(HosActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    HosActivity target = this.target;
    // unbind may run only once; a repeated call throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding no longer holds the activity.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_hospital = null;
    target.tv_department = null;
    target.btn_submit = null;
  }
}
