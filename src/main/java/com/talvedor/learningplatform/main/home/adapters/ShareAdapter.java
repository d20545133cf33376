/*
 * Builds a share section with two tab buttons and a horizontal inner list of ShareTopThreeAdapter
 * cards. The constructor creates that inner adapter over the TypeShareBean list, and setNewData
 * forwards new data only to it. Each bind wires the tab styles, passes both listeners down to the
 * inner adapter and attaches it to rv_share_home. Tab taps and the inner "all" taps go to the same
 * ClickListener, which gets the tapped view.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ClickListener;
import com.talvedor.learningplatform.base.ItemViewClickListener;
import com.talvedor.learningplatform.main.home.bean.TypeShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends DelegateAdapter.Adapter<ShareAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Rows of this section as given to the constructor; setNewData does not change it.
     */
    private int count;
    Context context;
    List<TypeShareBean> data=new ArrayList<>();
    private ClickListener clickListener;
    private ItemViewClickListener itemViewClickListener;
    /**
     * Created once in the constructor and reused by every bind, so all rows show the same inner
     * adapter instance.
     */
    ShareTopThreeAdapter topThreeAdapter;
    public ShareAdapter(LinearLayoutHelper layoutHelper,int count,List<TypeShareBean> data){
        this.layoutHelper=layoutHelper;
        this.count=count;
        this.data.clear();
        this.data.addAll(data);
        // The inner adapter starts with one card per share type.
        topThreeAdapter=new ShareTopThreeAdapter(new GridLayoutHelper(2,1),data.size(),data);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * Only the inner list is refreshed; the inner adapter's own notify updates the cards without
     * rebinding this row.
     */
    public void setNewData(List<TypeShareBean> data){
        if(data!=null){
            topThreeAdapter.setNewData(data);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ShareAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycler_share,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareAdapter.ViewHolder holder, int position) {
        // Tapping a tab restyles both buttons: tv_class becomes selected and tv_video normal, and
        // the tv_video handler does the reverse. The tapped view is then passed on.
        holder.tv_class.setOnClickListener(v->{
            holder.tv_class.setBackground(context.getDrawable(R.drawable.share_class_sel));
            holder.tv_class.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.tv_video.setBackground(context.getDrawable(R.drawable.share_video_nor));
            holder.tv_video.setTextColor(context.getResources().getColor(R.color.color_189));
            if(clickListener!=null){
                clickListener.clickListener(v);
            }
        });
        holder.tv_video.setOnClickListener(v->{
            holder.tv_class.setBackground(context.getDrawable(R.drawable.share_class_nor));
            holder.tv_class.setTextColor(context.getResources().getColor(R.color.color_189));
            holder.tv_video.setBackground(context.getDrawable(R.drawable.share_video_sel));
            holder.tv_video.setTextColor(context.getResources().getColor(R.color.color_white));
            if(clickListener!=null){
                clickListener.clickListener(v);
            }
        });
        // Listeners are handed down at bind time, so ones set later reach the cards only after the
        // next bind.
        topThreeAdapter.setClickListener(clickListener);
        topThreeAdapter.setItemViewClickListener(itemViewClickListener);
        // The inner list is laid out by this horizontal LinearLayoutManager, not by the
        // GridLayoutHelper passed to the inner adapter's constructor.
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        holder.rv_share_home.setLayoutManager(manager);
        holder.rv_share_home.setAdapter(topThreeAdapter);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_class;
        private TextView tv_video;
        private RecyclerView rv_share_home;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class=itemView.findViewById(R.id.tv_class);
            tv_video=itemView.findViewById(R.id.tv_video);
            rv_share_home=itemView.findViewById(R.id.rv_share_home);
        }
    }
}
