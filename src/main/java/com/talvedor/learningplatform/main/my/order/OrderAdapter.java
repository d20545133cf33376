/*
 * Binds order rows for a vlayout DelegateAdapter. Every row is drawn the same way: its look
 * depends only on the tab index set through setState, not on the list contents. The list only
 * fixes how many rows there are. A row click is reported through the ItemClickListener with that
 * row's position.
 */
package com.talvedor.learningplatform.main.my.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;

import java.util.List;

public class OrderAdapter extends DelegateAdapter.Adapter<OrderAdapter.ViewHolder>{

    private LayoutHelper layoutHelper;
    private List<String> mList;
    private ItemClickListener itemClickListener;
    /**
     * Tab index set through setState. Values 0 and 2 draw a finished order, and 1 draws an unpaid
     * order with a countdown line.
     */
    private int mPositionTitle = 0;
    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder uses it for color lookups,
     * which works because a holder is always created before it is bound.
     */
    private Context mContext;

    public OrderAdapter(LayoutHelper layoutHelper, List<String> mList) {
        this.layoutHelper = layoutHelper;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_order, parent, false);
        return new OrderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAdapter.ViewHolder holder, final int position) {
        // The countdown text is fixed here. Traced through: the lead-in is 4 characters, so
        // colorStart is 4 and colorEnd is 13 for the 9-character time. The tail starts at 13 and
        // ends at 16, the full length, so the spans cover 0 to 4, 4 to 13 and 13 to 16.
        String prompt = "订单将在" + "00时29分30秒" + "后关闭";
        int colorStart = prompt.indexOf("00时29分30秒");
        int colorEnd = colorStart + 9;
        int colorStart2 = prompt.indexOf("后关闭");
        int colorEnd2 = colorStart2 + 3;
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the old
        // price is drawn crossed out on every bind.
        holder.tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Only values 0, 1 and 2 set the state, button and time views; any other value leaves them
        // as they are.
        switch (mPositionTitle){
            case 0:
                holder.tv_state.setText("交易完成");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_52C41A));
                // Finished orders hide the cancel and pay buttons and show only the view button.
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_see.setVisibility(View.VISIBLE);
                holder.tv_time.setText("交易时间：2021-06-16 09:30:30");
                break;
            case 1:
                holder.tv_state.setText("待付款");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_F81515));
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.VISIBLE);
                holder.tv_see.setVisibility(View.GONE);

                // Spans over one builder let a single TextView show several colors: color_888888
                // for the lead-in and the tail, and color_F81515 for the time.
                SpannableStringBuilder style = new SpannableStringBuilder(prompt);
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_888888))
                        , 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F81515))
                        , colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_888888))
                        , colorStart2, colorEnd2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tv_time.setText(style);
                break;
            case 2:
                holder.tv_state.setText("交易完成");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_52C41A));
                holder.tv_see.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_time.setText("交易时间：2021-06-16 09:30:30");
                break;
            default:
                break;
        }
        // 监听事件处理 写在这里
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickItemListener(position);// 单击事件
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the tab index and rebinds every row, since each row's look depends on it.
     */
    protected void setState(int position) {
        this.mPositionTitle = position;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count comes only from the list's size. The list is the same object the
        // constructor received, so changes to it are seen here.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price_old;
        TextView tv_state;
        TextView tv_cancel;
        TextView tv_pay;
        TextView tv_see;
        TextView tv_time;
        TextView tv_price;
        TextView tv_name;
        ImageView iv_photo;


        /**
         * tv_price and tv_name are looked up but not written here. iv_photo is never looked up, so
         * it stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_price_old = itemView.findViewById(R.id.tv_price_old);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_pay = itemView.findViewById(R.id.tv_pay);
            tv_see = itemView.findViewById(R.id.tv_see);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
