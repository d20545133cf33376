/*
 * Feeds a vlayout DelegateAdapter section whose rows each hold an XBanner carousel built from the
 * first sumCount BannerBean drawables. The caller supplies the LayoutHelper and the row count.
 * setNewData replaces the beans and redraws. Each bind then rebuilds the shared drawablesList,
 * hands it to the banner, loads every page through Glide and forwards page taps to the
 * ItemClickListener.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.main.home.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Row count reported to the layout. It is kept apart from data's size, and setNewData leaves
     * it unchanged.
     */
    private int count;
    private Context context;
    private List<BannerBean> data = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * One list shared by every holder. Each bind clears and refills it, and the page loaders of
     * all banners read from it.
     */
    private List<Drawable> drawablesList = new ArrayList<>();
    /**
     * Cap on banner pages. With 8 beans only the first 5 drawables are used; with 3 beans all 3
     * are used.
     */
    private int sumCount = 5;

    /**
     * The bean list must not be null, because addAll throws NullPointerException on a null
     * argument.
     */
    public BannerAdapter(LayoutHelper layoutHelper, int count, List<BannerBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }

    public void setNewData(List<BannerBean> list) {
        // A null list is ignored, which keeps the current beans and skips the redraw.
        if (list != null) {
            this.data.clear();
            this.data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the Glide call in the page loader; RecyclerView always creates a holder before
        // binding it.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_home_banner, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With no beans the carousel is hidden rather than fed an empty list. The row itself is
        // still counted by getItemCount.
        if (data.size() == 0) {
            holder.xBanner.setVisibility(View.GONE);
            return;
        } else {
            holder.xBanner.setVisibility(View.VISIBLE);
        }
        drawablesList.clear();
        if (data.size() > sumCount) {
            for (int i = 0; i < sumCount; i++) {
                drawablesList.add(data.get(i).getDrawable());
            }
        } else {
            for (BannerBean bean : data) {
                drawablesList.add(bean.getDrawable());
            }
        }
        holder.xBanner.setData(drawablesList, null);
        // XBanner calls this once per page. page indexes drawablesList, which holds as many
        // entries as were passed to setData.
        holder.xBanner.loadImage((banner, model, view, page) -> {
            Glide.with(context).load(drawablesList.get(page)).into((ImageView) view);
            holder.xBanner.setPageChangeDuration(1000);
        });
        holder.xBanner.setOnItemClickListener((banner, model, view, page) -> {
            // page is the page index, which equals the index into data because pages come from
            // the head of the list.
            if (listener != null)
                listener.clickItemListener(page);
        });
    }

    /**
     * The listener is read at tap time, so setting it after the rows are bound still takes effect.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private XBanner xBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            xBanner = itemView.findViewById(R.id.x_banner);
        }
    }
}
