/*
 * Lists the mock paper's question types in a RecyclerView, with one row per TestBean showing its
 * number, counts and scores. The adapter keeps its own list and copies the given rows into it on
 * setNewData. Later changes to the caller's list object therefore don't reach the screen until the
 * next setNewData.
 */
package com.talvedor.learningplatform.main.learn.mockexam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.TestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟试卷的题型列表: 题型名称、题数、每题分数和说明
 */
public class MockExamAdapter extends RecyclerView.Adapter<MockExamAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before the first reply arrives.
     */
    private List<TestBean> data = new ArrayList<>();

    public void setNewData(List<TestBean> data) {
        // A null argument is ignored and keeps the current rows; an empty list clears them.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            // The whole list is redrawn because no per-item change is computed.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_mock_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestBean bean = data.get(position);
        // Rows are numbered from 1 by position; for example, position 0 shows "1、" before the type
        // name.
        holder.tv_style_name.setText((position + 1) + "、" + bean.getStyleName());
        // The three numbers come from separate fields; the total is shown as given and not
        // recomputed from count times score.
        holder.tv_style_num.setText("共" + bean.getTestCount() + "题，每题" + bean.getScore() + "分，共" + bean.getTotal() + "分");
        holder.tv_style_explain.setText(bean.getExplain());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_style_name;
        TextView tv_style_num;
        TextView tv_style_explain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_style_name = itemView.findViewById(R.id.tv_style_name);
            tv_style_num = itemView.findViewById(R.id.tv_style_num);
            tv_style_explain = itemView.findViewById(R.id.tv_style_explain);
        }
    }
}
