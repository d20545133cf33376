/*
 * Edits the blanks of one fill-in question, one EditText row per entry in the bean's
 * correct-answer list. blankAnswers maps blank index to text: initUserAnswer seeds it from the
 * bean's stored JSON array, and each row's TextWatcher writes typing back into it. The caller
 * reads getBlankAnswers to save, writes the answer into the bean, then calls setNewData to reload.
 * holder.blank is -1 while a row binds, so filling in saved text never writes into the wrong
 * blank. Review modes disable the inputs.
 */
package com.talvedor.learningplatform.answercard.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardPresenter;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.utils.Logcat;

import java.util.HashMap;
import java.util.Map;

/**
 * 填空题 模式：每个空一个输入框，空的个数是正确答案列表的长度。用户答案存成 JSON 数组，
 * 如 ["a","b"]，打开时按空填回。
 */
public class QuestionCompletionAdapter extends DelegateAdapter.Adapter<QuestionCompletionAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper layoutHelper;
    private CardDataBean cardDataBean;
    /**
     * true gives dark text on a white bordered background; false gives white text on a transparent
     * one with a faded hint.
     */
    private boolean isRMode = true;
    /**
     * Handed to TextView.setTextSize(float), which reads the number as sp.
     */
    private int textSize = 17;
    /**
     * 空的序号 → 填写的内容（去掉首尾空白）：只有 bean 的答案给出的空和用户填过的空，都没有时为空表。
     */
    private Map<Integer, String> blankAnswers = new HashMap<>();

    public QuestionCompletionAdapter(LayoutHelper layoutHelper, CardDataBean bean, boolean isRMode, int textSize) {
        this.layoutHelper = layoutHelper;
        this.cardDataBean = bean;
        this.isRMode = isRMode;
        this.textSize = textSize;
        initUserAnswer();
    }

    /**
     * 从 bean 的 JSON 数组答案填回每个空；解析不了的答案当作全空。
     */
    private void initUserAnswer() {
        // Cleared first so entries from an earlier, longer answer don't survive a reload.
        blankAnswers.clear();
        try {
            JsonArray array = new JsonParser().parse(cardDataBean.getUserAnswer()).getAsJsonArray();
            // Stops at the shorter of the stored array and the blank count: with ["a","b","c"] and
            // two blanks, only keys 0 and 1 are filled. getItemCount reads the bean's answer list,
            // so that list must exist before construction.
            for (int i = 0; i < array.size() && i < getItemCount(); i++) {
                String s = new Gson().fromJson(array.get(i), String.class);
                // A JSON null element is stored as "" so the row shows an empty field. An element
                // that can't be read as a string throws, leaving the earlier blanks filled and the
                // rest absent.
                blankAnswers.put(i, s == null ? "" : s);
            }
        } catch (Exception e) {
            Logcat.e("test", "e = " + e.getMessage());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because onBindViewHolder needs resources for its colours and drawables.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_question_input, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isRMode) {
            holder.et_jd_answer_card.setTextColor(mContext.getResources().getColor(R.color.color_333));
            holder.et_jd_answer_card.setBackground(mContext.getResources().getDrawable(R.drawable.shape10_white_tran_colorbed));
            holder.et_jd_answer_card.setHintTextColor(mContext.getResources().getColor(R.color.color_333));
        } else {
            holder.et_jd_answer_card.setTextColor(mContext.getResources().getColor(R.color.color_white));
            holder.et_jd_answer_card.setBackground(mContext.getResources().getDrawable(R.drawable.shape10_color_transparent_tran_colorbed));
            holder.et_jd_answer_card.setHintTextColor(mContext.getResources().getColor(R.color.color_white_128));
        }
        holder.et_jd_answer_card.setTextSize(textSize);
        // Hint counts blanks from 1: position 0 shows "第1空".
        holder.et_jd_answer_card.setHint("第" + (position + 1) + "空");
        // 先断开，填回已有内容时不写回别的空
        holder.blank = -1;
        // A blank with no entry returns null, which TextView shows as empty text.
        holder.et_jd_answer_card.setText(blankAnswers.get(position));
        // Set only after setText, so later typing in this row is saved under this blank's index.
        holder.blank = position;
        // Reads the static card type on AnswerCardPresenter, not a value passed to this adapter.
        if ("6".equals(AnswerCardPresenter.cardType) || "9_result".equals(AnswerCardPresenter.cardType)) {
            holder.et_jd_answer_card.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        // One row per correct answer, so the number of blanks is the length of the answer list.
        return cardDataBean.getAnswerList().size();
    }

    /**
     * 各空当前的内容，键为 0 到 getItemCount() - 1。
     */
    public Map<Integer, String> getBlankAnswers() {
        // Returns the live map, not a copy, so later typing shows up in what the caller already
        // holds.
        return blankAnswers;
    }

    /**
     * 答案写回 bean 之后调用，按 bean 的答案重新显示。
     */
    public void setNewData() {
        // Reloads from the bean, replacing any typed text the caller has not written back into the
        // bean.
        initUserAnswer();
        notifyDataSetChanged();
    }

    public void upDateTextSize(int textSize) {
        this.textSize = textSize;
        // Rebinds every row; the binding step writes nothing into blankAnswers because blank is -1
        // during setText.
        notifyDataSetChanged();
    }

    public void updateTextColor(boolean mode) {
        this.isRMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Not static, so its TextWatcher can write into the adapter's blankAnswers.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        EditText et_jd_answer_card;
        TextView tv_save_answer;
        /**
         * 这一行对应的空，-1 表示正在绑定
         */
        int blank = -1;

        public ViewHolder(View view) {
            super(view);
            et_jd_answer_card = view.findViewById(R.id.et_jd_answer_card);
            tv_save_answer = view.findViewById(R.id.tv_save_answer);
            // This mode has no per-row save button; answers are read through getBlankAnswers
            // instead.
            tv_save_answer.setVisibility(View.GONE);
            et_jd_answer_card.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips writes while a row is binding (blank is -1). The text is trimmed, so "
                    // a " is stored as "a".
                    if (blank >= 0) {
                        blankAnswers.put(blank, s.toString().trim());
                    }
                }
            });
        }
    }
}
