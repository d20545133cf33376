/*
 * Renders one card per share type, each showing the type name, the titles of its first three
 * shared items and an "all" link. Cards alternate between two backgrounds by position parity. Taps
 * on the three item rows report the card position and item index to an ItemViewClickListener, and
 * the "all" link passes its view to a ClickListener. ShareAdapter sets both listeners and calls
 * setNewData to refresh the cards.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ClickListener;
import com.talvedor.learningplatform.base.ItemViewClickListener;
import com.talvedor.learningplatform.main.home.bean.TypeShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareTopThreeAdapter extends DelegateAdapter.Adapter<ShareTopThreeAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Cards shown; set by the constructor and reset to the list size in setNewData. Binding reads
     * data.get(position), so it must not exceed the list size.
     */
    private int count;
    Context context;
    List<TypeShareBean> data=new ArrayList<>();
    private ClickListener clickListener;
    private ItemViewClickListener itemViewClickListener;

    /**
     * Copies the list into this adapter's own storage; a null list fails in addAll.
     */
    public ShareTopThreeAdapter(LayoutHelper layoutHelper, int count, List<TypeShareBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ShareTopThreeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here for the drawables used in onBindViewHolder.
        context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycler_share_top3,parent,false);
        return new ViewHolder(view);
    }

    /**
     * A null list is ignored; otherwise the cards and count are replaced and all cards rebind.
     */
    public void setNewData(List<TypeShareBean> data){
        if(data!=null){
            this.data.clear();
            this.data.addAll(data);
            count=this.data.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShareTopThreeAdapter.ViewHolder holder, int position) {
        // Positions 0, 2, 4 use radius_background_change with color_E5F in the middle; 1, 3, 5 use
        // the _red variant with color_FFE.
        if(position%2==0){
            holder.share_top_three.
                    setBackground(context.
                            getDrawable(R.drawable.radius_background_change));
            // A color resource passed to getDrawable comes back as a ColorDrawable.
            holder.ll_center.setBackground(context.getDrawable(R.color.color_E5F));
        }else {
            holder.share_top_three.
                    setBackground(context.
                            getDrawable(R.drawable.radius_background_change_red));
            holder.ll_center.setBackground(context.getDrawable(R.color.color_FFE));
        }
        TypeShareBean typeShareBean=data.get(position);
        holder.tv_top_title.setText(typeShareBean.getType());
        // Titles are set only when the list has at least three entries. With fewer, the three
        // title views are left as they were.
        if(typeShareBean.getShareBeanList().size()>=3){
            holder.title_item1.setText(typeShareBean.getShareBeanList().get(0).getTitle());
            holder.title_item2.setText(typeShareBean.getShareBeanList().get(1).getTitle());
            holder.title_item3.setText(typeShareBean.getShareBeanList().get(2).getTitle());
        }
        // The view itself is passed, the same way ShareAdapter passes its tab views to the same
        // listener.
        holder.tv_all.setOnClickListener(v->{
            if(clickListener!=null){
                clickListener.clickListener(v);
            }
        });
        // The item index 0, 1 or 2 matches the list entry whose title fills title_item1,
        // title_item2 or title_item3. These handlers are attached whatever the list size.
        holder.ll_top1.setOnClickListener(v->{
            if(itemViewClickListener!=null){
                itemViewClickListener.viewClickListener(position,0);
            }
        });
        holder.ll_top2.setOnClickListener(v->{
            if(itemViewClickListener!=null){
                itemViewClickListener.viewClickListener(position,1);
            }
        });
        holder.ll_top3.setOnClickListener(v->{
            if(itemViewClickListener!=null){
                itemViewClickListener.viewClickListener(position,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout share_top_three;
        private LinearLayout ll_top1;
        private LinearLayout ll_top2;
        private LinearLayout ll_top3;
        private LinearLayout ll_center;
        private TextView tv_top_title;
        private TextView tv_all;
        private TextView title_item1;
        private TextView title_item2;
        private TextView title_item3;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            share_top_three=itemView.findViewById(R.id.share_top_three);
            ll_top1=itemView.findViewById(R.id.ll_top1);
            ll_top2=itemView.findViewById(R.id.ll_top2);
            ll_top3=itemView.findViewById(R.id.ll_top3);
            ll_center=itemView.findViewById(R.id.ll_center);
            tv_top_title=itemView.findViewById(R.id.tv_top_title);
            tv_all=itemView.findViewById(R.id.tv_all);
            // The title_itemN fields are bound to ids item_titleN.
            title_item1=itemView.findViewById(R.id.item_title1);
            title_item2=itemView.findViewById(R.id.item_title2);
            title_item3=itemView.findViewById(R.id.item_title3);
        }
    }
}
