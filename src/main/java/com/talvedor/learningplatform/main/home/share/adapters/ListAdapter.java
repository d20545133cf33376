/*
 * vlayout delegate adapter that shows a copy of the given strings as a vertical list. When
 * isSelect is set, it colours the row at index. Row taps are passed to the ItemClickListener as a
 * position. The adapter never moves the highlight itself, so the caller must call updateIndex to
 * change it.
 */
package com.talvedor.learningplatform.main.home.share.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向的文字列表（如电子书目录的一组章节），单选高亮
 */
public class ListAdapter extends DelegateAdapter.Adapter<ListAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<String> data = new ArrayList<>();
    private ItemClickListener itemClickListener;
    //是否显示选中效果
    private boolean isSelect;
    //选中位置，-1 表示没有选中
    private int index = -1;

    public ListAdapter(LayoutHelper layoutHelper, List<String> data, boolean isSelect) {
        this.layoutHelper = layoutHelper;
        // Copies the caller's list, so later changes to that list are not seen here. A null list
        // throws.
        this.data.clear();
        this.data.addAll(data);
        this.isSelect = isSelect;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //刷新选中位置
    public void updateIndex(int index) {
        // Redraws every row, because both the previously highlighted row and the new one change.
        // An index outside 0..size-1, such as the initial -1, highlights nothing.
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is captured when a view is created and is read in onBindViewHolder for colours.
        // This works because a holder is always created before it is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_book_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(data.get(position));
        // Example: with isSelect true and index 2, row 2 gets color_189 and every other row gets
        // color_333. With isSelect false, every row gets color_333.
        if (isSelect && position == index) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_189));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_333));
        }
        // The position is captured at bind time. data never changes after construction, so the
        // captured position stays valid.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
