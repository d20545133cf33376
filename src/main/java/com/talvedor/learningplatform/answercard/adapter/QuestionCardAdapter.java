/*
 * Draws one question-type group of the answer card as numbered cells, numbering on from the
 * questions of the groups before it. onBindViewHolder picks each cell's style: in the review modes
 * it colours by the bean's isRight value, and otherwise by isAnswered. setStyle applies the
 * drawable and text colour through mContext, which onCreateViewHolder captures, so a holder is
 * always created before it is bound. A click reports the position inside this group only.
 */
package com.talvedor.learningplatform.answercard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.answercard.bean.CardDataType;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.utils.Logcat;

/**
 * 答题卡一个题型分组的题号格子（由调用方给 GridLayoutHelper）。题号从 startIndex + 1 起连续编号。
 * 解析模式（"6"、"9_result"）按 isRight 着色："0" 绿色答对，其余红色；其它模式已作答蓝色，未作答白色。
 * 点击回调组内位置。
 */
public class QuestionCardAdapter extends DelegateAdapter.Adapter<QuestionCardAdapter.ViewHolder> {
    /**
     * Captured in onCreateViewHolder and used by setStyle; RecyclerView always creates a holder
     * before binding it, so it is set by the time setStyle runs.
     */
    private Context mContext;
    private LayoutHelper layoutHelper;
    private String cardType;
    /**
     * 前面各题型的题目数之和
     */
    private int startIndex;
    private CardDataType cardDataType;
    private ItemClickListener listener;

    public QuestionCardAdapter(LayoutHelper layoutHelper, String cardType, int startIndex, CardDataType cardDataType, ItemClickListener listener) {
        this.layoutHelper = layoutHelper;
        this.cardType = cardType;
        this.startIndex = startIndex;
        this.cardDataType = cardDataType;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_question_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardDataBean bean = cardDataType.getDataBeans().get(position);
        // The number shown runs across the whole card: with startIndex 10, position 0 shows "11"
        // and position 3 shows "14".
        holder.tv_card_num.setText((startIndex + position + 1) + "");
        // In the two review modes the colour follows correctness, not whether the question was
        // answered, so an unanswered question whose isRight is not "0" shows red.
        if ("6".equals(cardType) || "9_result".equals(cardType)) {
            if ("0".equals(bean.getIsRight())) {
                setStyle(holder, R.drawable.shape_color30c, R.color.color_white);
            } else {
                setStyle(holder, R.drawable.shape_color_fe4141, R.color.color_white);
            }
        } else if (isAnswered(bean)) {
            setStyle(holder, R.drawable.shape_blue_189, R.color.color_white);
        } else {
            setStyle(holder, R.drawable.shape_white_tran_colorbbb, R.color.color_333);
        }
        // The listener gets the position inside this group; a caller that needs the paper-wide
        // index has to add startIndex itself.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickItemListener(position);
            }
        });
    }

    private void setStyle(ViewHolder holder, int background, int textColor) {
        holder.tv_card_num.setBackground(mContext.getResources().getDrawable(background));
        holder.tv_card_num.setTextColor(mContext.getResources().getColor(textColor));
    }

    /**
     * 填空题至少填了一空才算作答，其它题型有答案即算作答。
     */
    private boolean isAnswered(CardDataBean bean) {
        // TextUtils.isEmpty is true for both null and "", so either counts as unanswered whatever
        // the question type.
        if (TextUtils.isEmpty(bean.getUserAnswer())) {
            return false;
        }
        if (!"TKTEST".equals(bean.getTestType())) {
            return true;
        }
        try {
            // A fill-in answer is a JSON array with one element per blank. ["", "b"] returns true
            // at the second element, and ["", ""] falls through to false. Text that is not a JSON
            // array throws, is logged, and counts as unanswered.
            JsonArray array = new JsonParser().parse(bean.getUserAnswer()).getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!TextUtils.isEmpty(new Gson().fromJson(array.get(i), String.class))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logcat.e("test", "e = " + e.getMessage());
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // One cell per question bean, so an empty group draws no cells but still has its title
        // row.
        return cardDataType.getDataBeans().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_card_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_card_num = itemView.findViewById(R.id.tv_card_num);
        }
    }
}
