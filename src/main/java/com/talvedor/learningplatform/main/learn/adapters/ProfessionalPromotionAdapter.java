/*
 * Shows one fixed card of four entries, with no data behind it: court video, court courseware,
 * platform video and platform courseware. Binding only wires the four text views to a shared
 * handler, which passes the tapped View to the ClickListener. The receiver tells the entries apart
 * by that View.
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
 * 专业提升: 本院精选视频/课件, 平台精选视频/课件, 点击回调点中的View
 */
public class ProfessionalPromotionAdapter extends DelegateAdapter.Adapter<ProfessionalPromotionAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private ClickListener clickListener;

    /**
     * Only the layout helper is needed, since the card shows no data and always has one row.
     */
    public ProfessionalPromotionAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    /**
     * Can be called before or after binding, because onClick reads the field when a tap happens.
     * With no listener set, taps are ignored.
     */
    public void setOnClickListener(ClickListener clickListener) {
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_professional, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All four entries share one handler that receives the tapped view, so the listener has to
        // switch on that view.
        holder.tv_court_video.setOnClickListener(this::onClick);
        holder.tv_court_course_ware.setOnClickListener(this::onClick);
        holder.tv_platform_video.setOnClickListener(this::onClick);
        holder.tv_platform_course_ware.setOnClickListener(this::onClick);
    }

    private void onClick(View v) {
        if (clickListener != null) {
            clickListener.clickListener(v);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one card, whatever the layout helper is.
        return 1;
    }

    /**
     * Holds the four tappable entries, looked up once per inflated card.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_court_video;
        TextView tv_court_course_ware;
        TextView tv_platform_video;
        TextView tv_platform_course_ware;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_court_video = itemView.findViewById(R.id.tv_court_video);
            tv_court_course_ware = itemView.findViewById(R.id.tv_court_course_ware);
            tv_platform_video = itemView.findViewById(R.id.tv_platform_video);
            tv_platform_course_ware = itemView.findViewById(R.id.tv_platform_course_ware);
        }
    }
}
