/*
 * Hosts the order detail screen, which MyOrderPresenter opens with the selected tab index in the
 * "type" extra. The activity supplies the layout and its views by id. In initData it creates an
 * OrderDetailPresenter and calls its initData, setAdapter and setOnListener in that order, then
 * sets the status bar mode with color_white.
 */
package com.talvedor.learningplatform.main.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Every field is package-private, so classes in this package can reach the views directly, as
     * MyOrderPresenter does with MyOrderActivity's fields. Each id must exist in the layout for
     * binding to succeed.
     */
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_num_2)
    TextView tvNum2;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.con_layout_wait)
    ConstraintLayout conLayoutWait;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_uploading)
    ImageView ivUploading;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_rise)
    TextView tvRise;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.card_view_top)
    CardView cardViewTop;
    @BindView(R.id.card_view_bottom)
    CardView cardViewBottom;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    public void initData() {
        // The presenter lives only in this local variable; the activity keeps no field referring
        // to it after initData returns.
        OrderDetailPresenter mPresenter = new OrderDetailPresenter(mContext);
        mPresenter.initData();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
    }

    @Override
    public int getLayId() {
        return R.layout.activity_order_detail;
    }
}
