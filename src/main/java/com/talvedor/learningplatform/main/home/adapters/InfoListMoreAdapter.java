/*
 * Shows count identical rows in a vlayout section, each displaying the same title text. A tap
 * hands the row's item view to the ClickListener.
 */
package com.talvedor.learningplatform.main.home.adapters;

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

public class InfoListMoreAdapter extends DelegateAdapter.Adapter<InfoListMoreAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    private Context mContext;
    private ClickListener clickListener;
    private String title;

    /**
     * title is stored once and has no setter, so showing different text needs a new adapter.
     */
    public InfoListMoreAdapter(LayoutHelper layoutHelper, int count, String title) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_info_more, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every row gets the same text, whatever its position.
        holder.tv_more.setText(title);
        holder.itemView.setOnClickListener(v -> {
            // The null check runs at tap time, so the listener may be set after binding.
            if (null != clickListener)
                clickListener.clickListener(holder.itemView);
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // tv_more is taken from the view with id tv_name in item_recycler_info_more.
            this.tv_more = itemView.findViewById(R.id.tv_name);
        }
    }
}
