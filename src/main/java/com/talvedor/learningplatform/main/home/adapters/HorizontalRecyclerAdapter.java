/*
 * Hosts a horizontal list inside one vlayout section. Each outer row holds a RecyclerView, and
 * every bind gives it a new horizontal LinearLayoutManager and the same RecyclerViewAdapter built
 * in the constructor. update sends new data and the selected position straight to that inner
 * adapter, while the outer row count stays as constructed. The ItemClickListener is stored here
 * and handed to the inner adapter only when a row binds.
 */
package com.talvedor.learningplatform.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRecyclerAdapter extends DelegateAdapter.Adapter<HorizontalRecyclerAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    /**
     * A single inner adapter, created once and shared by every outer row, so state set on it shows
     * in all of them.
     */
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * A copy taken at construction; update does not refresh it.
     */
    List<String> data = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public HorizontalRecyclerAdapter(LayoutHelper layoutHelper, int count, List<String> data, int selectedPosition) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
        // The inner adapter gets the caller's list and its size, not the copy above, plus the
        // initial selected position.
        recyclerViewAdapter = new RecyclerViewAdapter(layoutHelper, data.size(), data, selectedPosition);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_more, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 数据刷新
     *
     * @param titles
     */
    public void update(List<String> titles, int selectedPosition) {
        // A null list is ignored. This outer adapter does not notify itself here in either case.
        if (titles != null) {
            recyclerViewAdapter.setNewData(titles, selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new manager is created on every bind because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        holder.rv_horizontal.setLayoutManager(manager);
        holder.rv_horizontal.setAdapter(recyclerViewAdapter);
        // The listener reaches the inner adapter only here. One set after the last bind takes
        // effect at the next bind.
        if (itemClickListener != null) {
            recyclerViewAdapter.setItemClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_horizontal;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_horizontal = itemView.findViewById(R.id.rv_horizontal);
        }
    }
}
