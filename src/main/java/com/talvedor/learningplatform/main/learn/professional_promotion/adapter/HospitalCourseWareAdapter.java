/*
 * Feeds a list of HospitalCourseWareBean items into one section of a vlayout DelegateAdapter, laid
 * out by the LayoutHelper passed in. Each row inflates item_recycler_video_textview and shows its
 * 1-based number and course ware name, so position 0 with name "Intro" reads "1.Intro". Row clicks
 * reach the listener set through setOnItemClickListener as a position, and setNewData swaps the
 * contents and redraws every row.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalCourseWareBean;

import java.util.ArrayList;
import java.util.List;

public class HospitalCourseWareAdapter extends DelegateAdapter.Adapter<HospitalCourseWareAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private List<HospitalCourseWareBean> data = new ArrayList<>();
    private Context mContext;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * mData must not be null, since addAll throws on null; its entries are copied, so later
     * changes to the caller's list are not shown until setNewData is called.
     */
    public HospitalCourseWareAdapter(LayoutHelper mLayoutHelper, List<HospitalCourseWareBean> mData) {
        this.layoutHelper = mLayoutHelper;
        data.clear();
        data.addAll(mData);
    }

    public void setNewData(List<HospitalCourseWareBean> mData) {
        // A null list is ignored and the current rows stay on screen.
        if (mData != null) {
            data.clear();
            data.addAll(mData);
            notifyDataSetChanged();
        }
    }

    /**
     * 需要提供一个 LayoutHelper 用于放置组件的位置和样式。
     */
    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_video_textview, parent, false);
        return new ViewHolder(v);
    }

    //向ViewHolder中的view填充数据，该方法每次在view展示之前被调用。
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 绑定数据
        holder.tv_item_title.setText(1 + position + "." + data.get(position).getCourseWareName());
        // The position is captured at bind time and passed to the listener as is; clicks made
        // before a listener is set do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 实际的 ViewHolder
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_title;

        public ViewHolder(View view) {
            super(view);
            tv_item_title = view.findViewById(R.id.tv_item_title);
        }
    }
}
