/*
 * Shows a list of exams as one section of a vlayout DelegateAdapter, with one card per ExamBean
 * giving its name, begin and end times and a status badge. The constructor and setNewData copy the
 * caller's list into the adapter's own list. getItemCount reports the separate count field, which
 * setNewData resets to the list size. onCreateViewHolder stores the parent's context, and
 * onBindViewHolder later uses it to load the badge's drawables and colors, so binding relies on a
 * holder having been created first. Taps on rows whose status is 2 or 4 go to the
 * ItemClickListener with the row position.
 */
package com.talvedor.learningplatform.main.learn.exam.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExamListAdapter extends DelegateAdapter.Adapter<ExamListAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The adapter owns this copy, so later edits to the caller's list are not seen until
     * setNewData is called again.
     */
    private List<ExamBean> data = new ArrayList<>();
    private LayoutHelper layoutHelper;
    /**
     * This is the row count reported to the layout. The constructor takes it as given, so it must
     * not exceed the size of data, or binding a row past the end throws IndexOutOfBoundsException.
     */
    private int count;

    private ItemClickListener itemClickListener;


    /**
     * A null data leaves the list empty, while count still takes the given value.
     */
    public ExamListAdapter(LayoutHelper layoutHelper, int count, List<ExamBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        mContext = context;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_learn_exam_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.item_list_title.setText(data.get(position).getExamName());
        // Both times pass through Utils.UTCTimeToBeijing before display, and the raw strings are
        // not shown.
        String startTime = Utils.UTCTimeToBeijing(data.get(position).getBeginTime());
        String endTime = Utils.UTCTimeToBeijing(data.get(position).getEndTime());
        holder.item_list_fb_date.setText(startTime);
        holder.item_list_end_date.setText(endTime);
        // Status picks the badge text, background and text color: 1 is "not started" in grey, 2 is
        // "in progress" with white text, 3 is "ended" with pink text, and 4 is "view score" with
        // white text. Any other value leaves the badge as this holder last showed it.
        int status = data.get(position).getStatus();
        if (status == 1) {
            holder.item_list_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran_colorbbb));
            holder.item_list_status.setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.item_list_status.setText("未开始");
        } else if (status == 2) {
            holder.item_list_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_color73d_radius50));
            holder.item_list_status.setTextColor(mContext.getResources().getColor(R.color.color_white));
            holder.item_list_status.setText("进行中");
        } else if (status == 3) {
            holder.item_list_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_tran_colorffa));
            holder.item_list_status.setTextColor(mContext.getResources().getColor(R.color.color_FFA4A4));
            holder.item_list_status.setText("已结束");
        } else if (status == 4) {
            holder.item_list_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_189));
            holder.item_list_status.setTextColor(mContext.getResources().getColor(R.color.color_white));
            holder.item_list_status.setText("查看成绩");
        }
        // The lambda captures this binding's position and status. Only rows in progress (2) or
        // with a score to view (4) react, and nothing happens while no listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (null != itemClickListener && (status == 4 || status == 2)) {
                itemClickListener.clickItemListener(position);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<ExamBean> data) {
        // A null argument is ignored, leaving the list, count and views unchanged. Otherwise the
        // whole list is replaced and every row is redrawn.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            count = this.data.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Caches the row's views once, so each bind skips the lookup by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_list_title;
        TextView item_list_fb_date;
        TextView item_list_end_date;
        TextView item_list_status;
        CardView c_layout_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_list_title = itemView.findViewById(R.id.item_list_title);
            item_list_fb_date = itemView.findViewById(R.id.item_list_fb_date);
            item_list_end_date = itemView.findViewById(R.id.item_list_end_date);
            item_list_status = itemView.findViewById(R.id.item_list_status);
            c_layout_item = itemView.findViewById(R.id.c_layout_item);
        }
    }
}
