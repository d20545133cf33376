/*
 * Butter Knife-style binder that wires the order-detail screen's views into fields of
 * OrderDetailActivity and later clears them. The constructor looks up each field by its view id
 * inside a source view and stores the typed result directly in the activity's package-visible
 * fields, so the activity's layout must already be set when the binder is created. The target
 * stays in this binder until unbind nulls it and every field, and after that the binder cannot be
 * used again. OrderDetailPresenter reads these fields, so it can only run between binding and
 * unbinding.
 */
package com.talvedor.learningplatform.main.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which activity to clear; null means unbinding has already happened.
   */
  private OrderDetailActivity target;

  /**
   * Binds against the window's decor view, which contains the activity's whole content layout.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view found is not of the requested
   * class; the quoted field name is used in that error message.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.cardViewTop = Utils.findRequiredViewAsType(source, R.id.card_view_top, "field 'cardViewTop'", CardView.class);
    target.cardViewBottom = Utils.findRequiredViewAsType(source, R.id.card_view_bottom, "field 'cardViewBottom'", CardView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivUploading = Utils.findRequiredViewAsType(source, R.id.iv_uploading, "field 'ivUploading'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.conLayoutWait = Utils.findRequiredViewAsType(source, R.id.con_layout_wait, "field 'conLayoutWait'", ConstraintLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // No class is requested here, so whatever view carries this id is accepted as a plain View;
    // the same holds for viewLine2.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tvNum2'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.tvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'tvRise'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call fails at once instead of nulling fields on an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Dropping each view reference means the activity no longer holds views from a layout that is
    // being torn down; any access after this point sees null.
    target.cardViewTop = null;
    target.cardViewBottom = null;
    target.iv_back = null;
    target.title = null;
    target.ivUploading = null;
    target.tvFinish = null;
    target.ivFinish = null;
    target.tvState = null;
    target.tvTime = null;
    target.conLayoutWait = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvNum = null;
    target.viewLine = null;
    target.tvNum2 = null;
    target.tvPriceTotal = null;
    target.tvFreight = null;
    target.tvPayPrice = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvInvoice = null;
    target.tvRise = null;
    target.viewLine2 = null;
  }
}
