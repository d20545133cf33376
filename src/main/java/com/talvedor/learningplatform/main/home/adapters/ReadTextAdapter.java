/*
 * Lists paid reading items in a vlayout section: each row shows a cover loaded with Glide, title,
 * description, buyer count, current and list price. Rows read from a private copy of the
 * ReadTextBean list, and taps report the row position to an ItemClickListener. setNewData replaces
 * the list and sets the row count to its size.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.main.home.bean.ReadTextBean;

import java.util.ArrayList;
import java.util.List;

public class ReadTextAdapter extends DelegateAdapter.Adapter<ReadTextAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Rows shown; starts at the constructor value and becomes the list size after setNewData.
     * Binding calls data.get(position), so it must not exceed the list size.
     */
    private int count;
    List<ReadTextBean> data=new ArrayList<>();
    /**
     * Set in onCreateViewHolder and used by onBindViewHolder for Glide and resources.
     */
    Context context;
    ItemClickListener itemClickListener;
    /**
     * Copies the given list; a null list fails in addAll.
     */
    public ReadTextAdapter(LayoutHelper layoutHelper,int count,List<ReadTextBean> data){
        this.layoutHelper=layoutHelper;
        this.count=count;
        this.data.clear();
        this.data.addAll(data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is ignored, leaving the old rows.
     */
    public void setNewData(List<ReadTextBean> data){
        if(data!=null){
            this.data.clear();
            this.data.addAll(data);
            count=this.data.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ReadTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycler_readtext,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadTextAdapter.ViewHolder holder, final int position) {
        // Glide takes the context captured at view creation and loads the cover URL into iv_fm.
        Glide.with(context).load(data.get(position).getFm_url()).into(holder.iv_fm);
        // A buyer count of 120 shows as "120人已购买".
        holder.tv_buy.setText(data.get(position).getBuyNumber()+"人已购买");
        holder.tv_title.setText(data.get(position).getTitle());
        holder.tv_show.setText(data.get(position).getShow());
        // Both prices get the "￥" prefix; 39.9 shows as "￥39.9".
        holder.current_price.setText("￥"+data.get(position).getCurrentPrice());
        holder.normal_price.setText("￥"+data.get(position).getPrice());
        holder.line.setBackgroundColor(context.getResources().getColor(R.color.color_black_AA));
        // The lambda captures the bind-time position, which is what the listener receives on tap.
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
        ImageView iv_fm;
        TextView tv_title;
        TextView tv_show;
        TextView current_price;
        TextView normal_price;
        TextView tv_buy;
        View line;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_fm=itemView.findViewById(R.id.iv_fm);
            tv_title=itemView.findViewById(R.id.tv_title);
            normal_price=itemView.findViewById(R.id.normal_price);
            tv_show=itemView.findViewById(R.id.tv_show);
            current_price=itemView.findViewById(R.id.current_price);
            tv_buy=itemView.findViewById(R.id.tv_buy);
            line=itemView.findViewById(R.id.line);
        }
    }
}
