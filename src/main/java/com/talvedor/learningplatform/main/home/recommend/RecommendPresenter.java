/*
 * Drives the recommendation screen: it builds two adapters over the model's lists, wires the click
 * handlers and loads data. getTitleList runs the first request, and on code "200" it stores four
 * fixed titles, selects index 0 on the strip and calls getConstantsList with the first title. That
 * call fills the model with nine items tagged with the given type and redraws the lower list. A
 * title click reselects the strip and reloads the items, while an item click opens WebActivity if
 * its link passes NetUtils.isUrl. Both failure handlers are empty, so a failed request leaves both
 * lists as they were.
 */
package com.talvedor.learningplatform.main.home.recommend;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.adv.bean.AdvBean;
import com.talvedor.learningplatform.base.BaseBean;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.main.home.adapters.TitleInfoListAdapter;
import com.talvedor.learningplatform.main.home.adapters.TitleRecyclerViewAdapter;
import com.talvedor.learningplatform.main.home.bean.InfoBean;
import com.talvedor.learningplatform.net.api.CMService;
import com.talvedor.learningplatform.net.req.CMReq;
import com.talvedor.learningplatform.utils.NetUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends BasePresenter implements RecommendContract.Presenter {

    private RecommendActivity mContext;
    private RecommendModel mModel;
    private TitleRecyclerViewAdapter titleAdapter;
    private TitleInfoListAdapter infoListAdapter;

    public RecommendPresenter(Activity activity) {
        super(activity);
        // The cast requires that the activity passed in is a RecommendActivity, because its bound
        // views are reached directly.
        mContext = (RecommendActivity) activity;
        mModel = new RecommendModel();

    }

    @Override
    public void setAdapter() {
        // The adapters are built before any data arrives, so the counts taken from the model are 0
        // here, and later data reaches them through setNewData.
        titleAdapter = new TitleRecyclerViewAdapter(new LinearLayoutHelper(), mModel.getTitleList().size(), mModel.getTitleList(),0 );
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rv_title_list.setLayoutManager(layoutManager);
        mContext.rv_title_list.setAdapter(titleAdapter);


        infoListAdapter = new TitleInfoListAdapter(new LinearLayoutHelper(), mModel.getDataList().size(), mModel.getDataList());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);//创建布局管理
        mContext.rv_home.setLayoutManager(manager);
        mContext.rv_home.setAdapter(infoListAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v-> mContext.finish()  ) ;
        // item is the clicked index in the title list; the strip is redrawn with that index, then
        // the items for that title are requested.
        titleAdapter.setItemClickListener(item -> {
            titleAdapter.setNewData(mModel.getTitleList(),  item);
            getConstantsList(mModel.getTitleList().get(item));
        });

        infoListAdapter.setItemClickListener(item -> {
            // item indexes the model's data list, the list that was last passed to setNewData.
            String title = mModel.getDataList().get(item).getTitle();
            String url = mModel.getDataList().get(item).getTz_url();
            if (NetUtils.isUrl(url) ) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                mContext.nextActivity(intent, false);
            } else {
                ToastUtil.toastCenter(mContext, "url数据不合法："+url);
            }
        });
    }

    @Override
    public void getTitleList() {
        // Only the response code is checked below; the body of the response is never read.
        CMReq.getInstance().getService(CMService.class)
                .getTitleList("bn")
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<AdvBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AdvBean>> t) {
                        if ("200".equals(t.getCode()) ) {
                            List<String> list = new ArrayList<>();
                            list.clear();
                            // The four titles are fixed here, not taken from the response.
                            list.add("推荐");
                            list.add("行业资讯");
                            list.add("考试动态");
                            list.add("学术交流");
                            mModel.setTitleList(list);
                            titleAdapter.setNewData(mModel.getTitleList(),  0);
                            // The item list for the first title is loaded at once, matching the
                            // strip's selection of index 0.
                            getConstantsList(list.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    @Override
    public void getConstantsList(String type) {
        CMReq.getInstance().getService(CMService.class)
                .getConstants("bn")
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<AdvBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AdvBean>> t) {
                        // The item list is built locally from type alone, so every title gives the
                        // same nine rows, with only the type text in each title changed.
                        List<InfoBean> list = new ArrayList<>();
                        list.clear();
                        InfoBean bean2 = new InfoBean();
                        bean2.setType(type);
                        bean2.setName("西药经验");
                        bean2.setTitle("type:"+type+"教科书式职业要是备考经验汇总！");
                        bean2.setTz_url("http://www.baidu.com");

                        InfoBean bean3 = new InfoBean();
                        bean3.setType(type);
                        bean3.setName("政策解析");
                        bean3.setTitle("type:"+type+"2021年执业要是8大利好政策！");
                        bean3.setTz_url("http://www.baidu.com");

                        InfoBean bean4 = new InfoBean();
                        bean4.setType(type);
                        bean4.setName("考试经验");
                        bean4.setTitle("type:"+type+"250道历年考试题精选练习！");
                        bean4.setTz_url("http://www.baidu.com");

                        // Three bean objects are each added three times, so each object backs
                        // three rows, and a change to one shows in all three.
                        list.add(bean2);
                        list.add(bean3);
                        list.add(bean4);
                        list.add(bean2);
                        list.add(bean3);
                        list.add(bean4);
                        list.add(bean2);
                        list.add(bean3);
                        list.add(bean4);

                        mModel.setDataList(list);
                        // The show number is set from the stored list's size, which is 9 here.
                        infoListAdapter.setSHowNumber(mModel.getDataList().size());
                        infoListAdapter.setNewData(mModel.getDataList());

                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

}
