/*
 * Renders the option rows (A, B, C…) of a question inside a vlayout DelegateAdapter, and colors
 * each row from the user's picks and, in answer-checking modes, from the correct answer. Picked
 * letters live in answerList as single-character strings. The constructor seeds answerList from
 * the bean's saved user answer, and upDateView edits it from a passed selection string, then sorts
 * it and rebinds every row. onBindViewHolder chooses its styling from the static
 * AnswerCardPresenter.cardType and the bean's A3type, comparing each row's letter from getString
 * with answerList and with the correct answer. Text size and the isRMode color set can be changed
 * later through updateTextSize and updateTextColor, and each of these rebinds all rows.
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
import com.talvedor.learningplatform.answercard.AnswerCardPresenter;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionA3TestAdapter extends DelegateAdapter.Adapter<QuestionA3TestAdapter.ViewHolder> {

    /**
     * Captured in onCreateViewHolder and read by onBindViewHolder for every drawable and color, so
     * binding relies on a holder having been created first, which RecyclerView does.
     */
    private Context mContext;
    private LayoutHelper layoutHelper;
    private ItemClickListener listener;
    /**
     * Picks the neutral look of unpicked rows: true gives the white shape with color_333 text,
     * false gives the transparent shape with white text.
     */
    private boolean isRMode = true;
    private int textSize = 17;
    /**
     * Letters the user has picked, one character per entry, sorted after each upDateView; a row is
     * highlighted when its getString letter is in this list. getAnswerList returns this live list
     * itself.
     */
    private List<String> answerList = new ArrayList<>();
    CardDataBean bean;
    boolean isSelected = false;

    public QuestionA3TestAdapter(LayoutHelper layoutHelper, boolean isRMode, int textSize, CardDataBean bean) {
        this.layoutHelper = layoutHelper;
        this.isRMode = isRMode;
        this.textSize = textSize;
        this.bean = bean;
        // With a null bean, answerList is not seeded and stays empty.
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

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    /**
     * Splits the saved answer into one entry per character, so "ABD" becomes [A, B, D]; null
     * leaves the current list untouched, while an empty string clears it.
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
     * Applies a selection string to answerList. For XTEST each character toggles, so with [A, B]
     * and sel "AC", A is removed and C is added, giving [B, C]. For A3TEST whose A3type is ATEST
     * the list is replaced, so "D" gives [D]. Any other type leaves the entries as they are. In
     * every non-null case the list is then sorted, e.g. [C, A] to [A, C], and all rows are
     * rebound.
     */
    public void upDateView(String sel) {
        if (sel == null) {
            return;
        }
        if ("XTEST".equals(bean.getTestType())) {

            for (int i = 0; i < sel.length(); i++) {
                String a = String.valueOf(sel.charAt(i));
                if (answerList.contains(a)) {
                    answerList.remove(a);
                } else {
                    answerList.add(a);
                }
            }
        } else if ("A3TEST".equals(bean.getTestType())) {
            if ("ATEST".equals(bean.getA3type())) {
                answerList.clear();
                for (int i = 0; i < sel.length(); i++) {
                    answerList.add(String.valueOf(sel.charAt(i)));
                }
            }
        }

        Collections.sort(answerList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The mode is read from the static AnswerCardPresenter.cardType on every bind. 7, 8 and 10
        // color picks against the correct answer; 5 and 9 only mark picks in blue; 6 and 9_result
        // show results without click handling. Any other value sets just the letter, text and size
        // below.
        if (AnswerCardPresenter.cardType.equals("7") || AnswerCardPresenter.cardType.equals("10") || AnswerCardPresenter.cardType.equals("8")) {
            if (bean.getA3type().equals("ATEST")) {
                // The correct answer is the first element of the JSON array built from
                // bean.getA3answer(). On an empty array or a parse error, rightAnswer stays "",
                // which equals no row letter, so no row gets the green or red coloring.
                String answer = Utils.ObjectToJSON(bean.getA3answer());
                JsonParser parser = new JsonParser();
                Gson gson = new Gson();
                String rightAnswer = "";
                try {
                    JsonArray jsonArray = parser.parse(answer).getAsJsonArray();
                    if (jsonArray.size() > 0) {
                        rightAnswer = gson.fromJson(jsonArray.get(0), String.class);
                    }
                } catch (Exception e) {
                    Logcat.e("test", "" + e.getMessage());
                }
                // A picked row turns green when its letter is the correct answer and red
                // otherwise; e.g. with correct answer B and picks [C], row C is red.
                if (answerList.contains(getString(position))) {
                    if (!TextUtils.isEmpty(rightAnswer)) {
                        if (rightAnswer.equals(getString(position))) {
                            //A表示选项的选择按钮
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            //A表示答案的文字描述颜色
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                        } else {
                            //A表示选项的选择按钮
                            holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_fe4141));
                            holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            //A表示答案的文字描述颜色
                            holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_FE4));
                        }
                    }
                } else {
                    if (isRMode) {
                        //A表示选项的选择按钮
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran_colorbbb));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
                        //A表示答案的文字描述颜色
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    } else {
                        //A表示选项的选择按钮
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_transparent_tran_colorbbb));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        //A表示答案的文字描述颜色
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    }
                }

                // After the per-row colors, the correct row is forced to green once the user has
                // picked anything. In the example above row B also turns green and the rest stay
                // neutral; with no picks the answer is not shown.
                if (answerList.size() > 0 && rightAnswer.equals(getString(position))) {
                    //A表示选项的选择按钮
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    //A表示答案的文字描述颜色
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                }
            }
        } else if (AnswerCardPresenter.cardType.equals("5") || AnswerCardPresenter.cardType.equals("9")) {
            if (bean.getA3type().equals("ATEST")) {
                // In these modes picks are shown in blue only, with no comparison against the
                // correct answer.
                if (answerList.contains(getString(position))) {
                    //A表示选项的选择按钮
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_189));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    //A表示答案的文字描述颜色
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_189));
                } else {
                    if (isRMode) {
                        //A表示选项的选择按钮
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran_colorbbb));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
                        //A表示答案的文字描述颜色
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    } else {
                        //A表示选项的选择按钮
                        holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color_transparent_tran_colorbbb));
                        holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        //A表示答案的文字描述颜色
                        holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    }
                }
            }
        } else if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {
            // Same decoding of the correct answer as in the branch above, with "" on an empty
            // array or a parse error.
            if (bean.getA3type().equals("ATEST")) {
                String answer = Utils.ObjectToJSON(bean.getA3answer());
                JsonParser parser = new JsonParser();
                Gson gson = new Gson();
                String rightAnswer = "";
                try {
                    JsonArray jsonArray = parser.parse(answer).getAsJsonArray();
                    if (jsonArray.size() > 0) {
                        rightAnswer = gson.fromJson(jsonArray.get(0), String.class);
                    }
                } catch (Exception e) {
                    Logcat.e("test", "" + e.getMessage());
                }
                if (answerList.contains(getString(position))) {
                    if (!TextUtils.isEmpty(rightAnswer)) {
                        if (rightAnswer.equals(getString(position))) {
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

                // Unlike the branch for 7, 8 and 10, the correct row is painted green even when
                // answerList is empty, so result views always show the answer.
                if (rightAnswer.equals(getString(position))) {
                    holder.tv_sel_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color30c));
                    holder.tv_sel_name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    holder.tv_sel_content.setTextColor(mContext.getResources().getColor(R.color.color_30CE73));
                }
            }
        }
        //设置选项的号码
        holder.tv_sel_name.setText(getString(position));
        //设置选项的字体大小
        holder.tv_sel_content.setTextSize(textSize);
        //设置选项的描述
        holder.tv_sel_content.setText(bean.getSelectedItem().get(position));
        // Result modes attach no click handler here; in the other modes a tap reports the bound
        // position to the listener if one is set.
        if (!AnswerCardPresenter.cardType.equals("6") && !AnswerCardPresenter.cardType.equals("9_result")) {
            holder.itemView.setOnClickListener(v -> {
                //试题卡答题的点击事件
                if (listener != null) {
                    listener.clickItemListener(position);
                }
            });
        }
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyDataSetChanged();
    }

    public void updateTextColor(boolean isRMode) {
        this.isRMode = isRMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // PDTEST always shows exactly two rows, A and B, whatever the size of the options list;
        // other types show one row per option.
        if ("PDTEST".equals(bean.getTestType())) {
            return 2;
        }
        return bean.getSelectedItem().size();
    }

    /**
     * tv_sel_name shows the option letter and carries the colored badge; tv_sel_content shows the
     * option text.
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

    /**
     * Stores the new size in sp and rebinds every row so it takes effect at once.
     */
    public void updateTextSize(int size) {
        this.textSize = size;
        notifyDataSetChanged();
    }

    /**
     * Row index to option letter: 0–6 give A–G, 7–10 all give "K", and any other index gives "A".
     */
    public String getString(int position) {
        String answer;
        switch (position) {
            case 0:
                answer = "A";
                break;
            case 1:
                answer = "B";
                break;
            case 2:
                answer = "C";
                break;
            case 3:
                answer = "D";
                break;
            case 4:
                answer = "E";
                break;
            case 5:
                answer = "F";
                break;
            case 6:
                answer = "G";
                break;
            case 7:
                answer = "K";
                break;
            case 8:
                answer = "K";
                break;
            case 9:
                answer = "K";
                break;
            case 10:
                answer = "K";
                break;
            default:
                answer = "A";
                break;
        }
        return answer;
    }

}
