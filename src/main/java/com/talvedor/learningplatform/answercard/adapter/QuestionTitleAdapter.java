/*
 * Draws one question header as a one-item vlayout block: the question style, the numbered title, a
 * current/total counter and a favorite icon picked from the bean's isFav. Position and total are
 * fixed by the constructor. Mode, text size and bean can be swapped through the update methods,
 * each of which stores the value and calls notifyDataSetChanged so onBindViewHolder redraws from
 * the fields. Taps on the icon go to the ClickListener from setClickListener, if one is set.
 */
package com.talvedor.learningplatform.answercard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.base.ClickListener;

public class QuestionTitleAdapter extends DelegateAdapter.Adapter<QuestionTitleAdapter.ViewHolder> {
    /**
     * Set in onCreateViewHolder; binds use it for colors, drawables and Glide.
     */
    private Context mContext;
    private int textSize = 17;
    private boolean isRMode = true;
    private LayoutHelper layoutHelper;
    /**
     * With cursor 3 and total 20 the title reads "3.<title>" and the counter shows 3, "/", 20.
     */
    private int cursor;
    private int total;
    CardDataBean bean;
    /**
     * Item count reported to vlayout; it starts at 1 and no method here changes it.
     */
    int count = 1;
    /**
     * May be null; the icon's handler checks it at tap time, so a listener set after binding still
     * works.
     */
    private ClickListener clickListener;

    public QuestionTitleAdapter(LayoutHelper layoutHelper, int cursor, int total, boolean mode, int textSize, CardDataBean bean) {
        this.layoutHelper = layoutHelper;
        this.cursor = cursor;
        this.total = total;
        this.isRMode = mode;
        this.textSize = textSize;
        this.bean = bean;

    }


    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public QuestionTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_question_title, parent, false);
        return new QuestionTitleAdapter.ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(QuestionTitleAdapter.ViewHolder holder, int position) {

        // A null bean leaves every view as inflated, or as the recycled holder last showed it.
        if (bean != null) {

            // 状态刷新
            holder.questionTitle.setText(bean.getStyle());
            // The A3TEST branch below overwrites this with the A3 title.
            holder.tv_title.setText(cursor + "." + bean.getTitle());
            holder.tv_current.setText(cursor +"");
            holder.tv_split.setText("/");
            holder.tv_sum.setText(total + "");
            // 字体颜色刷新
            if (isRMode) {

                // Only these four views are recolored; questionTitle and tv_current keep the
                // colors from the layout.
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333));
                holder.tv_title_two.setTextColor(mContext.getResources().getColor(R.color.color_333));
                holder.tv_split.setTextColor(mContext.getResources().getColor(R.color.color_333));
                holder.tv_sum.setTextColor(mContext.getResources().getColor(R.color.color_333));

            } else {
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.tv_title_two.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.tv_split.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.tv_sum.setTextColor(mContext.getResources().getColor(R.color.color_white));

            }
            // tv_title_two gets the size only in the A3TEST branch, where it is shown.
            holder.tv_title.setTextSize(textSize);


            // 收藏状态
            if (bean.getIsFav() == 0) {
                // An isFav other than 0 or 1 loads no icon, so the view keeps what it showed
                // before.
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_collect_nor)).into(holder.iv_collect);

            } else if (bean.getIsFav() == 1) {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_collect_sel)).into(holder.iv_collect);

            }

            // With cursor 2, an A3TEST bean shows its A3 title in tv_title and "2.<title>" in
            // tv_title_two; any other type hides tv_title_two.
            if (bean.getTestType().equals("A3TEST")) {
                holder.tv_title_two.setTextSize(textSize);
                holder.tv_title_two.setVisibility(View.VISIBLE);
                holder.tv_title.setText(bean.getA3Title());
                holder.tv_title_two.setText(cursor + "." + bean.getTitle());
            } else {
                holder.tv_title_two.setVisibility(View.GONE);
            }

            holder.iv_collect.setOnClickListener((v) -> {
                if (clickListener != null) {
                    clickListener.clickListener(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return count;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView questionTitle, tv_current, tv_split, tv_sum, tv_title,tv_title_two;
        private ImageView iv_collect;

        public ViewHolder(View itemView) {
            super(itemView);
            questionTitle = itemView.findViewById(R.id.tv_question_title);
            tv_current = itemView.findViewById(R.id.tv_current);
            tv_split = itemView.findViewById(R.id.tv_split);
            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_title = itemView.findViewById(R.id.tv_title);

            // A3 增加标题
            tv_title_two = itemView.findViewById(R.id.tv_title_two);

            iv_collect = itemView.findViewById(R.id.iv_collect);


        }


    }

    /**
     * true picks color_333 and false picks white for the title, second title, separator and total.
     */
    public void updateMode(boolean mode) {
        this.isRMode = mode;
        notifyDataSetChanged();
    }

    public void updateTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole bean, so title, style and type are redrawn from it along with the
     * favorite icon.
     */
    public void updateNoteCollect(CardDataBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }


}
