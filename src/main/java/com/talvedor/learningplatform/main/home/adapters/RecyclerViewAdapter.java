/*
 * Shows a list of text labels as tag-like chips, one of which, at index currentCollect, is drawn
 * selected with a bold, larger, white-on-highlight style while the rest use the normal style. Taps
 * report the position to an ItemClickListener but do not move the selection. The caller moves it
 * by passing the new index to setNewData, whose full rebind restyles every chip.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends DelegateAdapter.Adapter<RecyclerViewAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    private Context context;
    List<String> data=new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Index of the selected chip; 0 selects the first label unless another index is given.
     */
    private int currentCollect=0;
    public RecyclerViewAdapter(LayoutHelper layoutHelper, int count, List<String> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }

    /**
     * Same as the three-argument constructor, then sets which chip starts selected.
     */
    public RecyclerViewAdapter(LayoutHelper layoutHelper, int count, List<String> data,int currentCollect) {
        this(layoutHelper,count,data);
        this.currentCollect=currentCollect;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces labels and selection together; the full notify restyles the old selected chip as
     * normal, and a null list leaves both unchanged.
     */
    public void setNewData(List<String> data,int current){
        if(data!=null){
            this.data.clear();
            this.data.addAll(data);
            count=this.data.size();
            currentCollect=current;
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
    @NonNull
    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycler_textview,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapter.ViewHolder holder, final int position) {

        // Both branches set every style property, so a recycled view never keeps the previous
        // row's selected look.
        if(position==currentCollect){
            holder.tv_name.setBackground(context.getResources().
                    getDrawable(R.drawable.book_radius_sel));
            holder.tv_name.setTextColor(context.getResources().
                    getColor(R.color.color_white));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // setTextSize(float) is in sp, so selected chips are 14sp and others 12sp.
            holder.tv_name.setTextSize(14);
        }else {
            holder.tv_name.setBackground(context.getResources().
                    getDrawable(R.drawable.book_radius_nor));
            holder.tv_name.setTextColor(context.getResources().
                    getColor(R.color.color_BBB));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_name.setTextSize(12);
        }
        holder.tv_name.setText(data.get(position));
        // Only reports the tapped position; the selection changes only when setNewData is called
        // with it.
        holder.itemView.setOnClickListener(v->{
            if(itemClickListener!=null){
                itemClickListener.clickItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
        }
    }
}
