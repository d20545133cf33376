/*
 * Drives the order list screen. initData sets the title and back button, builds three tab titles,
 * and creates a title adapter plus an order adapter over three rows. setAdapter attaches both
 * adapters to the two RecyclerViews. setOnListener links a tab tap to the order adapter's state,
 * and a row tap to opening OrderDetailActivity. These three methods must run in that order,
 * because the later two use objects created in initData.
 */
package com.talvedor.learningplatform.main.my.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.base.BasePresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyOrderPresenter extends BasePresenter {

    protected DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private OrderAdapter mAdapter;
    private OrderTitleAdapter titleAdapter;
    private List<String> mListTitle = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    /**
     * Index of the last tapped tab, starting at 0. A row click sends this value on as the "type"
     * extra.
     */
    private int mPositionTitle = 0;

    private MyOrderActivity mContext;

    public MyOrderPresenter(Activity activity) {
        super(activity);
        mContext = (MyOrderActivity) activity;
    }

    public void initData() {
        mContext.tvTitle.setText("我的订单");
        mContext.ivBack.setVisibility(View.VISIBLE);
        mContext.ivBack.setOnClickListener(v -> {
            mContext.finish();
        });

        mListTitle.clear();
        mListTitle.add("全部");
        mListTitle.add("待付款");
        mListTitle.add("已付款");

        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);
        titleAdapter = new OrderTitleAdapter(new LinearLayoutHelper(), mListTitle, 0);

        mList.clear();
        // OrderAdapter never reads these strings; only the count matters, so three entries give
        // three order rows.
        mList.add("");
        mList.add("");
        mList.add("");
        mAdapter = new OrderAdapter(new LinearLayoutHelper(), mList);
    }

    @Override
    public void setAdapter() {
        adapters.clear();
        adapters.add(mAdapter);
        delegateAdapter.addAdapters(adapters);
        mContext.rvData.setLayoutManager(layoutManager);
        mContext.rvData.setAdapter(delegateAdapter);

        // This local variable shadows the field: rvData keeps the VirtualLayoutManager, while
        // rvTitle gets a horizontal LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rvTitle.setLayoutManager(layoutManager);
        mContext.rvTitle.setAdapter(titleAdapter);
    }

    @Override
    public void setOnListener() {
        // These two buttons only swap text size (18 for the chosen button, 14 for the other) and
        // bold style. They do not change the order list.
        mContext.rbBook.setOnClickListener(v -> {
            mContext.rbBook.setTextSize(18);
            mContext.rbFile.setTextSize(14);
            mContext.rbBook.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mContext.rbFile.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        });

        mContext.rbFile.setOnClickListener(v -> {
            mContext.rbBook.setTextSize(14);
            mContext.rbFile.setTextSize(18);
            mContext.rbFile.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mContext.rbBook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        });

        // For example, tapping the second tab gives position 1. The rows then rebind using case 1
        // in OrderAdapter, and a later row click sends type 1.
        titleAdapter.setItemClickListener(position -> {
            mPositionTitle = position;
            titleAdapter.setPosition(position);
            mAdapter.setState(position);
        });

        mAdapter.setItemClickListener(position -> {
            // The tapped row's position is ignored; only the tab index is passed on.
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("type", mPositionTitle);
            mContext.nextActivity(intent,false);
        });
    }
}
