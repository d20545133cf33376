/*
 * Drives the "my favourites" screen: it fills a header, a horizontal strip of four time-range tabs
 * and a vertical question list, then loads favourited questions from one of two endpoints chosen
 * by LearnFragment.index (0 or 2). A tab tap or a calendar pick becomes a start/end time pair for
 * getCollect or getCollect_person, and a status "200" reply is copied into the shared mModel and
 * pushed to the list adapter. Tapping a question opens the answer card with the whole model; a
 * confirmed long press calls removeCollect, which on success reloads the selected tab's range.
 * initData must run before setAdapter, and setAdapter before setOnListener, because each uses
 * objects the earlier one creates.
 */
package com.talvedor.learningplatform.main.learn.collectsubject;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.classify.bean.TreePointBean;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectAdapter;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectModel;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.my.order.OrderTitleAdapter;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CollectSubjectPresenter extends BasePresenter {
    /**
     * Cast once in the constructor, so this presenter only works with a CollectSubjectActivity;
     * the views it touches (tvTitle, rvData, rvTitle, ivCalendar) are read from it.
     */
    private CollectSubjectActivity mContext;

    protected DelegateAdapter delegateAdapter;
    /**
     * Holds the single question adapter handed to delegateAdapter; cleared in setAdapter before
     * the adapter is added.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private VirtualLayoutManager layoutManager;
    private OrderTitleAdapter titleAdapter;
    List<String> mListTitle = new ArrayList<>();
    /**
     * Index into mListTitle of the selected tab; removeCollect's success path reads it to reload
     * the same range, so it must stay in step with titleAdapter's highlighted position.
     */
    int mPosition = 0;
    private ErrorSubjectAdapter errorSubjectAdapter;
    /**
     * Read once from stored preferences and may be null; removeCollect falls back to -1 for
     * appEName in that case.
     */
    TreePointBean classify_type;
    /**
     * Shared by the fetches, the list adapter and the answer-card intent; each successful fetch
     * overwrites its counts and data in place.
     */
    ErrorSubjectModel mModel;

    public CollectSubjectPresenter(Activity activity) {
        super(activity);
        mContext = (CollectSubjectActivity) activity;
        mModel = new ErrorSubjectModel();
        classify_type = SPUtils.getInstance().getData(activity, "classify_data", TreePointBean.class);
    }

    /**
     * Builds the tab titles, layout manager, delegate adapter and tab adapter that setAdapter and
     * setOnListener later rely on.
     */
    protected void initData() {
        mContext.tvTitle.setText("我的收藏");
        mContext.ivBack.setVisibility(View.VISIBLE);
        mContext.ivBack.setOnClickListener(view -> mContext.finish());

        // Clearing first keeps the list at exactly four entries if initData runs again; their
        // order matches the switch keys in getCollectList and getCollectList_person.
        mListTitle.clear();
        mListTitle.add("全部");
        mListTitle.add("近一周");
        mListTitle.add("近一月");
        mListTitle.add("近三月");

        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // The tab adapter is given mPosition (0 at start), so "全部" is the highlighted tab at
        // first.
        titleAdapter=new OrderTitleAdapter(new LinearLayoutHelper(),mListTitle,mPosition);
    }

    /**
     * Wires both RecyclerViews; the question adapter wraps mModel.getDataList(), and later fetches
     * replace its contents through setNewData rather than creating a new adapter.
     */
    @Override
    public void setAdapter() {
        errorSubjectAdapter = new ErrorSubjectAdapter(new LinearLayoutHelper(), mModel.getDataList());
        adapters.clear();
        adapters.add(errorSubjectAdapter);
        delegateAdapter.addAdapters(adapters);
        mContext.rvData.setLayoutManager(layoutManager);
        mContext.rvData.setAdapter(delegateAdapter);
        // A plain LinearLayoutManager turned horizontal lays the four tabs out in a row, separate
        // from the vlayout manager used by the question list.
        LinearLayoutManager layout=new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rvTitle.setLayoutManager(layout);
        mContext.rvTitle.setAdapter(titleAdapter);
    }

    @Override
    public void setOnListener() {
        // Stores and highlights the tapped tab, then refetches with that tab's label; with
        // LearnFragment.index other than 0 or 2 the highlight moves but nothing is loaded.
        titleAdapter.setItemClickListener(position -> {
            mPosition=position;
            titleAdapter.setPosition(position);
            if(LearnFragment.index==0){
                getCollectList(mListTitle.get(position));
            }else if(LearnFragment.index==2){
                getCollectList_person(mListTitle.get(position));
            }
        });

        // The picked date and the current time are ordered so that start is never after end,
        // whichever side of now the user picks.
        mContext.ivCalendar.setOnClickListener(view -> {
                SlipDialog.getInstance().calendarDialog(mContext, view1 -> view1.getId(), result -> {
                    Logcat.e("选择日期==", result);
                    String startTime, endTime;
                    try {
                        // Example: picking "2000-01-01 00:00:00" (before now) gives start = that
                        // date and end = now; a future pick gives start = now and end = the pick.
                        // If either string fails to parse, the exception is printed and no request
                        // is sent.
                        if (Utils.StringToLong(result, "yyyy-MM-dd HH:mm:ss") > Utils.StringToLong(Utils.getSystem(), "yyyy-MM-dd HH:mm:ss")) {
                            startTime = Utils.getSystem();
                            endTime = result;
                        } else {
                            startTime = result;
                            endTime = Utils.getSystem();
                        }
                        // This range is not stored in mPosition, so a later removal reloads the
                        // selected tab's range rather than the picked one.
                        if (LearnFragment.index == 0) {
                            getCollect(startTime, endTime);
                        } else if (LearnFragment.index == 2){
                            getCollect_person(startTime, endTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                });
        });

        // The whole model goes into the intent along with the tapped position, so the answer card
        // receives every loaded question and knows where to start.
        errorSubjectAdapter.setItemClickListener(position -> {
            Logcat.e(TAG, "进入详情");
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("data", mModel);
            intent.putExtra("title", "我的收藏");
            intent.putExtra("index", position);
            intent.putExtra("card_type", "8");
            mContext.nextActivity(intent,false);
        });

        errorSubjectAdapter.setItemLongClickListener(position -> {
            Log.e(TAG,"删除");
            SlipDialog.getInstance().exitOk(mContext, "确定要删除此题？", view -> {
                // The position is taken from mModel's current list when the dialog is confirmed,
                // which matches the adapter as long as no fetch has replaced the data in between.
                CardDataBean cardDataBean=mModel.getDataList().get(position);
                if(cardDataBean!=null){
                    if(cardDataBean.getTestType().equals("BTEST")){
                        removeCollect(cardDataBean);
                    }else if(cardDataBean.getTestType().equals("A3TEST")){
                        removeCollect(cardDataBean);
                    }else{
                        removeCollect(cardDataBean);
                    }
                }
            });
        });
    }

    /**
     * Maps a tab label to a time range and calls getCollect; "全部" sends empty start and end, and
     * the other three send the date 7, 30 or 90 days back with the current time as end. A label
     * not among the four cases sends nothing.
     */
    public void getCollectList(String key) {
        String startTime, endTime;
        endTime = Utils.getSystem();

        switch (key) {
            case "全部":
                startTime = "";
                endTime = "";
                getCollect(startTime, endTime);
                break;
            case "近一周":
                startTime = Utils.getLastDate(7);
                getCollect(startTime, endTime);
                break;
            case "近一月":
                startTime = Utils.getLastDate(30);
                getCollect(startTime, endTime);
                break;
            case "近三月":
                startTime = Utils.getLastDate(90);
                getCollect(startTime, endTime);
                break;
        }
    }

    /**
     * Same label-to-range mapping as getCollectList, but sends the request through
     * getCollect_person.
     */
    public void getCollectList_person(String key) {
        String startTime, endTime;
        endTime = Utils.getSystem();
        switch (key) {
            case "全部":
                startTime = "";
                endTime = "";
                getCollect_person(startTime, endTime);
                break;
            case "近一周":
                startTime = Utils.getLastDate(7);
                getCollect_person(startTime, endTime);
                break;
            case "近一月":
                startTime = Utils.getLastDate(30);
                getCollect_person(startTime, endTime);
                break;
            case "近三月":
                startTime = Utils.getLastDate(90);
                getCollect_person(startTime, endTime);
                break;
        }
    }

    //移除收藏
    public void removeCollect(CardDataBean cardDataBean) {
        // Sends IsFav 0 for one question through collectApi; the ID, chapter, app and style fields
        // come straight from the bean, and loginBean supplies the user and session.
        Map<String, Object> map = new HashMap<>();
        map.put("TestID", cardDataBean.getTestID());
        map.put("ID", cardDataBean.getId());
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("ChapterID", cardDataBean.getChapterID());
        map.put("AppID", cardDataBean.getAppID());
        map.put("IsFav", 0);
        map.put("StyleID", cardDataBean.getStyleId());

        // ChildTestID is the B-type sub-question id for "BTEST", the A3 sub-question id for
        // "A3TEST", and -1 for any other type.
        if ("BTEST".equals(cardDataBean.getTestType())) {
            map.put("ChildTestID", cardDataBean.getbId());
        } else if ("A3TEST".equals(cardDataBean.getTestType())) {
            map.put("ChildTestID", cardDataBean.getA3Id());
        } else {
            map.put("ChildTestID", -1);
        }
        map.put("PaperTestID", cardDataBean.getPaperTestID());

        // appEName is added only when LearnFragment.index is 2, matching the endpoint that
        // getCollect_person uses.
        if (LearnFragment.index == 2) {
            if (classify_type != null) {
                map.put("appEName", classify_type.getAppEName());
            } else {
                map.put("appEName", -1);
            }
        }

        ExamReq.getInstance().getService(ExamService.class)//移除收藏
                .collectApi(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        // Both "200" and "202" count as success and trigger a reload of the tab
                        // held in mPosition, which replaces the list with the server's current
                        // favourites.
                        if (bean.getStatus().equals("200") || bean.getStatus().equals("202")) {
                            ToastUtil.toastCenter(mContext, "移除收藏成功");
                            if (LearnFragment.index == 0) {
                                getCollectList(mListTitle.get(mPosition));
                            } else if (LearnFragment.index == 2) {
                                getCollectList_person(mListTitle.get(mPosition));
                            }
                        } else if (bean.getStatus().equals("403")) {
                            // "403" clears the stored userInfo and opens LoginActivity as a fresh
                            // task, so the back button cannot return to this screen; any status
                            // other than those listed gets no feedback.
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else if (bean.getStatus().equals("201")) {
                            // For "201" the server's data field is shown as the toast text; a null
                            // value appears as "null" through string concatenation.
                            ToastUtil.toastCenter(mContext, bean.getData() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "e = " + e.getMessage());
                    }
                }));
    }

    //获取收藏题目
    public void getCollect(String startTime, String endTime) {
        // Requests page 0 with pageShow 1000, so the whole result for the range arrives in one
        // page of up to 1000 questions with no further paging.
        Map<String, Object> map=new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("pageIndex", 0);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageShow", 1000);

        // The loading dialog is shown before the request and dismissed on every success status and
        // on failure, so it cannot stay open once a response or error arrives.
        AlertDialog dialog=SlipDialog.getInstance().loadingDialog(mContext);

        ExamReq.getInstance().getService(ExamService.class)
                .testCollect(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ErrorSubjectModel>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<ErrorSubjectModel> bean) {
                        if (bean.getStatus().equals("200")) {
                            mModel.setDataCount(bean.getData().getDataCount());
                            mModel.setPageCount(bean.getData().getPageCount());
                            mModel.setData(bean.getData().getData());
                            // The fetched rows are rebuilt into mModel's list, and the adapter is
                            // then given that list, so the adapter and the answer-card intent see
                            // the same data.
                            mModel.setDataList(mModel.getData(),-1);
                            errorSubjectAdapter.setNewData(mModel.getDataList());
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            // Any status other than "200" or "403" is only logged, and the
                            // previous list stays on screen.
                            Log.e(TAG, "status = " + bean.getStatus());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "e = " + e.getMessage());
                        dialog.dismiss();
                    }
                }));
    }

    //通过 testCollect_person 接口获取收藏题目
    public void getCollect_person(String startTime, String endTime) {
        // Mirrors getCollect with the same parameters and reply handling, differing only in
        // calling testCollect_person, which is the path used when LearnFragment.index is 2.
        Map<String, Object> map=new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("pageIndex", 0);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageShow", 1000);

        AlertDialog dialog=SlipDialog.getInstance().loadingDialog(mContext);

        ExamReq.getInstance().getService(ExamService.class)
                .testCollect_person(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ErrorSubjectModel>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<ErrorSubjectModel> bean) {
                        if (bean.getStatus().equals("200")) {
                            mModel.setDataCount(bean.getData().getDataCount());
                            mModel.setPageCount(bean.getData().getPageCount());
                            mModel.setData(bean.getData().getData());
                            mModel.setDataList(mModel.getData(),-1);
                            errorSubjectAdapter.setNewData(mModel.getDataList());
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Log.e(TAG, "status = " + bean.getStatus());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "e = " + e.getMessage());
                        dialog.dismiss();
                    }
                }));
    }
}
