/*
 * Shows the FreeBean list as a horizontal ViewPager2 inside one vlayout section, with a row of dot
 * indicators under it that follows the current page. Each bind builds a new PointAdapter over the
 * full list and hands it the stored click listener. The same bind makes one dot per item and swaps
 * the holder's page callback for one that lights the matching dot. The context used for dots comes
 * from onCreateViewHolder, so binding depends on creation having run first.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemViewClickListener;
import com.talvedor.learningplatform.main.home.bean.FreeBean;

import java.util.ArrayList;
import java.util.List;

public class PointBannerAdapter extends DelegateAdapter.Adapter<PointBannerAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Row count for this section, returned by getItemCount; setNewData does not change it, so the
     * number of rows stays as given to the constructor.
     */
    private int count;
    private Context context;
    private List<FreeBean> data=new ArrayList<>();
    private ItemViewClickListener listener;
    /**
     * Dots built by the latest bind, one per data item, indexed by page position so onPageSelected
     * can look up its dot directly.
     */
    private List<ImageView> mDots=new ArrayList<>();

    /**
     * Inner pager adapter, replaced by a new instance on every bind.
     */
    PointAdapter adapter;

    /**
     * Copies the entries into this adapter's own list, so later changes to the caller's list are
     * not seen; a null list fails in addAll.
     */
    public PointBannerAdapter(LayoutHelper layoutHelper, int count, List<FreeBean> data){
        this.layoutHelper=layoutHelper;
        this.count=count;
        this.data.clear();
        this.data.addAll(data);
    }
    /**
     * A null list is ignored; a non-null one replaces the pages and triggers a full rebind, which
     * rebuilds the pager and dots.
     */
    public void setNewData(List<FreeBean> data){
        if(data!=null){
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public PointBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycler_home_free,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PointBannerAdapter.ViewHolder holder, int position) {
        // An empty list hides both pager and dots and returns before any adapter or page callback
        // is attached.
        if(data.size()==0){
            holder.vp2.setVisibility(View.GONE);
            holder.ll_dot.setVisibility(View.GONE);
            return;
        }else {
            holder.vp2.setVisibility(View.VISIBLE);
            holder.ll_dot.setVisibility(View.VISIBLE);
        }
        adapter=new PointAdapter(new LinearLayoutHelper(),data.size(),data);
        adapter.setListener(listener);
        holder.vp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        holder.vp2.setAdapter(adapter);
        // Both the dot list and the dot container are emptied so a rebind replaces the old dots
        // instead of appending, keeping dot count equal to page count.
        mDots.clear();
        holder.ll_dot.removeAllViews();
        for(int i=0;i<data.size();i++){
            //绘制圆点
            ImageView imageView=new ImageView(context);
            // Each dot is 10dp square with 10dp margins; at density 3.0 this is 30px, since
            // 10*3.0+0.5 truncates to 30.
            int width=Dp2Px(context,10);
            int height=Dp2Px(context,10);
            int margin=Dp2Px(context,10);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
            params.setMargins(margin,margin,margin,margin);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.dot_normal);
            holder.ll_dot.addView(imageView);
            mDots.add(imageView);
        }
        // A recycled holder still carries the callback from its last bind; unregistering it first
        // keeps only one callback updating the dots.
        if (holder.callback != null) holder.vp2.unregisterOnPageChangeCallback(holder.callback);
        holder.callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // All dots are reset before the selected one is marked, so exactly one dot shows
                // as selected; position is always below data.size() because the pager adapter has
                // that many pages.
                for(ImageView imageView:mDots){
                    imageView.setImageResource(R.drawable.dot_normal);
                }
                mDots.get(position).setImageResource(R.drawable.dot_sel);
            }
        };
        holder.vp2.registerOnPageChangeCallback(holder.callback);
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10dp at density 2.75 gives
     * 27.5+0.5=28.0, so 28px.
     */
    public int Dp2Px(Context context,float dp){
        final float scale=context.getResources().getDisplayMetrics().density;
        return (int)(dp*scale+0.5f);
    }

    /**
     * Stored only; it reaches the pager on the next bind, when it is passed to the new
     * PointAdapter.
     */
    public void setItemClickListener(ItemViewClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ViewPager2 vp2;
        private LinearLayout ll_dot;
        /**
         * Kept on the holder so the next bind can unregister it.
         */
        private ViewPager2.OnPageChangeCallback callback;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vp2=itemView.findViewById(R.id.vp2);
            ll_dot=itemView.findViewById(R.id.ll_dot);
        }
    }
}
