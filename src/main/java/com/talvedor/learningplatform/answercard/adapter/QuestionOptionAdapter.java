/*
 * Renders the answer options of one question card as a vlayout section, each row showing a letter
 * badge (A–G) and the option text, and colors every row from the user's chosen letters, the card's
 * correct answer and a global card type. The chosen letters live in answerList as one-character
 * strings: the constructor seeds it from the bean's stored user answer and upDateView changes it.
 * Each such change, and each change to the selection flag, color mode or text size, calls
 * notifyDataSetChanged so onBindViewHolder repaints every row. onBindViewHolder picks its branch
 * first by the bean's test type (ATEST, XTEST or PDTEST) and then by the static
 * AnswerCardPresenter.cardType, which is read at each bind rather than stored, so a changed card
 * type shows only after the next rebind. Row clicks go to the ItemClickListener with the row
 * position, except under card types 6 and 9_result, where no click handler is set.
 */
package com.talvedor.learningplatform.answercard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Bound to one CardDataBean for its whole life; getItemCount, upDateView and onBindViewHolder read
 * bean without a check, so they need a non-null bean.
 */
public class QuestionOptionAdapter extends DelegateAdapter.Adapter<QuestionOptionAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder to load drawables
     * and colors; RecyclerView creates a holder before it binds one, so this is set by the first
     * bind.
     */
    private Context mContext;
    /**
     * Chooses the look of rows that are not chosen: true gives the white badge drawable with
     * color_333 text, false gives the transparent badge drawable with white text. It is changed
     * through updateTextColor.
     */
    private boolean isRMode = true;
    /**
     * Size for the option content text, applied on every bind; the 17 default is replaced by the
     * constructor argument.
     */
    private int textSize = 17;
    //用户选中答案的集合
    private List<String> answerList = new ArrayList<>();
    /**
     * Supplies the test type, the option texts (getSelectedItem), the correct answer (getAnswer,
     * or getAnswerList when getAnswer is null in the ATEST branch) and, for ATEST under card types
     * 6 and 9_result, the isRight flag.
     */
    CardDataBean bean;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private ItemClickListener listener;
    /**
     * Only the XTEST branch reads this, and only under card types 7, 10 and 8: while false, chosen
     * rows show blue; once true, chosen rows show green or red against the correct answer and
     * every correct row turns green.
     */
    boolean isSelected = false;

    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how this section is laid
     * out inside the DelegateAdapter.
     */
    private LayoutHelper layoutHelper;

    /**
     * The stored user answer is split into letters before any bind, so a card reopened with answer
     * "AC" shows A and C chosen at once. When bean is null the constructor returns early and
     * answerList stays empty.
     */
    public QuestionOptionAdapter(LayoutHelper layoutHelper, boolean rMode, int textSize, CardDataBean bean) {
        this.layoutHelper = layoutHelper;
        this.isRMode = rMode;
        this.textSize = textSize;
        this.bean = bean;
        if (bean == null) {
            return;
        }
        initAnswerList(bean.getUserAnswer());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Inflates one option row without attaching it, passing parent so the row gets layout params
     * for it. The parent's Context is kept for the resource lookups in onBindViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_question_option, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * Can be set at any time: the click handler reads this field only when tapped, so rows already
     * bound use the new listener without a rebind.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller alter what the
     * next bind shows. It holds one-letter strings and is sorted after each upDateView.
     */
    public List<String> getAnswerList() {
        return answerList;
    }

    /**
     * Replaces the chosen letters with the characters of userAnswer, one string per char, with no
     * sort and no refresh. For "CA" the list becomes [C, A]; an empty string clears it; null
     * leaves it as it was. If rows are already shown, the caller must trigger a rebind itself.
     */
    public void initAnswerList(String userAnswer) {
        if (userAnswer == null) {
            return;
        }
        answerList.clear();
        for (int i = 0; i < userAnswer.length(); i++) {
            answerList.add(String.valueOf(userAnswer.charAt(i)));
        }
    }

    /**
     * Applies a tap or a new answer to answerList and repaints all rows. XTEST toggles each
     * character: with [A, C], str "B" gives [A, B, C] and then "C" gives [A, B]. Other test types
     * replace the list, so [A] with "B" gives [B]. A null str changes nothing and does not
     * refresh.
     */
    public void upDateView(String str) {
        if (str == null) {
            return;
        }
        if ("XTEST".equals(bean.getTestType())) {
            // A character that appears twice in str is toggled twice, so "AA" leaves the state of
            // A as it was.
            for (int i = 0; i < str.length(); i++) {
                String k = String.valueOf(str.charAt(i));
                if (answerList.contains(k)) {
                    // k is a String, so this calls remove(Object) and drops the letter by value,
                    // not by index.
                    answerList.remove(k);
                } else {
                    answerList.add(k);
                }
            }
        } else {
            answerList.clear();
            for (int i = 0; i < str.length(); i++) {
                answerList.add(String.valueOf(str.charAt(i)));
            }
        }
        // Natural string order matches letter order for A to G, so the list order does not depend
        // on the order of taps.
        Collections.sort(answerList);
        // Rebinds every row, since one change can restyle rows other than the tapped one, for
        // example the green marks on correct rows.
        notifyDataSetChanged();
    }

    /**
     * Each branch first sets a base style for the row, then may overwrite it with the green
     * correct style, so the last rule that matches wins. A style is always set as three calls
     * together: badge background, badge text color and content text color.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // ATEST, round badges. A chosen row is colored by card type: 7, 10 and 8 compare its
        // letter with the correct answer (green if in it, red if not); 5 and 9 show blue without
        // judging; 6 and 9_result use the bean's isRight value. Rows that are not chosen get the
        // neutral style from isRMode.
        if ("ATEST".equals(bean.getTestType())) {
            if (answerList.contains(getString(position))) {
                if (AnswerCardPresenter.cardType.equals("7") || AnswerCardPresenter.cardType.equals("10")) {
                    // Falls back to getAnswerList when getAnswer is null. Example: answer "B" and
                    // the user chose A; row A turns red here, and the pass below turns row B
                    // green.
                    if (bean.getAnswer() != null ? bean.getAnswer().contains(getString(position)) : bean.getAnswerList().contains(getString(position))) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }
                } else if (AnswerCardPresenter.cardType.equals("5") || AnswerCardPresenter.cardType.equals("9")) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_189));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_189));
                } else if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {
                    // Here the whole question's isRight value decides, not the row's letter: "0"
                    // paints every chosen row green, and any other value paints it red.
                    if (bean.getIsRight().equals("0")) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }
                } else if (AnswerCardPresenter.cardType.equals("8")) {
                    if (bean.getAnswer() != null ? bean.getAnswer().contains(getString(position)) : bean.getAnswerList().contains(getString(position))) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }
                }
            } else {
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
            // Second pass: once the user has chosen anything, every row whose letter is in the
            // correct answer is painted green over its base style, under card types 7, 10, 6,
            // 9_result and 8. Card types 5 and 9 skip this pass, so correct rows get no mark
            // there.
            if (answerList.size() > 0) {
                if (AnswerCardPresenter.cardType.equals("7") || AnswerCardPresenter.cardType.equals("10")) {
                    if (bean.getAnswer() != null) {
                        if (bean.getAnswer().contains(getString(position))) {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    } else {
                        if (bean.getAnswerList().contains(getString(position))) {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    }
                } else if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {
                    if (bean.getAnswer() != null) {
                        if (bean.getAnswer().contains(getString(position))) {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    } else {
                        // With neither getAnswer nor getAnswerList set, no row is marked green in
                        // this pass.
                        if (bean.getAnswerList() != null) {
                            if (bean.getAnswerList().contains(getString(position))) {
                                holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                                holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                            }
                        }
                    }
                } else if (AnswerCardPresenter.cardType.equals("8")) {
                    if (bean.getAnswer() != null) {
                        if (bean.getAnswer().contains(getString(position))) {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    } else {
                        if (bean.getAnswerList().contains(getString(position))) {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        }
                    }
                }
            } else if ((AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result"))) {
                if (bean.getAnswer() != null ? bean.getAnswer().contains(getString(position)) : bean.getAnswerList().contains(getString(position))) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                }
            }
            // The content text is taken by position, so the option list order must match the A–G
            // letters that getString gives.
            holder.tv_sel_content.setText(bean.getSelectedItem().get(position));
        } else if ("XTEST".equals(bean.getTestType())) {
            // XTEST uses the radius0 drawables. Under card types 7 and 10, before isSelected
            // chosen rows are blue and nothing is judged; after setSelected(true), chosen rows
            // turn green or red and the pass below marks every correct row green. Example: answer
            // "AB", user chose A and C, then isSelected: A green, B green, C red, D neutral.
            if (AnswerCardPresenter.cardType.equals("7") || AnswerCardPresenter.cardType.equals("10")) {
                if (answerList.contains(getString(position))) {
                    if (isSelected) {
                        // getAnswer is used here without a null check, so the bean must carry a
                        // correct answer in this branch.
                        if (bean.getAnswer().contains(getString(position))) {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c_radius0));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        } else {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_ef4_radius0));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                        }
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color189_radius0));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_189));
                    }
                } else {
                    if (isRMode) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_transparent_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    }
                }
                if (isSelected && answerList.size() > 0) {
                    if (bean.getAnswer().contains(getString(position))) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c_radius0));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    }
                }
            } else if (AnswerCardPresenter.cardType.equals("5") || AnswerCardPresenter.cardType.equals("9")) {
                // Card types 5 and 9 only show the choice in blue and never judge it, whatever
                // isSelected holds.
                if (answerList.contains(getString(position))) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color189_radius0));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_189));
                } else {
                    if (isRMode) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_transparent_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    }
                }
            } else if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {
                // Card types 6 and 9_result judge chosen rows at once, without waiting for
                // isSelected.
                if (answerList.contains(getString(position))) {
                    if (bean.getAnswer().contains(getString(position))) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c_radius0));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_ef4_radius0));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }
                } else {
                    if (isRMode) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_transparent_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    }
                }
                // Marks every correct row green even when nothing is chosen, overriding the
                // neutral style.
                if (bean.getAnswer().contains(getString(position))) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c_radius0));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                }
            } else if ("8".equals(AnswerCardPresenter.cardType)) {
                // Card type 8 follows the same rules as card types 7 and 10 above, including the
                // wait for isSelected.
                if (answerList.contains(getString(position))) {
                    if (isSelected) {
                        if (bean.getAnswer().contains(getString(position))) {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c_radius0));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        } else {
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_ef4_radius0));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                        }
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color189_radius0));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_189));
                    }
                } else {
                    if (isRMode) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_transparent_tran0_color707));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    }
                }
                if (isSelected && answerList.size() > 0) {
                    if (bean.getAnswer().contains(getString(position))) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c_radius0));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    }
                }
            }
            // As in ATEST, the content text comes from the option list by position.
            holder.tv_sel_content.setText(bean.getSelectedItem().get(position));
        } else if ("PDTEST".equals(bean.getTestType())) {
            // 对，错
            String rowWord = position == 0 ? "对" : "错";
            // PDTEST has exactly two rows: row 0 stands for 对 (letter A) and row 1 for 错 (letter
            // B). A stored or tapped answer may use either form, so the checks below accept the
            // word or the letter.
            String rowLetter = position == 0 ? "A" : "B";
            // Card types 5 and 9 show the choice in blue without judging it.
            if (AnswerCardPresenter.cardType.equals("5") || AnswerCardPresenter.cardType.equals("9")) {
                if (answerList.contains(rowWord) || answerList.contains(rowLetter)) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_189));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_189));
                } else {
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
            } else if (AnswerCardPresenter.cardType.equals("7") || AnswerCardPresenter.cardType.equals("10")) {
                // Card types 7 and 10 judge the chosen row by word or letter, then mark the
                // correct row green once anything is chosen. Example: answer "对" and the user
                // chose row B: row B turns red and row A green.
                if (answerList.contains(rowWord) || answerList.contains(rowLetter)) {
                    if (bean.getAnswer().contains(rowWord) || bean.getAnswer().contains(rowLetter)) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }
                } else {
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
                if (answerList.size() > 0) {
                    if (bean.getAnswer().contains(rowWord) || bean.getAnswer().contains(rowLetter)) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    }
                }
            } else if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {
                // Judging a chosen row here matches only the word in the answer. With an answer
                // stored as "A", chosen row A is first painted red, then the pass below repaints
                // it green, because that pass accepts the letter as well.
                if (answerList.contains(rowWord) || answerList.contains(rowLetter)) {
                    if (bean.getAnswer().contains(rowWord)) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }
                } else {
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
                // Marks the correct row green even when nothing is chosen.
                if (bean.getAnswer().contains(rowWord) || bean.getAnswer().contains(rowLetter)) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                }
            } else if ("8".equals(AnswerCardPresenter.cardType)) {
                // Card type 8 follows the same rules as card types 7 and 10 in this branch.
                if (answerList.contains(rowWord) || answerList.contains(rowLetter)) {
                    if (bean.getAnswer().contains(rowWord) || bean.getAnswer().contains(rowLetter)) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    } else {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                    }
                } else {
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
                if (answerList.size() > 0) {
                    if (bean.getAnswer().contains(rowWord) || bean.getAnswer().contains(rowLetter)) {
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                    }
                }
            }
            // Both branches give the row word, because letter A always pairs with 对 and B with 错,
            // so row 0 always reads 对 and row 1 reads 错.
            String optionValue = answerList.contains(rowLetter) ? ("A".equals(rowLetter) ? "对" : "错") : rowWord;
            holder.tv_sel_content.setText(optionValue);
        }

        // The badge shows the letter from getString, so PDTEST rows show A and B here.
        holder.tv_sel_name.setText(getString(position));
        // setTextSize(float) treats the number as scaled pixels; only the content text is resized,
        // not the badge.
        holder.tv_sel_content.setTextSize(textSize);
        // Card types 6 and 9_result get no click handler here, so taps on their rows are not
        // passed to the listener.
        if (!AnswerCardPresenter.cardType.equals("6") && !AnswerCardPresenter.cardType.equals("9_result")) {
            // The handler reports the position captured at this bind, and the listener is looked
            // up only when the tap happens.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.clickItemListener(position);
                }
            });
        }
    }

    /**
     * Switches the XTEST card types 7, 10 and 8 from showing the user's picks in blue to judging
     * them; no other branch reads this flag.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyDataSetChanged();
    }

    /**
     * 更新字体的颜色
     */
    public void updateTextColor(boolean rMode) {
        // Only the neutral style of rows that are not chosen depends on this mode; chosen and
        // correct rows keep their colors.
        isRMode = rMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // PDTEST always has two rows, whatever the option list holds; other types show one row per
        // entry of getSelectedItem, which must then be non-null.
        if ("PDTEST".equals(bean.getTestType()))
            return 2;
        return bean.getSelectedItem().size();
    }

    /**
     * 更新字体的大小
     */
    public void updateTextSize(int size) {
        // Stored and applied to the content text of every row on the rebind that follows.
        textSize = size;
        notifyDataSetChanged();
    }

    /**
     * Maps positions 0 to 6 to the letters A to G. Any other position, including negatives and 7
     * or more, falls back to "A", so an eighth option would share row A's badge letter and answer
     * matching.
     */
    public String getString(int position) {
        String optionValue;
        switch (position) {
            case 0:
                optionValue = "A";
                break;
            case 1:
                optionValue = "B";
                break;
            case 2:
                optionValue = "C";
                break;
            case 3:
                optionValue = "D";
                break;
            case 4:
                optionValue = "E";
                break;
            case 5:
                optionValue = "F";
                break;
            case 6:
                optionValue = "G";
                break;
            default:
                optionValue = "A";
        }
        return optionValue;
    }

    /**
     * Holds the two views of one option row so binds skip repeated lookups: tv_sel_name shows the
     * letter and carries the styled background, and tv_sel_content shows the option text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_sel_content;
        private TextView tv_sel_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sel_content = itemView.findViewById(R.id.tv_sel_content);
            tv_sel_name = itemView.findViewById(R.id.tv_sel_name);
        }
    }
}
