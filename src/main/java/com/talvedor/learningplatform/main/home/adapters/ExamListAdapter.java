/*
 * Shows at most one exam entry in a vlayout section. The row displays the exam name at its
 * position, and a tap reports that position to the ItemClickListener. setNewData swaps in a new
 * list, sets whether the row is hidden and resets count to the list's size. getItemCount then caps
 * that count at sum.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExamListAdapter extends DelegateAdapter.Adapter<ExamListAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    private Context mContext;
    private ItemClickListener itemClickListener;
    /**
     * Upper bound on rows. getItemCount returns the smaller of count and sum, so with sum = 1 only
     * position 0 is ever bound.
     */
    private int sum = 1;
    private List<ExamBean> data = new ArrayList<>();
    /**
     * Starts true, so the row stays collapsed until setNewData passes false.
     */
    private boolean isHide = true;

    /**
     * The argument list is copied and the copy is sorted, so the caller's list keeps its order.
     * ExamBean has to be Comparable for this to compile.
     */
    public ExamListAdapter(LayoutHelper layoutHelper, int count, List<ExamBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
        Collections.sort(this.data);
    }

    /**
     * @param isHide:是否隐藏
     * @param data
     */
    public void setNewData(boolean isHide, List<ExamBean> data) {
        // A null list changes nothing, not even isHide. The new list is not sorted here, unlike in
        // the constructor, so the row shows the first exam in the order given.
        if (data != null) {
            this.isHide = isHide;
            this.data.clear();
            this.data.addAll(data);
            /**
             * 数据显示几条
             */
            count = this.data.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_home_exam_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Hiding sets the three views GONE instead of dropping the row. getItemCount still reports
        // the row.
        if (isHide) {
            holder.c_layout_exam_list.setVisibility(View.GONE);
            holder.tv_title.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.c_layout_exam_list.setVisibility(View.VISIBLE);
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            // Reads data at position, so data must hold at least getItemCount() entries. After
            // setNewData this holds, because count equals the list size.
            holder.tv_title.setText(data.get(position).getExamName());

            // The listener is looked up at tap time. The position captured is the one this bind
            // received.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.clickItemListener(position);
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: count 0 gives 0 rows, and count 4 gives 1 row.
        return count < sum ? count : sum;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ConstraintLayout c_layout_exam_list;
        View view_line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            c_layout_exam_list = itemView.findViewById(R.id.c_layout_exam_list);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
