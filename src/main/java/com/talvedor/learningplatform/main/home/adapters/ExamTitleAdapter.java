/*
 * Draws a header row for an exam section: a fixed title on the left, and the begin time of the
 * exam at the row's position, split into a date line and separate hour and minute fields.
 * setNewData switches between a collapsed row, with every view GONE, and the full row. It may also
 * replace the exam list, and each call redraws. A tap on iv_down passes the row's item view to the
 * ClickListener.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ClickListener;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ExamTitleAdapter extends DelegateAdapter.Adapter<ExamTitleAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Fixed at construction, since setNewData never changes it. It must stay within data's size
     * whenever the row is shown, because binding reads data at that position.
     */
    private int count;
    Context context;
    private ClickListener clickListener;
    List<ExamBean> data = new ArrayList<>();
    /**
     * Public and read on each bind, so a new value shows after the next redraw.
     */
    public String title;
    private boolean isHide = true;

    public ExamTitleAdapter(LayoutHelper layoutHelper, int count, String title, List<ExamBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.title = title;
        // A null list is accepted here and leaves data empty.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setNewData(boolean isHide, List<ExamBean> data) {
        /**
         * 设置是否隐藏
         */
        this.isHide = isHide;
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ExamTitleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_exam_title, parent, false);
        ExamTitleAdapter.ViewHolder viewHolder = new ExamTitleAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExamTitleAdapter.ViewHolder holder, int position) {
        if (isHide) {
            holder.c_layout_exam_title.setVisibility(View.GONE);
            holder.titleType.setVisibility(View.GONE);
            holder.view_start.setVisibility(View.GONE);
            holder.c_layout_content.setVisibility(View.GONE);
            holder.title_hour.setVisibility(View.GONE);
            holder.title_min.setVisibility(View.GONE);
            holder.tv_node.setVisibility(View.GONE);
            holder.tv_title.setVisibility(View.GONE);
            holder.iv_down.setVisibility(View.GONE);
        } else {
            holder.c_layout_exam_title.setVisibility(View.VISIBLE);
            holder.titleType.setVisibility(View.VISIBLE);
            holder.view_start.setVisibility(View.VISIBLE);
            holder.c_layout_content.setVisibility(View.VISIBLE);
            holder.title_hour.setVisibility(View.VISIBLE);
            holder.title_min.setVisibility(View.VISIBLE);
            holder.tv_node.setVisibility(View.VISIBLE);
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.iv_down.setVisibility(View.GONE);

            // The same title text appears on every row; only the time fields depend on position.
            holder.titleType.setText(title);
            try {
                // The stored begin time is converted by Utils.UTCTimeToBeijing first. The result
                // must match yyyy-MM-dd HH:mm:ss for the two parses below.
                String beginTime = Utils.UTCTimeToBeijing(data.get(position).getBeginTime());
                // The converted text is parsed to a long and formatted twice: once to the date
                // alone for tv_title, and once to HH:mm for the clock fields.
                String timeY = Utils.LongToString(Utils.StringToLong(beginTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
                holder.tv_title.setText("" + timeY);

                String timeHM = Utils.LongToString(Utils.StringToLong(beginTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm");
                if (!TextUtils.isEmpty(timeHM)) {
                    // For a time of 09:30 the split gives "09" and "30". With fewer than two
                    // parts, the hour, separator and minute views keep the text they had before.
                    String[] arr = timeHM.split(":");
                    if (arr.length >= 2) {
                        String hour = arr[0];
                        String min = arr[1];
                        holder.title_hour.setText(hour);
                        holder.tv_node.setText(":");
                        holder.title_min.setText(min);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The listener is checked at tap time and receives the whole row view, not a position.
            holder.iv_down.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.clickListener(holder.itemView);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * titleType is bound to tv_title_left, while tv_title holds the date line.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout c_layout_exam_title;
        TextView titleType;
        View view_start;
        ConstraintLayout c_layout_content;
        TextView title_hour;
        TextView title_min;
        TextView tv_node;
        TextView tv_title;
        ImageView iv_down;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleType = itemView.findViewById(R.id.tv_title_left);
            tv_title = itemView.findViewById(R.id.tv_title);
            title_hour = itemView.findViewById(R.id.tv_hour);
            title_min = itemView.findViewById(R.id.tv_min);
            tv_node = itemView.findViewById(R.id.tv_node);
            iv_down = itemView.findViewById(R.id.iv_down);
            c_layout_exam_title = itemView.findViewById(R.id.c_layout_exam_title);
            c_layout_content = itemView.findViewById(R.id.c_layout_content);
            view_start = itemView.findViewById(R.id.view_start);
        }
    }
}
