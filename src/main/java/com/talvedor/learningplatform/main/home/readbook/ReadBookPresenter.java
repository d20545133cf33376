/*
 * Drives the e-book screen. It builds three lists on the activity's RecyclerViews (category tabs
 * through a vlayout DelegateAdapter, sort tabs, and the book list), wires their taps, and fills
 * ReadBookModel from network callbacks. Each request calls getBanner and, on code "200", ignores
 * the reply body, stores fixed values and pushes them to the matching adapter. Loading the
 * categories selects the first one and requests its books, and tapping a category does the same
 * for that category. setAdapter must run before setOnListener and before any reply arrives, since
 * both use the adapters it creates.
 */
package com.talvedor.learningplatform.main.home.readbook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.base.BaseBean;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.main.home.adapters.ReadTextAdapter;
import com.talvedor.learningplatform.main.home.adapters.RecyclerViewAdapter;
import com.talvedor.learningplatform.main.home.bean.BannerBean;
import com.talvedor.learningplatform.main.home.bean.ReadTextBean;
import com.talvedor.learningplatform.main.home.readbook.detail.ReadBookDetailActivity;
import com.talvedor.learningplatform.main.home.share.adapters.UpDownAdapter;
import com.talvedor.learningplatform.net.api.CMService;
import com.talvedor.learningplatform.net.req.CMReq;
import com.talvedor.learningplatform.utils.Logcat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReadBookPresenter extends BasePresenter implements ReadBookContract.Presenter {
    /**
     * Cast from the constructor's Activity, so any other Activity type throws ClassCastException.
     */
    ReadBookActivity mContext;
    ReadBookModel mModel;
    protected DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Sub-adapters handed to delegateAdapter; only the category adapter is added.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private RecyclerViewAdapter horAdapter;
    private UpDownAdapter upDownAdapter;
    private ReadTextAdapter readTextAdapter;
    /**
     * Category of the latest getTextList call; replies for any other category are dropped.
     */
    private String textType;

    public ReadBookPresenter(Activity context) {
        super(context);
        mContext = (ReadBookActivity) context;
        mModel = new ReadBookModel();
    }

    /**
     * Every adapter is built from one of the model's lists, which are still empty here, so all
     * three start with zero rows until replies arrive.
     */
    @Override
    public void setAdapter() {
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);
        horAdapter = new RecyclerViewAdapter(new LinearLayoutHelper(),
                mModel.getTextType().size(), mModel.getTextType());
        upDownAdapter = new UpDownAdapter(new LinearLayoutHelper(),
                mModel.getTitleType());

        // rv_top_type gets its own horizontal LinearLayoutManager; layoutManager is only passed to
        // the DelegateAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rv_top_type.setLayoutManager(linearLayoutManager);

        // Clearing first keeps a repeated setAdapter call from putting the category adapter into
        // the list twice.
        adapters.clear();
        adapters.add(horAdapter);
        delegateAdapter.addAdapters(adapters);
        mContext.rv_top_type.setAdapter(delegateAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rv_km_type.setLayoutManager(linearLayoutManager2);

        // The sort tabs are set directly, without the DelegateAdapter wrapper.
        mContext.rv_km_type.setAdapter(upDownAdapter);


        readTextAdapter = new ReadTextAdapter(new LinearLayoutHelper(), mModel.getTextBeanData().size(), mModel.getTextBeanData());
        // Books are listed vertically, the default orientation.
        mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_home.setAdapter(readTextAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> {
                    mContext.finish();
                }
        );
        // Passing the tapped position as the selection redraws the highlight, and then that
        // category's books are requested. Example: tapping position 2 selects the third name and
        // loads its books.
        horAdapter.setItemClickListener(position -> {
            horAdapter.setNewData(mModel.getTextType(), position);
            String select = mModel.getTextType().get(position);
            getTextList(select);
        });

        upDownAdapter.setItemClickListener(position -> {
            // The sort tab only moves its own highlight; the book list is not reloaded.
            upDownAdapter.updateIndex(position);
        });

        // The position indexes textBeanData, which matches the rows because the adapter is filled
        // from that same list.
        readTextAdapter.setItemClickListener(position -> {
            Intent intent = new Intent(mContext, ReadBookDetailActivity.class);
            intent.putExtra("readtextbean", mModel.getTextBeanData().get(position));

            mContext.nextActivity(intent, false);
        });
    }

    @Override
    public void getTextType() {
        CMReq.getInstance().getService(CMService.class)
                .getBanner("bn")
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<BannerBean>> baseBean) {
                        // Comparing from the literal side means a null code is simply treated as a
                        // failed reply.
                        if ("200".equals(baseBean.getCode())) {
                            List<String> types = new ArrayList<>();
                            types.clear();
                            // The reply content is not read: this fixed list, duplicates included,
                            // replaces the model's names, so tab positions map one to one onto
                            // this array.
                            String[] ts = {"临床医学", "急诊医疗", "解剖医学", "科普知识", "解剖医学", "科普知识",
                                    "临床医学", "临床医学", "急诊医疗", "解剖医学", "科普知识","解剖医学","科普知识","临床医学"};
                            for (int i = 0; i < ts.length; i++) {
                                types.add(ts[i]);
                            }
                            mModel.setTextType(types);
                            // Example: with 14 names the first tab is selected and books for the
                            // first name are loaded, the same as a tap on position 0.
                            if (mModel.getTextType().size() > 0) {
                                horAdapter.setNewData(mModel.getTextType(), 0);
                                getTextList(mModel.getTextType().get(0));
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged, and the lists keep their previous contents.
                        Log.e(TAG, "getBanner Error e " + e.getMessage());
                    }
                }));
    }

    @Override
    public void getTitleType() {
        CMReq.getInstance().getService(CMService.class)
                .getBanner("bn")
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<BannerBean>> baseBean) {
                        if (baseBean.getCode().equals("200")) {
                            List<String> types = new ArrayList<>();
                            // Two fixed sort labels; setTitleType stores this new list, and the
                            // same list is then given to upDownAdapter.
                            types.add("科室");
                            types.add("综合排序");
                            mModel.setTitleType(types);
                            upDownAdapter.setNewData(mModel.getTitleType());

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "getBanner Error e " + e.getMessage());
                    }
                }));
    }

    /**
     * type is only used as a prefix on each title. A successful reply replaces the whole list
     * only while type is still the last category asked for, so an earlier reply arriving late
     * is dropped.
     */
    @Override
    public void getTextList(String type) {
        // Set before the request, so a later call replaces this category before either reply comes
        // back.
        textType = type;
        CMReq.getInstance().getService(CMService.class)
                .getBanner("bn")
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<BannerBean>> baseBean) {
                        // Example: tapping A and then B sets textType to B; if A's reply arrives
                        // after that, A differs from textType, the reply is skipped and the list
                        // stays on B.
                        if ("200".equals(baseBean.getCode()) && type.equals(textType)) {
                            Logcat.e(TAG, "电子书当前的科目：" + type);
                            // Five fixed entries, each title prefixed with the category name; the
                            // last three are identical apart from that prefix.
                            List<ReadTextBean> books = new ArrayList<>();
                            books.clear();
                            ReadTextBean bean1 = new ReadTextBean();
                            bean1.setFm_url("http://media.example/timg1604569725167");
                            bean1.setTitle(type + ":肿瘤--心脏病学");
                            bean1.setShow("快速掌握肿瘤相关的病学知识");
                            bean1.setBuyNumber("92,123");
                            bean1.setPrice("199");
                            bean1.setCurrentPrice("9.9");

                            ReadTextBean bean2 = new ReadTextBean();
                            bean2.setFm_url("http://media.example/timg1604569725167");
                            bean2.setTitle(type + ":眼科临床药物手册");
                            bean2.setShow("科学的眼科交流指南");
                            bean2.setBuyNumber("67,343");
                            bean2.setPrice("199");
                            bean2.setCurrentPrice("限时免费");

                            ReadTextBean bean3 = new ReadTextBean();
                            bean3.setFm_url("http://media.example/timg1604569725167");
                            bean3.setTitle(type + ":人体实物解剖图(第三版)");
                            bean3.setShow("人提示物解剖探索");
                            bean3.setBuyNumber("98,123");
                            bean3.setPrice("399");
                            bean3.setCurrentPrice("39.9");
                            ReadTextBean bean4 = new ReadTextBean();
                            bean4.setFm_url("http://media.example/timg1604569725167");
                            bean4.setTitle(type + ":人体实物解剖图(第三版)");
                            bean4.setShow("人提示物解剖探索");
                            bean4.setBuyNumber("98,123");
                            bean4.setPrice("399");
                            bean4.setCurrentPrice("39.9");
                            ReadTextBean bean5 = new ReadTextBean();
                            bean5.setFm_url("http://media.example/timg1604569725167");
                            bean5.setTitle(type + ":人体实物解剖图(第三版)");
                            bean5.setShow("人提示物解剖探索");
                            bean5.setBuyNumber("98,123");
                            bean5.setPrice("399");
                            bean5.setCurrentPrice("39.9");


                            books.add(bean1);
                            books.add(bean2);
                            books.add(bean3);
                            books.add(bean4);
                            books.add(bean5);

                            // The model copies the books, and the adapter is then refreshed from
                            // the model's list.
                            mModel.setTextBeanData(books);
                            readTextAdapter.setNewData(mModel.getTextBeanData());

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "getBanner Error e " + e.getMessage());
                    }
                }));
    }


}
