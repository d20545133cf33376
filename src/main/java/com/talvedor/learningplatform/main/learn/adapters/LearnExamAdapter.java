/*
 * vlayout delegate adapter that shows cumulative exam statistics. It renders count identical
 * items, all from the same ExaminationStatisticsBean, and falls back to zeros when the bean or its
 * cumulative part is missing. setNewData swaps the bean and redraws.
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
import com.talvedor.learningplatform.main.learn.bean.ExaminationStatisticsBean;

/**
 * 本院考核顶部: 累计考试统计 (cumulative)
 */
public class LearnExamAdapter extends DelegateAdapter.Adapter<LearnExamAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Number of items to render. Every item shows the same numbers and position is ignored, so 0
     * hides the block.
     */
    private int count;
    private Context context;
    private ExaminationStatisticsBean data;

    public LearnExamAdapter(LayoutHelper layoutHelper, int count, ExaminationStatisticsBean data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    /**
     * data may be null, in which case binding shows the zero defaults.
     */
    public void setNewData(ExaminationStatisticsBean data) {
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_statistics, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 没有数据时显示0
        int examCount = 0;
        int questionsCount = 0;
        // The defaults separately cover a null bean, a null cumulative, and a null beat or correct
        // string.
        String beat = "0";
        String correct = "0";
        // When cumulative exists, count and questionsCount are used as given, while beat and
        // correct fall back one at a time. For example, beat null with correct "85" shows 85% and
        // 已击败0%的考生.
        if (data != null && data.getCumulative() != null) {
            ExaminationStatisticsBean.Cumulative cumulative = data.getCumulative();
            examCount = cumulative.getCount();
            questionsCount = cumulative.getQuestionsCount();
            if (cumulative.getBeat() != null) beat = cumulative.getBeat();
            if (cumulative.getCorrect() != null) correct = cumulative.getCorrect();
        }
        // The counts are shown as plain numbers. correct and beat arrive without a percent sign,
        // so % is appended here.
        holder.tv_exam_count.setText(examCount + "");
        holder.tv_questions_count.setText(questionsCount + "");
        holder.tv_correct.setText(correct + "%");
        holder.tv_beat.setText("已击败" + beat + "%的考生");
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_exam_count;
        TextView tv_questions_count;
        TextView tv_correct;
        TextView tv_beat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_exam_count = itemView.findViewById(R.id.tv_exam_count);
            tv_questions_count = itemView.findViewById(R.id.tv_questions_count);
            tv_correct = itemView.findViewById(R.id.tv_correct);
            tv_beat = itemView.findViewById(R.id.tv_beat);
        }
    }
}
