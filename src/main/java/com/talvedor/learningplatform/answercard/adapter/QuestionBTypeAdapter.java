/*
 * Shows the lettered answer options of one question card as a section of a vlayout DelegateAdapter
 * list, colouring each row by whether the user picked it and whether it is correct. The user's
 * picks are kept in answerList as one letter per entry. The constructor seeds that list from the
 * bean's user answer, and upDateView later toggles or replaces it, sorts it and rebinds every row.
 * onBindViewHolder compares each row's letter, from getString(position), with answerList, the
 * bean's correct answer and the static AnswerCardPresenter.cardType to pick styles. Row clicks
 * pass the position to an ItemClickListener.
 */
package com.talvedor.learningplatform.answercard.adapter;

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
import com.talvedor.learningplatform.answercard.AnswerCardPresenter;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.base.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionBTypeAdapter extends DelegateAdapter.Adapter<QuestionBTypeAdapter.ViewHolder> {

    /**
     * Captured in onCreateViewHolder and used by onBindViewHolder to load colours and drawables,
     * so binding relies on a holder having been created first.
     */
    private Context mContext;
    private ItemClickListener listener;

    /**
     * 变色判断条件
     */
    private boolean isRMode = true;

    /**
     * 字体大小
     */
    private int textSize = 17;

    /**
     * Letters the user picked, e.g. "A", "C"; read by onBindViewHolder to decide which rows get
     * the selected styling.
     */
    private List<String> answerList = new ArrayList<>();

    /**
     * Returned from onCreateLayoutHelper so the DelegateAdapter lays out this section with the
     * helper the caller supplied.
     */
    private LayoutHelper layoutHelper;

    /**
     * Stored by setSelected, which also triggers a full rebind.
     */
    boolean isSelected = false;

    /**
     * Source of the test type, option texts, correct answer and isRight flag; bind and item count
     * read it without a null check.
     */
    CardDataBean bean;

    public QuestionBTypeAdapter(LayoutHelper helper, boolean rMode, int size, CardDataBean bean) {
        super();
        layoutHelper = helper;
        isRMode = rMode;
        textSize = size;
        this.bean = bean;

        // With no bean, answerList stays empty.
        if (bean == null) {
            return;
        }

        initAnswerList(bean.getUserAnswer());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_question_option, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 给每一个Item绑定一个点击事件
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public List<String> getAnswerList() {
        return this.answerList;
    }

    /**
     * Replaces answerList with one entry per character, unsorted: "ABD" gives [A, B, D]. A null
     * argument leaves the current list as it is.
     */
    public void initAnswerList(String selected) {
        if (selected == null) {
            return;
        }
        answerList.clear();
        for (int i = 0; i < selected.length(); i++) {
            answerList.add(String.valueOf(selected.charAt(i)));
        }
    }

    /**
     * Applies a new pick and redraws. For "XTEST" each character toggles, so [A, C] with "C"
     * becomes [A], and "B" then gives [A, B]. A repeated letter such as "AA" toggles twice and
     * cancels out. Any other test type replaces the list, so "D" gives [D]. Null is ignored with
     * no redraw.
     */
    public void upDateView(String selected) {
        if (selected == null) {
            return;
        }

        if ("XTEST".equals(bean.getTestType())) {
            for (int i = 0; i < selected.length(); i++) {
                String currentChar = String.valueOf(selected.charAt(i));
                if (answerList.contains(currentChar)) {
                    // A String argument selects remove(Object), so the first matching letter is
                    // removed, not an index.
                    answerList.remove(currentChar);
                } else {
                    answerList.add(currentChar);
                }
            }
        } else {
            answerList.clear();
            for (int i = 0; i < selected.length(); i++) {
                answerList.add(String.valueOf(selected.charAt(i)));
            }
        }

        // Keeps letters in alphabetical order regardless of the order of toggles.
        Collections.sort(answerList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Colouring and the option text are set only for "BTEST". Other types get just the letter,
        // text size and click listener below.
        if ("BTEST".equals(bean.getTestType())) {
            //选择
            if (answerList.contains(getString(position))) {
                // Selected row: for these card types, red or green depends on whether the correct
                // answer contains this letter. bean.getAnswer() is matched with String.contains,
                // so an answer "AC" marks both A and C as correct. When getAnswer() is null,
                // getAnswerList() is used instead.
                if (AnswerCardPresenter.cardType.equals("7") || AnswerCardPresenter.cardType.equals("10") || AnswerCardPresenter.cardType.equals("8")) {

                    if (bean.getAnswer() != null) {
                        if (bean.getAnswer().contains(getString(position))) { //对

                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));

                        } else {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                        }
                    } else {
                        if (bean.getAnswerList() != null) {
                            if (bean.getAnswerList().contains(getString(position))) { //对

                                holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                                holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));

                            } else {

                                holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                                holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                            }
                        }
                    }
                } else if (AnswerCardPresenter.cardType.equals("5") || AnswerCardPresenter.cardType.equals("9")) {
                    // For these card types a selected row gets a neutral blue style, with no right
                    // or wrong shown.
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_189));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_189));

                } else if (AnswerCardPresenter.cardType.equals("6")||AnswerCardPresenter.cardType.equals("9_result")) {

                    // Here the whole question's isRight flag decides, so every selected row shares
                    // one colour: "0" gives the correct style and anything else the wrong style.
                    if (bean.getIsRight().equals("0")) { //对

                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));

                    } else { //错

                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }

                }

            } else {
                // Unselected rows use a plain style: isRMode true gives dark text on a bordered
                // white shape, false gives white text on a transparent shape.
                if (isRMode) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran_colorbbb));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                } else {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_transparent_tran_colorbbb));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_white));
                }
            }

            //正确答案标为绿色
            if (answerList.size() > 0) {
                // This second pass runs after the selected/unselected styling, so correct options
                // are forced green over red or plain rows. It only happens once the user has
                // picked something, for the same card types as above.
                if (AnswerCardPresenter.cardType.equals("7") || AnswerCardPresenter.cardType.equals("10") || AnswerCardPresenter.cardType.equals("8")) {
                    if (bean.getAnswer() != null) {
                        if (bean.getAnswer().contains(getString(position))) { //对
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    } else {
                        if (bean.getAnswerList() != null && bean.getAnswerList().contains(getString(position))) { //对
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    }
                } else if (AnswerCardPresenter.cardType.equals("6")||AnswerCardPresenter.cardType.equals("9_result")) {

                    if (bean.getAnswer() != null) {
                        if (bean.getAnswer().contains(getString(position))) { //对
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    } else {
                        if (bean.getAnswerList() != null) {
                            if (bean.getAnswerList().contains(getString(position))) { //对

                                holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                                holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                            }
                        }
                    }

                }
            } else {

                // With nothing picked, correct options are still shown in green, but only for "6"
                // and "9_result".
                if (AnswerCardPresenter.cardType.equals("6")||AnswerCardPresenter.cardType.equals("9_result")) {

                    if (bean.getAnswer() != null) {
                        if (bean.getAnswer().contains(getString(position))) { //对
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    } else {
                        if (bean.getAnswerList() != null) {
                            if (bean.getAnswerList().contains(getString(position))) { //对

                                holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                                holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                            }
                        }
                    }

                }
            }

            //选项内容
            holder.tv_sel_content.setText(bean.getSelectedItem().get(position));
        }
        // Every test type shows the option letter, e.g. position 2 shows "C".
        holder.tv_sel_name.setText(getString(position));

        // TextView.setTextSize(float) reads the value as scaled pixels, so 17 means 17sp.
        holder.tv_sel_content.setTextSize(textSize);

        //设置监听器
        if (!AnswerCardPresenter.cardType.equals("6")&&!AnswerCardPresenter.cardType.equals("9_result")) {
            // For "6" and "9_result" no click listener is set on the row.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.clickItemListener(position);
                }
            });
        }
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyDataSetChanged();
    }


    /**
     * Switches between the two unselected palettes chosen in onBindViewHolder, then rebinds.
     */
    public void updateTextColor(boolean mode) {
        isRMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // "PDTEST" always has exactly two rows, A and B, whatever size bean.getSelectedItem() has.
        // Other types show one row per option text.
        if ("PDTEST".equals(bean.getTestType())) {
            return 2;
        }

        return bean.getSelectedItem().size();
    }

    /**
     * Sets the option text size and rebinds every row so it takes effect.
     */
    public void updateTextSize(int ts) {
        textSize = ts;
        notifyDataSetChanged();
    }

    /**
     * Maps a row position to its option letter: 0 gives "A", 1 to 6 give "B" to "G", and any other
     * index also gives "A", so position 7 would repeat "A".
     */
    public String getString(int index) {
        String text = "A";
        switch (index) {
            case 1:
                text = "B";
                break;
            case 2:
                text = "C";
                break;
            case 3:
                text = "D";
                break;
            case 4:
                text = "E";
                break;
            case 5:
                text = "F";
                break;
            case 6:
                text = "G";
                break;
            default:
                break;
        }
        return text;

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * tv_sel_name shows the option letter and takes the badge styling; tv_sel_content shows
         * the option text.
         */
        private TextView tv_sel_name, tv_sel_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_sel_content = itemView.findViewById(R.id.tv_sel_content);
            tv_sel_name = itemView.findViewById(R.id.tv_sel_name);
        }
    }
}
