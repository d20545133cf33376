/*
 * Lists exam notices, numbering each row from 1 in front of its content.
 */
package com.talvedor.learningplatform.main.learn.exam.examdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.main.learn.exam.examdetail.bean.ExamDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 注意事项列表, 每行显示序号和内容
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    /**
     * Filled by copying entries in, so later changes to the caller's list do not show here until
     * setNewData runs again.
     */
    private List<ExamDetailBean> data = new ArrayList<>();

    public void setNewData(List<ExamDetailBean> data) {
        // A null list is ignored and keeps the current rows, while an empty list clears them.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_exam_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is zero-based, so the first notice shows as 1、 followed by its content.
        holder.tv_notice.setText((position + 1) + "、" + data.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_notice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_notice = itemView.findViewById(R.id.tv_notice);
        }
    }
}
