/*
 * Renders notification rows for a vlayout DelegateAdapter. setNewData copies a list into the
 * adapter's own list and refreshes the display. onBindViewHolder sets a type icon, a relative age
 * label, an unread dot, the name and the content for each row. A row tap reports its position to
 * the ItemClickListener set by the presenter, and vlayout receives the layout helper exactly as it
 * was passed in.
 */
package com.talvedor.learningplatform.main.my.message;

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
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.main.my.message.bean.MessageBean;
import com.talvedor.learningplatform.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends DelegateAdapter.Adapter<MessageAdapter.ViewHolder> {

    private List<MessageBean> data = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private ItemClickListener itemClickListener;

    private Context mContext;

    /**
     * The adapter's list starts empty; rows appear only after setNewData copies a list in.
     */
    public MessageAdapter(LayoutHelper layoutHelper, List<MessageBean> data) {
        this.layoutHelper = layoutHelper;
        this.data.clear();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are copied, so
     * later changes to the caller's list show only after the next call.
     */
    public void setNewData(List<MessageBean> datas) {
        if (datas != null) {
            data.clear();
            data.addAll(datas);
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
        // The context is taken from the parent so that the row layout inflates with the
        // RecyclerView's theme.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_message, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Notice types "0", "1" and "2" each select an icon; any other value sets no icon here.
        if("0".equals(data.get(position).getNoticeType())) {
            holder.iv_type.setImageResource(R.mipmap.icon_message2);
        }else  if("1".equals(data.get(position).getNoticeType())) {
            holder.iv_type.setImageResource(R.mipmap.icon_message1);
        }else  if("2".equals(data.get(position).getNoticeType())) {
            holder.iv_type.setImageResource(R.mipmap.icon_message3);
        }

        try {
            // Both times are parsed with the same pattern, so their difference is in milliseconds.
            // A ParseException skips only the age label, and the rest of the row still binds.
            long OldTime = Utils.StringToLong(data.get(position).getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            long NowTime = Utils.StringToLong(Utils.getSystem(), "yyyy-MM-dd HH:mm:ss");
            long difference = NowTime - OldTime;
            // A zero or negative gap, meaning the update time is not earlier than now, leaves
            // tv_time untouched.
            if(difference > 0) {
                // Converts milliseconds to whole days: a gap of 259,200,000 ms gives 3 and the
                // label "3天前" (3 days ago). Above 365 days it counts 365-day years and above 30
                // days it counts 30-day months, so 400 days gives "1年前" and 45 days gives "1月前".
                long day = difference/60/60/1000/24;
                String time = "";
                if(day > 365) {
                    time = day / 365 + "年前";
                }else if(day > 30) {
                    time = day/30 + "月前";
                }else if(day > 0) {
                    time = day + "天前";
                }else {
                    // Under one day, the remainder modulo 86,400,000 ms becomes whole hours. For
                    // example, 5,400,000 ms (90 minutes) gives "1小时前", and anything under an hour
                    // shows "0小时前".
                    day = difference%86400000;
                    time = day/3600000 + "小时前";
                }
                holder.tv_time.setText("" + time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // isRead "1" hides the unread dot and "0" shows it; any other value leaves the dot's
        // visibility as it was.
        if("1".equals(data.get(position).getIsRead())) {
            holder.iv_point.setVisibility(View.GONE);
        }else  if("0".equals(data.get(position).getIsRead())) {
            holder.iv_point.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(data.get(position).getNoticeName());
        holder.tv_content.setText(data.get(position).getNoticeContent());

        // The lambda captures the position at bind time and passes it to the listener; the
        // presenter checks it against its own list size before using it.
        holder.itemView.setOnClickListener((View view) -> {
            if(itemClickListener != null) {
                itemClickListener.clickItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_type;
        ImageView iv_point;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_type = itemView.findViewById(R.id.iv_type);
            iv_point = itemView.findViewById(R.id.iv_point);
        }
    }
}
