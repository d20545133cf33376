/*
 * Supplies a title row section for a vlayout DelegateAdapter, showing a left and a right title
 * whose taps both go to one ClickListener. getItemCount returns the count given at construction,
 * and every row binds the same two strings. setNewData stores new titles and redraws the section.
 * Until it is called, the text views keep whatever text the layout gives them.
 */
package com.talvedor.learningplatform.main.learn.exam.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ClickListener;

public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * This is the fixed row count. No method in this class changes it after construction,
     * including setNewData.
     */
    private int count;
    private String leftTitle;
    private String rightTitle;

    private ClickListener clickListener;


    public TitleAdapter(LayoutHelper layoutHelper, int count) {
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_exam_title, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Either argument may be null or empty, and onBindViewHolder then skips that side.
     */
    public void setNewData(String left, String right) {
        leftTitle = left;
        rightTitle = right;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Empty or null titles are skipped rather than written, so that side keeps the text it
        // already had, including on a recycled row.
        if (!TextUtils.isEmpty(rightTitle)) holder.tv_title_right.setText(rightTitle);
        if (!TextUtils.isEmpty(leftTitle)) holder.tv_title_left.setText(leftTitle);
        // Both titles share one callback that receives the tapped view. The listener tells left
        // from right by that view, for example by its id tv_title_left or tv_title_right.
        holder.tv_title_left.setOnClickListener(view -> {
            if (null != clickListener) {
                clickListener.clickListener(view);
            }
        });
        holder.tv_title_right.setOnClickListener(view -> {
            if (null != clickListener) {
                clickListener.clickListener(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_left;
        TextView tv_title_right;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_left = itemView.findViewById(R.id.tv_title_left);
            tv_title_right = itemView.findViewById(R.id.tv_title_right);
        }
    }
}
