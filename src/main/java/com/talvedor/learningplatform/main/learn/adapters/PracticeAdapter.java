/*
 * Fills the in-house assessment card from one ExaminationStatisticsBean, in three parts: exam
 * counts with the latest exam time, practice counts, and tested-paper counts. Each part shows 0
 * when the bean or its sub-object is null, and a missing latest time shows 暂无. Three areas of the
 * card forward the tapped View to the ClickListener: the left exam block and the two right-hand
 * images. The receiver tells them apart by that View.
 */
package com.talvedor.learningplatform.main.learn.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ClickListener;
import com.talvedor.learningplatform.main.learn.bean.ExaminationStatisticsBean;
import com.talvedor.learningplatform.utils.Utils;

/**
 * 本院考核: 参加考试(左) 参加练习(右上) 已考试卷(右下), 点击回调点中的View
 */
public class PracticeAdapter extends DelegateAdapter.Adapter<PracticeAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Row count for the DelegateAdapter. Each row binds the same bean because the position is
     * ignored.
     */
    private int count;
    private Context context;
    private ExaminationStatisticsBean data;
    private ClickListener clickListener;

    public PracticeAdapter(LayoutHelper layoutHelper, int count, ExaminationStatisticsBean data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the bean, with null allowed, and redraws all rows.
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_practice, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each sub-object is fetched once. It is null when the bean is null or when the field is
        // absent, and every text below checks for that before reading it.
        ExaminationStatisticsBean.JoinTest joinTest = data == null ? null : data.getJoinTest();
        ExaminationStatisticsBean.JoinPractice joinPractice = data == null ? null : data.getJoinPractice();
        // Example: a tested total of 8 and a push count of 5 show 已考8 已发布成绩5. If tested is null,
        // both numbers show 0.
        ExaminationStatisticsBean.Tested tested = data == null ? null : data.getTested();
        //参加考试
        holder.tv_exam_wait.setText("待考试：" + (joinTest == null ? 0 : joinTest.getWait()) + "场");
        holder.tv_exam_start.setText("进行中：" + (joinTest == null ? 0 : joinTest.getStart()) + "场");
        // Null and empty time strings both fall back to 暂无, so Utils.UTCTimeToBeijing is only
        // called with a non-empty value.
        if (joinTest != null && !TextUtils.isEmpty(joinTest.getRecentTime())) {
            holder.tv_exam_recent.setText("最近考试：" + Utils.UTCTimeToBeijing(joinTest.getRecentTime()));
        } else {
            holder.tv_exam_recent.setText("最近考试：暂无");
        }
        //参加练习
        holder.tv_practice_num.setText("待练习" + (joinPractice == null ? 0 : joinPractice.getWait())
                + " 进行中" + (joinPractice == null ? 0 : joinPractice.getStart())
                + " 已结束" + (joinPractice == null ? 0 : joinPractice.getEnd()));
        //已考试卷
        holder.tv_tested_num.setText("已考" + (tested == null ? 0 : tested.getTotal())
                + " 已发布成绩" + (tested == null ? 0 : tested.getPush()));

        // Listeners are set again on every bind. All three areas use the same onClick, which
        // passes only the tapped View on, so the receiver must tell the areas apart by the View or
        // its id.
        holder.c_layout_left_exam.setOnClickListener(this::onClick);
        holder.iv_right_top.setOnClickListener(this::onClick);
        holder.iv_right_bottom.setOnClickListener(this::onClick);
    }

    /**
     * The listener field is read at tap time, so a later setClickListener still takes effect. Taps
     * are ignored while it is null.
     */
    private void onClick(View v) {
        if (clickListener != null) {
            clickListener.clickListener(v);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Looks up the three click areas and five text views once per inflated row, so binding does
     * not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout c_layout_left_exam;
        ImageView iv_right_top;
        ImageView iv_right_bottom;
        TextView tv_exam_wait;
        TextView tv_exam_start;
        TextView tv_exam_recent;
        TextView tv_practice_num;
        TextView tv_tested_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            c_layout_left_exam = itemView.findViewById(R.id.c_layout_left_exam);
            iv_right_top = itemView.findViewById(R.id.iv_right_top);
            iv_right_bottom = itemView.findViewById(R.id.iv_right_bottom);
            tv_exam_wait = itemView.findViewById(R.id.tv_exam_wait);
            tv_exam_start = itemView.findViewById(R.id.tv_exam_start);
            tv_exam_recent = itemView.findViewById(R.id.tv_exam_recent);
            tv_practice_num = itemView.findViewById(R.id.tv_practice_num);
            tv_tested_num = itemView.findViewById(R.id.tv_tested_num);
        }
    }
}
