/*
 * Binds the single header row of an answer-result page inside a vlayout DelegateAdapter. It shows
 * the accuracy and correct-answer count passed to the constructor. Depending on the type code, it
 * then shows either a pass/fail score block or a no-score look. onCreateViewHolder stores the
 * parent's Context in mContext, and onBindViewHolder uses it for Glide and resources, so binding
 * depends on a holder having been created first. The LayoutHelper given to the constructor is
 * handed back unchanged to the parent adapter to place this row.
 */
package com.talvedor.learningplatform.main.learn.answer_result.adapter;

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
import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardModel;

public class AnswerTopAdapter extends DelegateAdapter.Adapter<AnswerTopAdapter.ViewHolder> {
    /**
     * Set only in onCreateViewHolder, so it stays null until the first holder has been created.
     */
    private Context mContext;
    private LayoutHelper layoutHelper;
    private String answer_right;
    private String answer_percentage;
    private String type;
    AnswerCardModel.ExamInfo examInfo;

    public AnswerTopAdapter(LayoutHelper layoutHelper, String answer_right, String answer_percentage, String type,
                            AnswerCardModel.ExamInfo examInfo) {
        this.layoutHelper = layoutHelper;
        this.answer_percentage = answer_percentage;
        this.answer_right = answer_right;
        this.type = type;
        this.examInfo = examInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Values are shown exactly as given, with no rounding or checks; e.g. answer_percentage
        // "85" displays as 正确率：85% and answer_right "17" as 答对：17题.
        holder.tv_right_percentage.setText("正确率：" + answer_percentage + "%");
        holder.tv_right_num.setText("答对：" + answer_right + "题");
        // For type codes other than the five listed, neither branch runs, and the grade views keep
        // whatever visibility the layout or an earlier bind left them with.
        if (type.equals("6") || type.equals("9_result")) {//处理模考
            holder.tv_grade_type.setVisibility(View.VISIBLE);
            holder.tv_grade.setVisibility(View.VISIBLE);
            holder.tv_grade_sum.setVisibility(View.VISIBLE);
            // When examInfo is null, the grade views are made visible but their text and images
            // are left untouched.
            if (examInfo != null) {
                // Scores are compared as doubles and a tie counts as a pass. A score of 60 against
                // a pass score of 60 shows 及格 with the normal artwork, while 59.5 shows 不及格 with
                // the "_low" images.
                if (Double.valueOf(examInfo.getScore()) >=
                        Double.valueOf(examInfo.getPassScore())) {//及格
                    holder.tv_grade_type.setText("及格");
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_result_answer_bg)).into(holder.iv_result);
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_result_answer_grade)).into(holder.iv_grade);
                } else {
                    holder.tv_grade_type.setText("不及格");
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_result_answer_bg_low)).into(holder.iv_result);
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_result_answer_grade_low)).into(holder.iv_grade);
                }
                // Appending an empty string makes the score a String, so setText always receives
                // text whatever type getScore returns.
                holder.tv_grade.setText(examInfo.getScore() + "");
                holder.tv_grade_sum.setText("总分：" + examInfo.getTotalScore());
            }
        } else if (type.equals("7") || type.equals("8") || type.equals("10")) {
            holder.tv_grade_type.setVisibility(View.GONE);
            holder.tv_grade.setVisibility(View.GONE);
            holder.tv_grade_sum.setVisibility(View.GONE);
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_result_answer_bg_high)).into(holder.iv_result);
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_result_answer_grade_no)).into(holder.iv_grade);
        }

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }



    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_recycler_answer_result_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at one item, because this adapter renders a single header row however many
        // questions were answered.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_right_percentage;
        private TextView tv_right_num;
        private TextView tv_grade_type;
        private TextView tv_grade;
        private TextView tv_grade_sum;
        private ImageView iv_result;
        private ImageView iv_grade;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_right_percentage = itemView.findViewById(R.id.tv_right_percentage);
            tv_right_num = itemView.findViewById(R.id.tv_right_num);
            tv_grade_type = itemView.findViewById(R.id.tv_grade_type);
            tv_grade = itemView.findViewById(R.id.tv_grade);
            tv_grade_sum = itemView.findViewById(R.id.tv_grade_sum);
            iv_result = itemView.findViewById(R.id.iv_result);
            iv_grade = itemView.findViewById(R.id.iv_grade);

        }
    }
}
