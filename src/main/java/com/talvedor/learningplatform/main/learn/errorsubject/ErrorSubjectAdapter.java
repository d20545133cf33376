/*
 * Shows CardDataBean question entries as numbered rows in a vlayout DelegateAdapter section laid
 * out by the LayoutHelper given at construction. The adapter keeps its own copy of the list, which
 * setNewData replaces, and passes row taps and long presses to optional listeners by position. The
 * source line depends on the static LearnFragment.index: 0 shows the exam name, 2 shows the app
 * name.
 */
package com.talvedor.learningplatform.main.learn.errorsubject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.base.ItemClickListener;
import com.talvedor.learningplatform.base.ItemLongClickListener;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ErrorSubjectAdapter extends DelegateAdapter.Adapter<ErrorSubjectAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * The adapter owns this list. The constructor and setNewData copy into it, so later changes to
     * the caller's list do not show until setNewData is called again.
     */
    List<CardDataBean> data = new ArrayList<>();

    public ErrorSubjectAdapter(LayoutHelper layoutHelper, List<CardDataBean> list) {
        this.layoutHelper = layoutHelper;
        data.clear();
        // The list passed here must be non-null, because addAll(null) throws; setNewData ignores
        // null instead.
        data.addAll(list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured from the parent at view-holder creation and is null until the
        // first row is created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_error_subject_list, parent, false);
        return new ViewHolder(view);
    }

    public void setNewData(List<CardDataBean> list) {
        // A null list leaves the rows unchanged, while an empty list clears them.
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are numbered from 1, so position 0 with title "X" reads "1.X".
        holder.tv_name.setText((position + 1) + "." + data.get(position).getTitle());
        // With any index other than 0 or 2, tv_source is not set here, so the row keeps whatever
        // text it already had.
        if(LearnFragment.index == 0){
            holder.tv_source.setText("来源：" + data.get(position).getStyle() + " > " + data.get(position).getExamName());
        }else if(LearnFragment.index == 2){
            holder.tv_source.setText("来源：" + data.get(position).getStyle() + " > " + data.get(position).getAppEName());
        }
        // The time line shows only when createTime is non-empty; a recycled row is cleared.
        if(!TextUtils.isEmpty(data.get(position).getCreateTime())){
            holder.tv_time.setText("发布时间：" + Utils.UTCTimeToBeijing(data.get(position).getCreateTime()));
        }else{
            holder.tv_time.setText("");
        }
        // The position is captured when the row is bound. The listener fields are read only at
        // click time, so listeners set after binding still receive events.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.clickItemListener(position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null)
                itemLongClickListener.longClickListener(position);
            // Returning true consumes the long press even when no listener is set, so no plain
            // click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the three text views of item_recycler_error_subject_list so binding skips the
     * findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_source, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemLongClickListener itemLongClickListener;

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}
