/*
 * Binds RecommendActivity's back icon, title text and two lists by resource id, through the
 * ButterKnife Unbinder contract. findRequiredViewAsType fails at once if an id is missing or the
 * view has a different type, so the layout must contain all four ids. unbind sets every bound
 * field to null and can run only once.
 */
package com.talvedor.learningplatform.main.home.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // With no root view given, the window's decor view is searched, which covers the activity's
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_title_list = Utils.findRequiredViewAsType(source, R.id.rv_title_list, "field 'rv_title_list'", RecyclerView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rv_title_list = null;
    target.rv_home = null;
  }
}
