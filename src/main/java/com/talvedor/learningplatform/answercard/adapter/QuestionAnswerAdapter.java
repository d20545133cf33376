/*
 * Shows, as a single row, the answer panel of a question: the correct answer, the user's answer,
 * the explanation and the note. isShow decides whether the panel's sections are visible at all,
 * and isRMode picks between two color sets. upDataShow, updateTextColor and setNewData change
 * these inputs and rebind the row. The text shown for each answer depends on the bean's test type,
 * and JSON-array answers are decoded by isTKTextNull and jsonToList.
 */
package com.talvedor.learningplatform.answercard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerAdapter extends DelegateAdapter.Adapter<QuestionAnswerAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * Source of every text on the row. setNewData replaces it but ignores null, so only the
     * constructor can leave it null, and onBindViewHolder guards against that.
     */
    private CardDataBean cardDataBean;
    private boolean isShow;
    private boolean isRMode;


    public QuestionAnswerAdapter(LayoutHelper layoutHelper, CardDataBean bean, boolean isShow, boolean isRMode) {
        this.layoutHelper = layoutHelper;
        this.cardDataBean = bean;
        this.isShow = isShow;
        this.isRMode = isRMode;
    }

    /**
     * Switches the panel between shown and GONE and rebinds the single row.
     */
    public void upDataShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public QuestionAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because onBindViewHolder reads every color resource through it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_exam_question_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionAnswerAdapter.ViewHolder holder, int position) {

        if (cardDataBean == null) {
            Logcat.e("error", "cardDataBean == null");
            return;
        }

        // isRMode true gives a #ECF7FF answer area with color_333 titles, color_555 body text and
        // color_F9F8F8 split lines; false gives a #444444 area, white text and transparent split
        // lines.
        if (isRMode) {
            //答案区域的背景颜色
            holder.c_layout_answer.setBackgroundColor(Color.parseColor("#ECF7FF"));
            //设置正确答案的标题颜色
            holder.tv_right_answer.setTextColor(mContext.getResources().getColor(R.color.color_333));
            //设置我的答案的标题颜色
            holder.tv_my_answer.setTextColor(mContext.getResources().getColor(R.color.color_333));
            //设置分划线的颜色
            holder.view_split.setBackgroundColor(mContext.getResources().getColor(R.color.color_F9F8F8));
            holder.view_split2.setBackgroundColor(mContext.getResources().getColor(R.color.color_F9F8F8));
            //解析的标题颜色
            holder.tv_explain_title.setTextColor(mContext.getResources().getColor(R.color.color_333));
            //解析内容的颜色
            holder.tv_explain_contents.setTextColor(mContext.getResources().getColor(R.color.color_555));
            //备注的标题颜色
            holder.tv_note_title.setTextColor(mContext.getResources().getColor(R.color.color_333));
            //备注内容的颜色
            holder.tv_note_contents.setTextColor(mContext.getResources().getColor(R.color.color_555));
        } else {
            //答案区域的背景颜色
            holder.c_layout_answer.setBackgroundColor(Color.parseColor("#444444"));
            //设置正确答案的标题颜色
            holder.tv_right_answer.setTextColor(mContext.getResources().getColor(R.color.color_white));
            //设置我的答案的标题颜色
            holder.tv_my_answer.setTextColor(mContext.getResources().getColor(R.color.color_white));
            //设置分划线的颜色
            holder.view_split.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.view_split2.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            //解析的标题颜色
            holder.tv_explain_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
            //解析内容的颜色
            holder.tv_explain_contents.setTextColor(mContext.getResources().getColor(R.color.color_white));
            //备注的标题颜色
            holder.tv_note_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
            //备注内容的颜色
            holder.tv_note_contents.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }

        // When hidden, the sections and split lines are set GONE so they take no space, and none
        // of the texts are refreshed.
        if (isShow) {
            holder.c_layout_answer.setVisibility(View.VISIBLE);
            holder.c_layout_note.setVisibility(View.VISIBLE);
            holder.c_layout_text_explain.setVisibility(View.VISIBLE);
            holder.view_split.setVisibility(View.VISIBLE);
            holder.view_split2.setVisibility(View.VISIBLE);

            // The correct-answer text depends on test type. TKTEST shows the answer list's
            // toString() text. BTEST uses getAnswer, or the list entries joined with no separator
            // when getAnswer is null, so [A, C] gives "AC". A3TEST with A3type ATEST shows the
            // first element of the A3answer JSON array, or "" on an empty array or a parse error.
            if (cardDataBean.getTestType().equals("TKTEST")) {
                holder.tv_right_answer_choose.setText(cardDataBean.getAnswerList().toString());
            } else if (cardDataBean.getTestType().equals("BTEST")) {
                if (cardDataBean.getAnswer() != null) {
                    holder.tv_right_answer_choose.setText(cardDataBean.getAnswer());
                } else {
                    if (cardDataBean.getAnswerList().size() != 0) {
                        StringBuffer buffer = new StringBuffer();
                        for (String a : cardDataBean.getAnswerList()) {
                            buffer.append(a);
                        }
                        holder.tv_right_answer_choose.setText(buffer.toString());
                    }
                }
            } else if (cardDataBean.getTestType().equals("A3TEST")) {
                if (cardDataBean.getA3type().equals("ATEST")) {
                    String answer = Utils.ObjectToJSON(cardDataBean.getA3answer());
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
                    holder.tv_right_answer_choose.setText(rightAnswer);
                }
            } else {
                //正确答案
                holder.tv_right_answer_choose.setText(cardDataBean.getAnswer());
            }

            // For PDTEST the saved answer may be a label or a letter. Text containing 对 or 错 is
            // shown as is. Otherwise, text containing A or B is shown as 对 only when it is exactly
            // "A", so "B" or "AB" become 错.
            if (cardDataBean.getTestType().equals("PDTEST")) {
                if (cardDataBean.getUserAnswer() != null && !TextUtils.isEmpty(cardDataBean.getUserAnswer())) {
                    if (cardDataBean.getUserAnswer().contains("对") || cardDataBean.getUserAnswer().contains("错")) {
                        holder.tv_my_answer_choose.setText(cardDataBean.getUserAnswer());
                    } else if (cardDataBean.getUserAnswer().contains("A") || cardDataBean.getUserAnswer().contains("B")) {
                        String answer = "对";
                        if ("A".equals(cardDataBean.getUserAnswer())) {
                            answer = "对";
                        } else {
                            answer = "错";
                        }
                        holder.tv_my_answer_choose.setText(answer);
                    }
                }
            } else if (cardDataBean.getTestType().equals("TKTEST")) {
                // TKTEST answers are JSON arrays of blanks. When every blank is empty, or the text
                // is not such an array, the field is cleared; otherwise the blanks are shown in
                // list form, so ["x",""] appears as [x, ]. jsonToList cannot return null here,
                // because isTKTextNull has already parsed the same text.
                if (isTKTextNull(cardDataBean.getUserAnswer())) {
                    holder.tv_my_answer_choose.setText("");
                } else {
                    List<String> list = jsonToList(cardDataBean.getUserAnswer());
                    holder.tv_my_answer_choose.setText(list.toString());
                }
            } else {
                //我的答案
                holder.tv_my_answer_choose.setText(cardDataBean.getUserAnswer());
            }
            // A null or empty note shows 无; a note of only spaces is shown as is.
            if (cardDataBean.getNoteContent() != null && !cardDataBean.getNoteContent().equals("")) {
                holder.tv_note_contents.setText(cardDataBean.getNoteContent());
            } else {
                holder.tv_note_contents.setText("无");
            }


            // The explanation is trimmed before the check, so text of only whitespace also shows
            // 无.
            if (cardDataBean.getExplain() != null && !"".equals(cardDataBean.getExplain().trim())) {
                holder.tv_explain_contents.setText(cardDataBean.getExplain());
            } else {
                holder.tv_explain_contents.setText("无");
            }
        } else {
            holder.c_layout_answer.setVisibility(View.GONE);
            holder.c_layout_note.setVisibility(View.GONE);
            holder.c_layout_text_explain.setVisibility(View.GONE);
            holder.view_split.setVisibility(View.GONE);
            holder.view_split2.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Always exactly one row, the panel for the current bean.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout c_layout_answer;
        private ConstraintLayout c_layout_text_explain;
        private ConstraintLayout c_layout_note;

        private TextView tv_right_answer_choose;
        private TextView tv_right_answer;
        private TextView tv_my_answer_choose;
        private TextView tv_my_answer;
        private TextView tv_explain_contents;
        private TextView tv_note_contents;
        private View view_split;
        private View view_split2;
        private TextView tv_explain_title;
        private TextView tv_note_title;

        public ViewHolder(View itemView) {
            super(itemView);
            c_layout_answer = itemView.findViewById(R.id.c_layout_answer);
            c_layout_text_explain = itemView.findViewById(R.id.c_layout_text_explain);
            c_layout_note = itemView.findViewById(R.id.c_layout_note);

            tv_right_answer_choose = itemView.findViewById(R.id.tv_right_answer_choose);
            tv_right_answer = itemView.findViewById(R.id.tv_right_answer);
            tv_my_answer_choose = itemView.findViewById(R.id.tv_my_answer_choose);
            tv_my_answer = itemView.findViewById(R.id.tv_my_answer);
            tv_explain_contents = itemView.findViewById(R.id.tv_explain_contents);
            tv_note_contents = itemView.findViewById(R.id.tv_note_contents);
            view_split = itemView.findViewById(R.id.view_split);
            view_split2 = itemView.findViewById(R.id.view_split2);
            tv_explain_title = itemView.findViewById(R.id.tv_explain_title);
            tv_note_title = itemView.findViewById(R.id.tv_note_title);
        }
    }

    public void updateTextColor(boolean isRMode) {
        this.isRMode = isRMode;
        notifyDataSetChanged();
    }

    /**
     * Null is ignored, which keeps the previous bean and what is shown.
     */
    public void setNewData(CardDataBean bean) {
        if (bean != null) {
            this.cardDataBean = bean;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true when the JSON array holds no non-empty string, e.g. [] or ["",""]. It also
     * returns true when parsing fails, such as for null or non-array input, because every
     * exception is caught. The first non-empty blank, as in ["","x"], returns false at once.
     */
    public boolean isTKTextNull(String userAnswer) {
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(userAnswer).getAsJsonArray();

            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    String blank = gson.fromJson(jsonArray.get(i), String.class);
                    if (!TextUtils.isEmpty(blank)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logcat.e("test", "e = " + e.getMessage());
            return true;
        }
    }

    /**
     * Decodes a JSON array into one string per element, in order, so ["a","b"] gives [a, b] and []
     * gives an empty list. Any parse or conversion error is logged and gives null, so callers must
     * check the result or validate first, as onBindViewHolder does.
     */
    public List<String> jsonToList(String userAnswer) {
        try {
            List<String> blanks = new ArrayList<>();
            blanks.clear();
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(userAnswer).getAsJsonArray();

            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    blanks.add(gson.fromJson(jsonArray.get(i), String.class));
                }
            }
            return blanks;
        } catch (Exception e) {
            Logcat.e("test", "e = " + e.getMessage());
            return null;
        }
    }
}
