/*
 * Sets up the order-detail screen from the launching intent: it reads an integer "type" extra,
 * styles the two cards and the title bar, and switches the same views between two states. Type 1
 * shows the waiting block with the cancel and pay actions. Any other value, including the default
 * 0 when the extra is missing, shows the finished state instead.
 */
package com.talvedor.learningplatform.main.my.order;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.utils.CardUtils;

public class OrderDetailPresenter extends BasePresenter {
    protected OrderDetailActivity mContext;
    /**
     * Copied from the intent in initData and read only there.
     */
    protected int type = 0;//进入订单类型，1待付款

    public OrderDetailPresenter(Activity mActivity) {
        super(mActivity);
        mContext = (OrderDetailActivity) mActivity;
    }

    protected void initData() {
        type = mContext.getIntent().getIntExtra("type", 0);
        Log.e("页面类型", type + "");
        // Both shadow colours of each card come from the same colour resource.
        CardUtils.setCardShadowColor(mContext.cardViewTop, mContext.getResources().getColor(R.color.color_blue_178), mContext.getResources().getColor(R.color.color_blue_178));
        CardUtils.setCardShadowColor(mContext.cardViewBottom, mContext.getResources().getColor(R.color.color_blue_178), mContext.getResources().getColor(R.color.color_blue_178));
        mContext.title.setText("订单详情");
        mContext.iv_back.setVisibility(View.VISIBLE);
        // Back just finishes the activity.
        mContext.iv_back.setOnClickListener(view -> mContext.finish());
        // Each branch sets all six views explicitly, so the result does not depend on their
        // initial visibility in the layout. ivFinish uses INVISIBLE and keeps its space, while the
        // others use GONE.
        if (type == 1) {
            mContext.ivFinish.setVisibility(View.INVISIBLE);
            mContext.tvFinish.setVisibility(View.GONE);
            mContext.conLayoutWait.setVisibility(View.VISIBLE);
            mContext.tvCancel.setVisibility(View.VISIBLE);
            mContext.tvPay.setVisibility(View.VISIBLE);
            mContext.viewLine2.setVisibility(View.VISIBLE);
        } else {
            mContext.ivFinish.setVisibility(View.VISIBLE);
            mContext.tvFinish.setVisibility(View.VISIBLE);
            mContext.conLayoutWait.setVisibility(View.GONE);
            mContext.tvCancel.setVisibility(View.GONE);
            mContext.tvPay.setVisibility(View.GONE);
            mContext.viewLine2.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setOnListener() {

    }
}
