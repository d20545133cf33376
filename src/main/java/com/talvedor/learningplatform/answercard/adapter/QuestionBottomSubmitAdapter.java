/*
 * Shows a single-row vlayout section containing the save-answer button from the shared input
 * layout, with that layout's text field always hidden. The isShow flag, set in the constructor or
 * through setNewData, decides whether the button is visible, and each change rebinds the row. A
 * tap on the button goes to the ClickListener unless AnswerCardPresenter.cardType is "6".
 */
package com.talvedor.learningplatform.answercard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardPresenter;
import com.talvedor.learningplatform.base.ClickListener;

public class QuestionBottomSubmitAdapter extends DelegateAdapter.Adapter<QuestionBottomSubmitAdapter.ViewHolder> {

    private Context mContext;
    private ClickListener clickListener;

    private LayoutHelper layoutHelper;

    /**
     * true shows the save button; false removes it from layout with GONE.
     */
    private boolean isShow;

    /**
     * The helper is handed back through onCreateLayoutHelper so the DelegateAdapter places this
     * section.
     */
    public QuestionBottomSubmitAdapter(LayoutHelper helper, boolean isShow) {
        super();
        this.layoutHelper = helper;
        this.isShow = isShow;
    }

    /**
     * Updates visibility and rebinds, so the button appears or disappears on the existing row.
     */
    public void setNewData(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_question_input, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 给按钮绑定了一个点击事件
     */
    public void setListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (isShow) { //显示

            holder.tv_save_answer.setVisibility(View.VISIBLE);
        } else {

            holder.tv_save_answer.setVisibility(View.GONE);
        }

        //设置监听器
        if (!AnswerCardPresenter.cardType.equals("6")) {
            holder.tv_save_answer.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The tapped button view is passed on.
                    clickListener.clickListener(v);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The section always holds exactly one row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        EditText et_jd_answer_card;
        TextView tv_save_answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            et_jd_answer_card = itemView.findViewById(R.id.et_jd_answer_card);
            // The layout's text field is hidden as soon as the holder is built, so only the button
            // can be seen.
            et_jd_answer_card.setVisibility(View.GONE);
            tv_save_answer = itemView.findViewById(R.id.tv_save_answer);
        }
    }
}
