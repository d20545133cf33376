/*
 * Adapter for a row of tab titles inside a vlayout DelegateAdapter, highlighting the selected
 * title. mPosition is the only selection state. onBindViewHolder draws the matching item bold,
 * 18sp and dark with its underline shown, and every other item normal, 14sp and light with the
 * underline hidden. A tap stores the new position and passes it to the ItemClickListener but does
 * not redraw; the highlight moves only after a rebind, such as the notifyDataSetChanged in
 * setPosition.
 */
package com.talvedor.learningplatform.main.my.order;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;

import java.util.List;

//头部titleBar
public class OrderTitleAdapter extends DelegateAdapter.Adapter<OrderTitleAdapter.ViewHolder> {
    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides how this section is laid
     * out.
     */
    private LayoutHelper layoutHelper;
    private List<String> mList;
    /**
     * Captured from the parent in onCreateViewHolder and used in onBindViewHolder for colours, so
     * binding depends on a holder having been created first.
     */
    private Context context;
    private int mPosition = 0;//默认选中位置

    private ItemClickListener itemClickListener;

    /**
     * mPosition is the index highlighted at first; a value outside 0 to size-1 highlights nothing.
     */
    public OrderTitleAdapter(LayoutHelper layoutHelper, List<String> mList, int mPosition) {
        this.layoutHelper = layoutHelper;
        this.mList = mList;
        this.mPosition = mPosition;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_order_title, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position));
        if (mPosition == position) {
            holder.view_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_name.setTextSize(18);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_333));
        } else {
            holder.view_line.setVisibility(View.INVISIBLE);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_name.setTextSize(14);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_BBB));
        }

        // position is captured when the item is bound, so the listener reports the index as of the
        // last bind.
        holder.itemView.setOnClickListener(view -> {
            mPosition = position;
            if (itemClickListener != null) {
                itemClickListener.clickItemListener(position);
            }
        });
    }

    //刷新选中位置
    public void setPosition(int position) {
        // Rebinds every item so the old highlight is cleared and the new one drawn; for example,
        // moving from 0 to 2 restyles both items.
        mPosition = position;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, and its size is the number of tabs.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
