/*
 * Shows InfoBean entries as rows in a vlayout section, each row pairing an item's name on the left
 * with its title on the right. The adapter keeps its own copy of the list; setNewData replaces it
 * and resets count to the new size. getItemCount caps count at ShowNum, so at most that many rows
 * appear: three unless setSHowNumber changes it. Row colours alternate by position, and a tap is
 * passed on as the row position to the listener set with setItemClickListener.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.main.home.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题加列表
 */
public class TitleInfoListAdapter extends DelegateAdapter.Adapter<TitleInfoListAdapter.ViewHolder>  {

    /**
     * Upper bound on visible rows; getItemCount returns the smaller of this and count.
     */
    private int ShowNum = 3;

    private LayoutHelper layoutHelper;
    /**
     * Row count before the ShowNum cap: the constructor keeps the value it is given, while
     * setNewData sets it to the list size.
     */
    private int count;
    private Context mContext;
    private List<InfoBean> data = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * The list is copied into data, so later changes to the caller's list do not reach the adapter
     * until setNewData is called.
     */
    public TitleInfoListAdapter(LayoutHelper layoutHelper, int count, List<InfoBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }

    /**
     * A null list is ignored and leaves the previous rows and count in place.
     */
    public void setNewData(List<InfoBean> data) {
        if (null != data) {
            this.data.clear();
            this.data.addAll(data);
            this.count = this.data.size();
            notifyDataSetChanged();
        }
    }

    /**
     * Forces a full rebind so getItemCount is read again with the new cap.
     */
    public void setSHowNumber(int showNum) {
        ShowNum = showNum;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public TitleInfoListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Stored because onBindViewHolder needs a Context for colours and drawables, and a holder
        // is always created before it is bound.
        mContext = parent.getContext();
        View convertView =
                LayoutInflater.from(mContext).inflate(R.layout.item_recycler_home_title_content, parent, false);
        return new TitleInfoListAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(TitleInfoListAdapter.ViewHolder holder, int position) {
        // Even positions (0, 2, 4) get color_189 text on icon_item_item1 and odd positions get
        // white text on icon_item_item2, so neighbouring rows alternate.
        if(position%2==0){
            holder.tv_left.setTextColor(mContext.getResources().getColor(R.color.color_189));
            holder.tv_left.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_item_item1));

        }else{
            holder.tv_left.setTextColor(mContext.getResources().getColor(R.color.color_white));
            holder.tv_left.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_item_item2));

        }
        holder.tv_left.setText(data.get(position).getName());
        holder.tv_right.setText(data.get(position).getTitle());
        // The lambda captures the position at bind time, and that index is what the listener
        // receives.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickItemListener(position);
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // Example: with count 5 and ShowNum 3 this returns 3; with count 2 it returns 2.
        if (count > ShowNum) {
            return ShowNum;
        } else {
            return count;
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_right;
        private TextView tv_left;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_left = itemView.findViewById(R.id.tv_left);
            tv_right = itemView.findViewById(R.id.tv_right);
        }
    }
}
