/*
 * Binds the video activity's back arrow, title, bottom view and list from a root view by id,
 * checking each type, and clears them again in unbind.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class HospitalVideoActivity_ViewBinding implements Unbinder {
  private HospitalVideoActivity target;

  public HospitalVideoActivity_ViewBinding(HospitalVideoActivity target) {
    // Uses the window's decor view as the root, so binding has to follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalVideoActivity_ViewBinding(HospitalVideoActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HospitalVideoActivity target = this.target;
    // Clearing twice throws, because the first unbind already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.view_bottom = null;
    target.rv_home = null;
  }
}
