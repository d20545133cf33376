/*
 * Drives the e-book detail screen. The constructor takes the book from the launching intent,
 * setAdapter fills the header and builds a tab row and a chapter list, and setOnListener wires the
 * clicks. Both lists are fed from hard-coded data built by getTitleType, getTitleList and
 * getContentList, and each of these returns a new collection on every call. The chapter content
 * map is keyed by the title strings, so getTitleList and getContentList must use exactly the same
 * titles.
 */
package com.talvedor.learningplatform.main.home.readbook.detail;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.main.home.bean.ReadTextBean;
import com.talvedor.learningplatform.main.home.readbook.detail.adapters.TitleListAdapter;
import com.talvedor.learningplatform.main.my.order.OrderTitleAdapter;
import com.talvedor.learningplatform.utils.Logcat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadBookDetailPresenter extends BasePresenter {

    private ReadBookDetailActivity mContext;
    ReadTextBean data;
    TitleListAdapter titleListAdapter;
    OrderTitleAdapter titleTypeAdapter;
    /**
     * Holds the group index of the chapter section tapped last, or -1 before any tap; it is used
     * to reset that group when a different one is chosen.
     */
    int lastPosition = -1;

    public ReadBookDetailPresenter(Activity activity) {
        super(activity);
        // The cast throws ClassCastException if the presenter is built from any other activity.
        this.mContext = (ReadBookDetailActivity) activity;
        // If the 'readtextbean' extra is missing, data stays null and setAdapter leaves the header
        // untouched.
        data = (ReadTextBean) activity.getIntent().getSerializableExtra("readtextbean");
    }

    @Override
    public void setAdapter() {
        //设置头部
        if (data != null) {
            Glide.with(mContext).load(data.getFm_url()).into(mContext.iv_fm);
            mContext.tv_read_title.setText(data.getTitle());
            mContext.tv_show.setText(data.getShow());
            mContext.current_price.setText("￥" + data.getCurrentPrice());
            mContext.normal_price.setText("￥" + data.getPrice());
            mContext.tv_buy.setText(data.getBuyNumber() + "人已购买");
        }

        titleTypeAdapter = new OrderTitleAdapter(new LinearLayoutHelper(), getTitleType(), 0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation puts the two tabs from getTitleType side by side.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rv_title_type.setLayoutManager(manager);
        mContext.rv_title_type.setAdapter(titleTypeAdapter);

        // The group count comes from the same title list that is passed as the last argument, so
        // both give five groups.
        titleListAdapter = new TitleListAdapter(new LinearLayoutHelper(), getTitleList().size(), getContentList(), getTitleList());
        mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_home.setAdapter(titleListAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(view -> mContext.finish());
        titleTypeAdapter.setItemClickListener(i -> {
            titleTypeAdapter.setPosition(i);
        });

        titleListAdapter.setItemViewClickListener((group, item) -> {
            // When a different group is tapped, this passes item -1 for the group tapped before
            // it. For example, tapping group 2 item 1 and then group 0 item 3 calls updateIndex(2,
            // -1) and then updateIndex(0, 3), and leaves lastPosition at 0. The first tap skips
            // this step because lastPosition is still -1.
            if (lastPosition != group && lastPosition != -1) {
                titleListAdapter.updateIndex(lastPosition, -1);
            }
            titleListAdapter.updateIndex(group, item);
            // group indexes the title list and item the entry within that group; a title missing
            // from the map makes get(title) return null, and the next call throws.
            String title = getTitleList().get(group);
            // Worked example: group 2 gives the title '三、肿瘤心脏学概论', whose list holds three entries,
            // so item 1 yields '14 肿瘤心脏学概论'.
            String content = getContentList().get(title).get(item);
            Logcat.i(TAG, content);
            lastPosition = group;
        });
        mContext.tv_read.setOnClickListener(view -> {
            Logcat.i(TAG, "试读");
        });
        mContext.tv_detail_buy.setOnClickListener(view -> {
            Logcat.i(TAG, "9.9元立即购买");
        });

    }

    public List<String> getTitleType() {
        List<String> list = new ArrayList<>();
        list.add("介绍");
        list.add("目录");
        return list;
    }

    public Map<String, List<String>> getContentList() {
        // A HashMap does not keep insertion order, so callers reach groups by index through
        // getTitleList and not by iterating this map.
        Map<String, List<String>> map = new HashMap<>();

        map.clear();
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        List<String> list3 = new ArrayList<>();
        List<String> list4 = new ArrayList<>();
        List<String> list5 = new ArrayList<>();
        list1.clear();
        list2.clear();
        list3.clear();
        list4.clear();
        list5.clear();

        list1.add("01 肿瘤心脏学概论");
        list1.add("02 肿瘤心脏学概论");
        list1.add("03 肿瘤心脏学概论");
        list1.add("04 肿瘤心脏学概论");
        list1.add("05 肿瘤心脏学概论");
        list1.add("06 肿瘤心脏学概论");

        list2.add("07 肿瘤心脏学概论");
        list2.add("08 肿瘤心脏学概论");
        list2.add("09 肿瘤心脏学概论");
        list2.add("10 肿瘤心脏学概论");
        list2.add("11 肿瘤心脏学概论");
        list2.add("12 肿瘤心脏学概论");

        list3.add("13 肿瘤心脏学概论");
        list3.add("14 肿瘤心脏学概论");
        list3.add("15 肿瘤心脏学概论");

        list4.add("16 肿瘤心脏学概论");
        list4.add("17 肿瘤心脏学概论");
        list4.add("18 肿瘤心脏学概论");
        list4.add("19 肿瘤心脏学概论");
        list4.add("20 肿瘤心脏学概论");
        list4.add("21 肿瘤心脏学概论");

        // The group sizes are 6, 6, 3, 6 and 3, and the entries are numbered 01 to 24 across all
        // groups.
        list5.add("22 肿瘤心脏学概论");
        list5.add("23 肿瘤心脏学概论");
        list5.add("24 肿瘤心脏学概论");
        map.put("一、肿瘤心脏学概论", list1);
        map.put("二、临床肿瘤", list2);
        map.put("三、肿瘤心脏学概论", list3);
        map.put("四、肿瘤心脏学概论", list4);
        map.put("五、肿瘤心脏学概论", list5);

        return map;
    }

    public List<String> getTitleList() {
        List<String> list = new ArrayList<>();
        list.clear();
        // The order of this list sets group indexes 0 to 4 for both the list adapter and the click
        // handler.
        list.add("一、肿瘤心脏学概论");
        list.add("二、临床肿瘤");
        list.add("三、肿瘤心脏学概论");
        list.add("四、肿瘤心脏学概论");
        list.add("五、肿瘤心脏学概论");
        return list;
    }
}
