/*
 * Shows the chapter-practice summary card in a vlayout DelegateAdapter. The card holds answered
 * and total questions, right and wrong counts, and collect and note counts, all read from one
 * ChapterPracticeBean. setNewData replaces the bean and rebinds the rows, and a tap on the row
 * goes to the ClickListener when one is set.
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
import com.talvedor.learningplatform.main.learn.bean.ChapterPracticeBean;

/**
 * 个人学习: 章节练习统计 (exam/appCount), 点击整行进入章节练习
 */
public class PersonalPracticeAdapter extends DelegateAdapter.Adapter<PersonalPracticeAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Row count for the DelegateAdapter. The rows never differ, since binding ignores the
     * position.
     */
    private int count;
    private Context context;
    private ChapterPracticeBean data;
    private ClickListener clickListener;

    public PersonalPracticeAdapter(LayoutHelper layoutHelper, int count, ChapterPracticeBean data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Accepts null, which then binds through a newly built bean. notifyDataSetChanged redraws
     * every row.
     */
    public void setNewData(ChapterPracticeBean data) {
        this.data = data;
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_chapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 没有选择分类或没有数据时都显示0
        ChapterPracticeBean bean = data == null ? new ChapterPracticeBean() : data;
        // Example: 12 answered out of 50 shows 已做12/50道.
        holder.tv_chapter_answer.setText("已做" + bean.getAnswerCount() + "/" + bean.getAppCount() + "道");
        holder.tv_chapter_right.setText("答对" + bean.getTrueCount() + "道");
        holder.tv_chapter_error.setText("答错" + bean.getErrCount() + "道");
        // The collect and note counts share one view, separated by a space.
        holder.tv_chapter_other.setText("收藏" + bean.getCollectCount() + " 笔记" + bean.getNoteCount());
        // The listener field is read at tap time, so setClickListener still takes effect after
        // binding. Without a listener the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickListener(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chapter_answer;
        TextView tv_chapter_right;
        TextView tv_chapter_error;
        TextView tv_chapter_other;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_chapter_answer = itemView.findViewById(R.id.tv_chapter_answer);
            tv_chapter_right = itemView.findViewById(R.id.tv_chapter_right);
            tv_chapter_error = itemView.findViewById(R.id.tv_chapter_error);
            tv_chapter_other = itemView.findViewById(R.id.tv_chapter_other);
        }
    }
}
