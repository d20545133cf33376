/*
 * vlayout delegate adapter for a row of sort tabs. It keeps one selected index, starting at 0, and
 * an arrow direction, and redraws all tabs when either changes. Taps are reported to the
 * ItemClickListener as positions. The caller feeds them back through updateIndex to move the
 * selection or flip the arrow.
 */
package com.talvedor.learningplatform.main.home.share.adapters;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 排序标签（如 科室 / 综合排序）：选中的标签显示箭头，再次点击选中的标签时箭头在向下/向上之间切换
 */
public class UpDownAdapter extends DelegateAdapter.Adapter<UpDownAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<String> data = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private int index = 0;//选中位置
    private boolean isUp = false;//箭头是否向上

    public UpDownAdapter(LayoutHelper layoutHelper, List<String> data) {
        this.layoutHelper = layoutHelper;
        this.data.clear();
        this.data.addAll(data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is ignored and the old tabs stay. index and isUp are kept, so the same position
     * stays selected even if its label has changed.
     */
    public void setNewData(List<String> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    //选中位置：点击已选中的标签切换箭头方向，点击其他标签则选中它（箭头向下）
    public void updateIndex(int index) {
        // Example: with index 1 and the arrow down, tapping 1 turns the arrow up and tapping 1
        // again turns it down. Tapping 0 then selects 0 with the arrow down.
        if (this.index == index) {
            isUp = !isUp;
        } else {
            this.index = index;
            isUp = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is captured at creation and is used during binding to resolve colours.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_up_down, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(data.get(position));
        if (position == index) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_189));
            holder.iv_arrow.setVisibility(View.VISIBLE);
            // A 180-degree rotation turns the down arrow image to point up.
            holder.iv_arrow.setRotation(isUp ? 180 : 0);
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_333));
            // INVISIBLE rather than GONE keeps the arrow's space, so labels do not shift when the
            // selection moves.
            holder.iv_arrow.setVisibility(View.INVISIBLE);
        }
        // position is captured at bind time. setNewData rebinds every row, so the captured value
        // stays in step with data.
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
        ImageView iv_arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
