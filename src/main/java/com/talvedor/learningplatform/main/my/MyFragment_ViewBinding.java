/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view by id
 * and casts it into the fragment's field. For the six clickable ids it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses all of this: it nulls
 * the fields and detaches the listeners, and it may run only once.
 */
package com.talvedor.learningplatform.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is nulled on the first unbind, which also
   * marks the binding as cleared.
   */
  private MyFragment target;

  /**
   * The click views are stored apart from the fragment's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View ivMessageClickView;

  private View tvBrowseClickView;

  private View tvPerfectClickView;

  private View tvCustomerClickView;

  private View tvOpinionClickView;

  private View tvSetClickView;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvBelong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tvBelong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_browse, "field 'tvBrowse' and method 'onViewClicked'");
    target.tvBrowse = Utils.castView(view, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    tvBrowseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_perfect, "field 'tvPerfect' and method 'onViewClicked'");
    target.tvPerfect = Utils.castView(view, R.id.tv_perfect, "field 'tvPerfect'", TextView.class);
    tvPerfectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    tvCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion, "field 'tvOpinion' and method 'onViewClicked'");
    target.tvOpinion = Utils.castView(view, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
    tvOpinionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    tvSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessage = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvMobile = null;
    target.tvBelong = null;
    target.tvBrowse = null;
    target.tvPerfect = null;
    target.tvCustomer = null;
    target.tvOpinion = null;
    target.tvSet = null;

    // Each listener captures target, so removing them lets the fragment be released even while the
    // views are still alive.
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
    tvBrowseClickView.setOnClickListener(null);
    tvBrowseClickView = null;
    tvPerfectClickView.setOnClickListener(null);
    tvPerfectClickView = null;
    tvCustomerClickView.setOnClickListener(null);
    tvCustomerClickView = null;
    tvOpinionClickView.setOnClickListener(null);
    tvOpinionClickView = null;
    tvSetClickView.setOnClickListener(null);
    tvSetClickView = null;
  }
}
