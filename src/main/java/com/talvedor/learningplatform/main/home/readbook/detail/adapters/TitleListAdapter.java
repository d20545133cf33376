/*
 * Shows one row per key of keyList: each row shows the key as a title above a nested vertical
 * RecyclerView, whose ListAdapter lists contentMap's strings for that key. The constructor copies
 * the map's entries and the key list, so later changes to the caller's collections do not reach
 * this adapter. Each bind makes a fresh nested adapter and stores it by row, so updateIndex can
 * reach that row's list later. A click inside a nested list is passed to itemViewClickListener
 * with both the row position and the item index.
 */
package com.talvedor.learningplatform.main.home.readbook.detail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.ItemViewClickListener;
import com.talvedor.learningplatform.main.home.share.adapters.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleListAdapter extends DelegateAdapter.Adapter<TitleListAdapter.ViewHolder> {
    private Context mContext;

    private int count ;
    private LayoutHelper layoutHelper;

    private List<ListAdapter> listAdapterData = new ArrayList<>();
    private Map<String, List<String>> contentMap = new HashMap<>();
    private List<String> keyList = new ArrayList<>();
    public TitleListAdapter(LayoutHelper layoutHelper, int count, Map<String, List<String>> contentMap, List<String> keyList) {
        this.layoutHelper = layoutHelper;
        this.contentMap.clear();
        this.contentMap.putAll( contentMap);
        this.keyList.clear();
        this.keyList.addAll(keyList);
        listAdapterData.clear();
        this.count = count;
    }

    private ItemViewClickListener itemViewClickListener;
    public void setItemViewClickListener( ItemViewClickListener itemClickListener) {
        this.itemViewClickListener = itemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept here because onBindViewHolder needs it for the nested layout
        // manager, and RecyclerView always creates a holder before binding it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_book_list, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String keyTitle = keyList.get(position);
        holder.item_title.setText(keyTitle);

        // The key at this position picks the row's strings out of the copied map, so the key list
        // and the map must share keys.
        ListAdapter listAdapter = new ListAdapter( layoutHelper, contentMap.get(keyTitle), true);
        // Nested adapters are stored by row position, which updateIndex looks them up by; a
        // rebound row replaces its old adapter.
        while (listAdapterData.size() <= position) listAdapterData.add(null);
        listAdapterData.set(position, listAdapter);
        // Each freshly bound nested list starts from index -1, the same kind of value that
        // updateIndex passes on later.
        listAdapter.updateIndex(-1);
        listAdapter.setItemClickListener(item -> {
            // The listener is read when the click happens, so one set after binding is still used,
            // and the local copy keeps the null check and the call on the same object.
            ItemViewClickListener itemViewClickListener = this.itemViewClickListener;
            if (itemViewClickListener != null) {
                // The position is captured at bind time, so the first value passed is the row this
                // nested list was bound to.
                itemViewClickListener.viewClickListener( position , item);
            }
        });
        holder.item_book_contents.setLayoutManager(new LinearLayoutManager(mContext));
        holder.item_book_contents.setAdapter(listAdapter);
    }

    public void updateIndex(int view_position, int item_position) {
        // Row numbers outside the stored range are ignored.
        if (listAdapterData.size() > view_position && view_position >= 0) {
            listAdapterData.get(view_position).updateIndex(item_position);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the count fixed in the constructor, not keyList's size, and every
        // position below it is used as an index into keyList.
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_title;
        RecyclerView item_book_contents;

        public ViewHolder(View itemView) {
            super(itemView);

            item_title = itemView.findViewById(R.id.item_title);
            item_book_contents = itemView.findViewById(R.id.item_book_contents);
        }
    }
}
