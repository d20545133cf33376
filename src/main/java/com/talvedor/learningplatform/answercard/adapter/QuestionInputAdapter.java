/*
 * Puts a single editable answer field into a vlayout list as a one-item block, styled by color
 * mode and text size. The constructor seeds textContents from the bean's saved answer. Each bind
 * styles the EditText, writes textContents into it, and attaches a fresh watcher that copies the
 * trimmed text back after every edit. getTextContents hands that text to the caller, and the two
 * update methods store a new setting and rebind. Whether the field stays enabled depends on the
 * shared AnswerCardPresenter.cardType.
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
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardPresenter;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;

/**
 * 输入题 模式
 */
public class QuestionInputAdapter extends DelegateAdapter.Adapter<QuestionInputAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used by binds to read colors and drawables,
     * so a holder must be created before any bind runs.
     */
    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * true gives dark text and hint on the white-style background; false gives white text, the
     * color_white_128 hint and the transparent-style background.
     */
    private boolean isRMode = true;
    /**
     * Passed to EditText.setTextSize, which reads it in scaled pixels.
     */
    private int textSize = 17;

    /**
     * Trimmed field text from the latest edit, starting as the saved answer. Each bind shows it,
     * so a rebind keeps what the user typed.
     */
    private String textContents = "";

    CardDataBean cardDataBean;

    public QuestionInputAdapter(LayoutHelper layoutHelper, boolean isRMode, int textSize, CardDataBean bean) {
        this.layoutHelper = layoutHelper;
        this.isRMode = isRMode;
        this.textSize = textSize;
        this.cardDataBean = bean;
        // A null saved answer keeps the empty string, so the first bind never sets null text.
        if (bean.getUserAnswer() != null) this.textContents = bean.getUserAnswer();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }



    @Override
    public QuestionInputAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_question_input, parent, false);
        return new QuestionInputAdapter.ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(QuestionInputAdapter.ViewHolder holder, int position) {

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

        // Shows the answer so far. This is done before the watcher below is added, so this setText
        // does not pass through the new watcher; the one an earlier bind added is taken off first.
        holder.et_jd_answer_card.removeTextChangedListener(holder.watcher);
        holder.et_jd_answer_card.setText(textContents);

        // Kept in the holder so the holder's next bind can remove it; otherwise every rebind would
        // add one more watcher to the same field.
        holder.et_jd_answer_card.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims both ends: typing "  abc " stores "abc", while the field still shows the
                // spaces.
                textContents = holder.et_jd_answer_card.getText().toString().trim();
            }
        });


        // The "5" check excludes nothing the inner check matches, so the field is disabled exactly
        // when cardType is "6" or "9_result"; other values leave its enabled state as it was.
        if(!"5".equals(AnswerCardPresenter.cardType)){
            if("6".equals(AnswerCardPresenter.cardType) || "9_result".equals(AnswerCardPresenter.cardType)){
                holder.et_jd_answer_card.setEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }


        /**
         * Trimmed text of the latest edit, or the saved answer before any edit.
         */
        public String getTextContents(){
            return textContents;
        }


    static class ViewHolder extends RecyclerView.ViewHolder {

        EditText et_jd_answer_card;
        TextView tv_save_answer;
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
            et_jd_answer_card = view.findViewById(R.id.et_jd_answer_card);
            tv_save_answer = view.findViewById(R.id.tv_save_answer);
            // The save label in this layout is hidden on every holder this adapter makes.
            tv_save_answer.setVisibility(View.GONE);


        }

    }

    /**
     * Rebinding reapplies colors and background and refills the field from textContents, so typed
     * text is kept.
     */
    public void upDateTextColor(boolean mode) {
        this.isRMode = mode;
        notifyDataSetChanged();
    }

    public void upDateTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }


}
