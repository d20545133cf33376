/*
 * Lays out rows of up to four icon-and-name slots, one FreeBean per row, from
 * item_recycler_home_point. Binding reads the bean's item list, shows or hides each slot, fills
 * icons and names, and wires each filled slot to report the row position and slot index to the
 * ItemViewClickListener. The ViewHolder gathers the four slots into three index-aligned lists so
 * binding can loop instead of naming each view.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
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
import com.talvedor.learningplatform.base.ItemViewClickListener;
import com.talvedor.learningplatform.main.home.bean.FreeBean;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends DelegateAdapter.Adapter<PointAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    private Context context;
    private List<FreeBean> data = new ArrayList<>();
    private ItemViewClickListener itemViewClickListener;

    /**
     * The bean list must be non-null for addAll. count is stored separately from the list size.
     */
    public PointAdapter(LayoutHelper layoutHelper, int count, List<FreeBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);

    }

    /**
     * The listener is read at tap time, so it can be set before or after binding.
     */
    public void setListener(ItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_home_point, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // count must not be more than data.size(). itemList may hold at most four items, or the
        // holder lists throw on index 4. Slots past itemList's size are hidden, so a recycled
        // holder shows none of its last page's entries.
        List<FreeBean.FreeItem> itemList = data.get(position).getItemList();
        for (int i = 0; i < holder.clPointList.size(); i++) {
            // INVISIBLE rather than GONE keeps an absent slot's space in the layout, so the shown
            // slots keep their places.
            holder.clPointList.get(i).setVisibility(i < itemList.size() ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < itemList.size(); i++) {
            // getIcon is used as a drawable resource id, since setImageResource takes one.
            holder.imgIconList.get(i).setImageResource(itemList.get(i).getIcon());
            holder.nameList.get(i).setText(itemList.get(i).getName());
            // Copied into a local that never changes because the lambda cannot capture the loop
            // variable. A tap on the third slot of row 2 reports (2, 2).
            int slot = i;
            holder.clPointList.get(i).setOnClickListener(v -> {
                if (itemViewClickListener != null) {
                    itemViewClickListener.viewClickListener(position, slot);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Index i in all three lists refers to the same slot, in the order of the ids with no
         * suffix, then 2, 3 and 4.
         */
        private List<ImageView> imgIconList = new ArrayList<>();
        private List<TextView> nameList = new ArrayList<>();
        private List<ConstraintLayout> clPointList = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView imgIcon = itemView.findViewById(R.id.iv_point_icon);
            ImageView imgIcon2 = itemView.findViewById(R.id.iv_point_icon2);
            ImageView imgIcon3 = itemView.findViewById(R.id.iv_point_icon3);
            ImageView imgIcon4 = itemView.findViewById(R.id.iv_point_icon4);
            TextView name = itemView.findViewById(R.id.tv_point_name);
            TextView name2 = itemView.findViewById(R.id.tv_point_name2);
            TextView name3 = itemView.findViewById(R.id.tv_point_name3);
            TextView name4 = itemView.findViewById(R.id.tv_point_name4);
            ConstraintLayout cl_point = itemView.findViewById(R.id.cl_point);
            ConstraintLayout cl_point2 = itemView.findViewById(R.id.cl_point2);
            ConstraintLayout cl_point3 = itemView.findViewById(R.id.cl_point3);
            ConstraintLayout cl_point4 = itemView.findViewById(R.id.cl_point4);
            imgIconList.clear();
            nameList.clear();
            clPointList.clear();
            imgIconList.add(imgIcon);
            imgIconList.add(imgIcon2);
            imgIconList.add(imgIcon3);
            imgIconList.add(imgIcon4);
            nameList.add(name);
            nameList.add(name2);
            nameList.add(name3);
            nameList.add(name4);
            clPointList.add(cl_point);
            clPointList.add(cl_point2);
            clPointList.add(cl_point3);
            clPointList.add(cl_point4);
        }
    }
}
