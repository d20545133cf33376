/*
 * Butter Knife binding for ReadBookActivity. The constructor looks up each view by id under the
 * given root and assigns it to the activity's field, failing if a view is missing or has the wrong
 * type. unbind clears those fields and may be called only once.
 */
package com.talvedor.learningplatform.main.home.readbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class ReadBookActivity_ViewBinding implements Unbinder {
  private ReadBookActivity target;

  public ReadBookActivity_ViewBinding(ReadBookActivity target) {
    // Uses the window's decor view as the search root, so the whole screen is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReadBookActivity_ViewBinding(ReadBookActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv_top_type = Utils.findRequiredViewAsType(source, R.id.rv_top_type, "field 'rv_top_type'", RecyclerView.class);
    target.rv_km_type = Utils.findRequiredViewAsType(source, R.id.rv_km_type, "field 'rv_km_type'", RecyclerView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadBookActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title = null;
    target.rv_top_type = null;
    target.rv_km_type = null;
    target.rv_home = null;
  }
}
