/*
 * vlayout delegate adapter for the favourites, wrong-answers and notes block. It renders count
 * copies of one layout and forwards a tap on any of the three text views to the ClickListener as
 * the tapped View. The caller tells the three apart itself, for example by id.
 */
package com.talvedor.learningplatform.main.learn.adapters;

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
import com.talvedor.learningplatform.base.ClickListener;

/**
 * 底部: 我的收藏 我的错题 我的笔记, 点击回调点中的View
 */
public class MyBottomAdapter extends DelegateAdapter.Adapter<MyBottomAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Item count as given. Each item carries the same three buttons.
     */
    private int count;
    private Context context;
    private ClickListener clickListener;

    public MyBottomAdapter(LayoutHelper layoutHelper, int count) {
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_my_bottom, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners are set again on every bind, replacing the previous ones, so a recycled
        // holder never collects duplicates. One method serves all three views.
        holder.tv_collect.setOnClickListener(this::onClick);
        holder.tv_error.setOnClickListener(this::onClick);
        holder.tv_note.setOnClickListener(this::onClick);
    }

    /**
     * Does nothing until setClickListener is called. A listener set later works without rebinding,
     * because it is read at tap time.
     */
    private void onClick(View v) {
        if (clickListener != null) {
            clickListener.clickListener(v);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the count given to the constructor, not a size derived from any data.
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_collect;
        TextView tv_error;
        TextView tv_note;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_collect = itemView.findViewById(R.id.tv_collect);
            tv_error = itemView.findViewById(R.id.tv_error);
            tv_note = itemView.findViewById(R.id.tv_note);
        }
    }
}
