/*
 * Draws a single section header row with a type label, a title and an optional "more" link that
 * reports taps to an ItemClickListener. Label, title and whether the link shows are fixed by the
 * constructor and read on each bind. hideTitle drops the row by setting the count to zero and
 * rebinding.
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
import com.talvedor.learningplatform.base.ItemClickListener;

/*
 *
 * 题目分类
 *
 */ public class TitleClassifyAdapter extends DelegateAdapter.Adapter<TitleClassifyAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Rows shown, usually the constructor value; hideTitle sets it to 0, and no shown method
     * raises it again.
     */
    private int count;
    Context context;
    /**
     * Read on each bind; a change shows only after the row is rebound.
     */
    public String titleType;
    public String title;
    private ItemClickListener itemClickListener;
    /**
     * The constructor always overwrites this default.
     */
    private boolean isMore=true;
    public TitleClassifyAdapter(LayoutHelper layoutHelper, int count,String titleType,String title,boolean isMore) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.titleType=titleType;
        this.title=title;
        this.isMore=isMore;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public TitleClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycler_title,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleClassifyAdapter.ViewHolder holder, final int position) {
        holder.titleType.setText(titleType);
        holder.title.setText(title);
        // When isMore is false the link is hidden and no click handler is set.
        if(isMore){
            holder.tv_more.setVisibility(View.VISIBLE);
            holder.tv_more.setOnClickListener(v->{
                if(itemClickListener!=null){
                    // Reports the header's position within this section, usually 0 for a one-row
                    // header.
                    itemClickListener.clickItemListener(position);
                }
            });
        }else{
            holder.tv_more.setVisibility(View.GONE);
        }
    }
    /**
     * Sets the count to zero so getItemCount returns 0 and the header row disappears after the
     * notify.
     */
    public void hideTitle(){
        this.count=0;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView titleType;
        TextView title;
        TextView tv_more;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Holder field names differ from their ids: titleType is tv_title_left and title is
            // tv_content.
            titleType=itemView.findViewById(R.id.tv_title_left);
            title=itemView.findViewById(R.id.tv_content);
            tv_more=itemView.findViewById(R.id.tv_more);
        }
    }
}
