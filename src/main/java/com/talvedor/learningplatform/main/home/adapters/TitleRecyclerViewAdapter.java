/*
 * Renders a list of strings as selectable tabs in a vlayout section. The row at currentCollect is
 * drawn bold at 18sp in a dark colour with its underline visible, and every other row is drawn
 * normal at 14sp in a light colour with the underline hidden. setNewData replaces the data and the
 * selection together: it copies the list, sets count to its size and rebinds. A tap only stores
 * the position and forwards it to the ItemClickListener, so the highlight moves on the next
 * rebind.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TitleRecyclerViewAdapter extends DelegateAdapter.Adapter<TitleRecyclerViewAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Value returned by getItemCount; the constructor keeps the passed value and setNewData sets
     * it to the list size.
     */
    private int count;
    private Context context;
    /**
     * Each bound position up to count is read from this list, so count has to stay within its
     * size.
     */
    List<String> data = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * Copies datas; currentCollect stays 0, so the first row starts highlighted.
     */
    public TitleRecyclerViewAdapter(LayoutHelper layoutHelper, int count,List<String> datas) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(datas);
    }


    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Same as the three-argument form, but starts with the given row highlighted.
     */
    public TitleRecyclerViewAdapter(LayoutHelper layoutHelper, int count, List<String> datas, int currentCollect) {
        this(layoutHelper, count, datas);
        this.currentCollect = currentCollect;
    }

    /**
     * A null list leaves data, count and selection all unchanged.
     */
    public void setNewData(List<String> data, int currentCollect) {
        if (null != data) {
            this.data.clear();
            this.data.addAll(data);
            this.count = this.data.size();
            this.currentCollect = currentCollect;
            notifyDataSetChanged();
        }
    }

    /**
     * Index of the highlighted row; a value outside 0..count-1 highlights no row.
     */
    private int currentCollect = 0;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public TitleRecyclerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Kept for the colour lookups in onBindViewHolder.
        context = parent.getContext();
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_recycler_textview, parent, false);
        return new TitleRecyclerViewAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(TitleRecyclerViewAdapter.ViewHolder holder, int position) {
        if (position == currentCollect) {
            holder.view_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_name.setTextSize(18);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_333));

        } else {
            holder.view_line.setVisibility(View.INVISIBLE);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_name.setTextSize(14);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_BBB));

        }
        holder.tv_name.setText(data.get(position));
        holder.itemView.setOnClickListener(view -> {
            // This only updates the field and issues no notify, so the styling changes when the
            // rows are next bound.
            currentCollect=position;
            if (itemClickListener != null) {
                itemClickListener.clickItemListener(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Unlike the info list adapter there is no cap, and every counted row is shown.
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

}
