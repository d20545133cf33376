/*
 * Shows the one title row of a question-type group, built from the group's type name and the size
 * of its bean list. Each instance draws exactly one row, and the grid of that group's cells
 * follows it.
 */
package com.talvedor.learningplatform.answercard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.bean.CardDataType;

/**
 * 答题卡一个题型分组的标题行：题型名称和题数，下面紧跟该分组的 QuestionCardAdapter 格子。
 */
public class QuestionCardListAdapter extends DelegateAdapter.Adapter<QuestionCardListAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private CardDataType cardDataType;

    public QuestionCardListAdapter(LayoutHelper layoutHelper, CardDataType cardDataType) {
        this.layoutHelper = layoutHelper;
        this.cardDataType = cardDataType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The title row takes its Context from the parent at inflate time and keeps no reference
        // to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_question_card_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 例：单选题（共10题）
        holder.tv_card_title.setText(cardDataType.getStyle() + "（共" + cardDataType.getDataBeans().size() + "题）");
    }

    @Override
    public int getItemCount() {
        // Always a single row, even for an empty group, which then reads "（共0题）".
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_card_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
        }
    }
}
