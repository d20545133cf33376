/*
 * Shows a list of HospitalVideoBean items as one vlayout DelegateAdapter section, using the
 * LayoutHelper given at construction. Each row inflates item_recycler_video_textview and displays
 * the 1-based index and video name, so position 2 with name "Part C" shows "3.Part C". Clicks
 * report the bound position to the listener from setItemClickListener, and setNewData copies a new
 * list in and refreshes all rows.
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
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalVideoBean;

import java.util.ArrayList;
import java.util.List;

public class PlatformVideoAdapter extends DelegateAdapter.Adapter<PlatformVideoAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Package-private, so classes in the adapter package can reach the rows directly; changes made
     * that way are not drawn until a notify call.
     */
    List<HospitalVideoBean> data = new ArrayList<>();
    private Context mContext;
    private ItemClickListener itemClickListener;

    public PlatformVideoAdapter(LayoutHelper mLayoutHelper, List<HospitalVideoBean> datas) {
        this.layoutHelper = mLayoutHelper;
        // A null list leaves the adapter empty instead of failing.
        if (datas != null) {
            data.clear();
            data.addAll(datas);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNewData(List<HospitalVideoBean> mData) {
        // Null is ignored; otherwise the entries are copied, so the adapter never shares the
        // caller's list.
        if (mData != null) {
            data.clear();
            data.addAll(mData);
            notifyDataSetChanged();
        }
    }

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
        holder.tv_item_title.setText(1 + position + "." + data.get(position).getVideoName());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Receives the position from bind time; with no listener set, the click is
                // dropped.
                itemClickListener.clickItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_title;

        public ViewHolder(View view) {
            super(view);
            tv_item_title = view.findViewById(R.id.tv_item_title);
        }
    }

}
