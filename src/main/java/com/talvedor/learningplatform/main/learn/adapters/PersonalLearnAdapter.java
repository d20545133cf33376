/*
 * Shows a mock-exam summary card in a vlayout DelegateAdapter. The layout helper and row count are
 * fixed at construction, and the bean can be swapped later through setData. Each bind writes the
 * exam count, total, right, wrong and accuracy into the row's text views, and a tap anywhere on
 * the row goes to the ClickListener if one is set. A null bean shows all zeros, and null string
 * fields show 0, so the card can be shown before the request returns.
 */
package com.talvedor.learningplatform.main.learn.adapters;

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
import com.talvedor.learningplatform.base.ClickListener;
import com.talvedor.learningplatform.main.learn.bean.MockExamTotalBean;

/**
 * 个人学习: 模拟考试统计 (exam/getSimulate), 点击整行进入模拟考试
 */
public class PersonalLearnAdapter extends DelegateAdapter.Adapter<PersonalLearnAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Number of rows given to the DelegateAdapter. Every row binds the same bean because the
     * position is never read, so 1 shows the card and 0 hides it.
     */
    private int count;
    private Context context;
    private MockExamTotalBean data;
    private ClickListener clickListener;

    public PersonalLearnAdapter(LayoutHelper layoutHelper, int count, MockExamTotalBean data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(MockExamTotalBean data) {
        this.data = data;
        // Rebinds every row so the new counts appear. A null bean is allowed and binds as zeros.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_mock_exam, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 没有数据时显示0
        holder.tv_mock_count.setText("已考" + (data == null ? 0 : data.getCount()) + "次");
        holder.tv_mock_total.setText(text(data == null ? null : data.getTotalCount()));
        holder.tv_mock_right.setText(text(data == null ? null : data.getExpressCount()));
        holder.tv_mock_error.setText(text(data == null ? null : data.getFalsenessCount()));
        // The percent sign is added even when accuracy is missing, so null shows 0% and "85" shows
        // 85%.
        holder.tv_mock_accuracy.setText(text(data == null ? null : data.getAccuracy()) + "%");
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets the tap. With none set, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickListener(v);
            }
        });
    }

    /**
     * Turns null into "0" and returns any other value unchanged.
     */
    private String text(String value) {
        return value == null ? "0" : value;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mock_count;
        TextView tv_mock_total;
        TextView tv_mock_right;
        TextView tv_mock_error;
        TextView tv_mock_accuracy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_mock_count = itemView.findViewById(R.id.tv_mock_count);
            tv_mock_total = itemView.findViewById(R.id.tv_mock_total);
            tv_mock_right = itemView.findViewById(R.id.tv_mock_right);
            tv_mock_error = itemView.findViewById(R.id.tv_mock_error);
            tv_mock_accuracy = itemView.findViewById(R.id.tv_mock_accuracy);
        }
    }
}
