/*
 * Binds and releases the view fields of ReadBookDetailActivity in the ButterKnife style. The
 * constructor looks up each id under a root view and stores the result in the matching activity
 * field, and unbind sets those fields back to null. The single-argument constructor uses the
 * window's decor view as the root, so the activity's content view must already be set when it
 * runs.
 */
package com.talvedor.learningplatform.main.home.readbook.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class ReadBookDetailActivity_ViewBinding implements Unbinder {
  private ReadBookDetailActivity target;

  public ReadBookDetailActivity_ViewBinding(ReadBookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class; the
   * quoted field name is used in that error message.
   */
  public ReadBookDetailActivity_ViewBinding(ReadBookDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_read_title = Utils.findRequiredViewAsType(source, R.id.tv_read_title, "field 'tv_read_title'", TextView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.current_price = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'current_price'", TextView.class);
    target.normal_price = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'normal_price'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.iv_fm = Utils.findRequiredViewAsType(source, R.id.iv_fm, "field 'iv_fm'", ImageView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.rv_title_type = Utils.findRequiredViewAsType(source, R.id.rv_title_type, "field 'rv_title_type'", RecyclerView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.tv_detail_buy = Utils.findRequiredViewAsType(source, R.id.tv_detail_buy, "field 'tv_detail_buy'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadBookDetailActivity target = this.target;
    // A second unbind call fails here rather than doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding its old views after unbinding.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_read_title = null;
    target.tv_show = null;
    target.current_price = null;
    target.normal_price = null;
    target.tv_buy = null;
    target.iv_fm = null;
    target.rv_home = null;
    target.rv_title_type = null;
    target.tv_read = null;
    target.tv_detail_buy = null;
  }
}
