/*
 * Shows the signed-in user's wrong-answer questions in a vertical list, with a horizontal row of
 * time-range tabs above it and a calendar button for a custom range. The presenter is set up by
 * calling initData, then setAdapter, then setOnListener, because each step uses objects built by
 * the one before it. Tab clicks, the calendar, deletions and updateData all fetch again through
 * the errTestList pair. Each fetch asks for one page of up to 1000 rows and copies the result into
 * the shared mModel, which the list adapter displays. LearnFragment.index chooses which endpoint
 * pair is used.
 */
package com.talvedor.learningplatform.main.learn.errorsubject;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.LearnFragment;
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

/**
 * Holds the activity, the shared model and the adapters, and picks the request variant from the
 * static LearnFragment.index.
 */
public class ErrorSubjectPresenter extends BasePresenter {
    /**
     * Cast from the constructor argument, so the presenter only works with an
     * ErrorSubjectActivity; any other activity throws ClassCastException.
     */
    private ErrorSubjectActivity mContext;
    /**
     * A single model instance that lives as long as the presenter. Each successful fetch
     * overwrites its contents rather than replacing it, and it is also passed whole to the
     * answer-card screen.
     */
    ErrorSubjectModel mModel;
    protected DelegateAdapter delegateAdapter;
    /**
     * Holds the sections given to delegateAdapter; setAdapter clears it so only the error list
     * goes into each addAdapters call.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private VirtualLayoutManager layoutManager;
    private ErrorSubjectAdapter errorSubjectAdapter;
    private OrderTitleAdapter titleAdapter;
    /**
     * The tab labels. The switch statements in getError and getError_person compare against these
     * exact strings, so renaming a tab stops that tab from loading anything.
     */
    private List<String> mListTitle = new ArrayList<>();
    /**
     * Index of the selected tab, starting at 0 ("全部"). Later refreshes read this value to reuse
     * the current time range.
     */
    private int mPosition = 0;

    public ErrorSubjectPresenter(Activity context) {
        super(context);
        // Fails with ClassCastException if the caller is not an ErrorSubjectActivity.
        mContext = (ErrorSubjectActivity) context;
        mModel = new ErrorSubjectModel();
    }

    /**
     * Must run before setAdapter. It creates layoutManager, delegateAdapter and titleAdapter, and
     * setAdapter uses all three.
     */
    protected void initData() {
        mContext.tvTitle.setText("我的错题");
        mContext.ivBack.setVisibility(View.VISIBLE);
        mContext.ivBack.setOnClickListener(v -> mContext.finish());

        // The list is cleared first, so calling initData again does not add the four labels twice.
        mListTitle.clear();
        mListTitle.add("全部");
        mListTitle.add("近一周");
        mListTitle.add("近一月");
        mListTitle.add("近三月");

        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // mPosition is passed in so the tab row starts with the current selection highlighted.
        titleAdapter = new OrderTitleAdapter(new LinearLayoutHelper(), mListTitle, mPosition);
    }

    @Override
    public void setAdapter() {
        // The adapter starts from the model's current list. Later fetches push new rows to it
        // through setNewData. setOnListener depends on this field being set first.
        errorSubjectAdapter = new ErrorSubjectAdapter(new LinearLayoutHelper(), mModel.getDataList());
        adapters.clear();
        adapters.add(errorSubjectAdapter);
        delegateAdapter.addAdapters(adapters);
        mContext.rvData.setLayoutManager(layoutManager);
        mContext.rvData.setAdapter(delegateAdapter);
        // The title row uses a plain horizontal LinearLayoutManager, separate from the vlayout
        // manager used by the data list.
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(mContext);
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rvTitle.setLayoutManager(linearlayoutManager);
        mContext.rvTitle.setAdapter(titleAdapter);
    }

    @Override
    public void setOnListener() {
        // Saves the tapped tab so later refreshes reuse its range, updates the highlight, and then
        // fetches. Any index other than 0 goes to the person endpoints here, while other handlers
        // only act on 0 or 2.
        titleAdapter.setItemClickListener(position -> {
            mPosition = position;
            titleAdapter.setPosition(position);
            if (LearnFragment.index == 0) {
                getError(mListTitle.get(position));
            } else {
                getError_person(mListTitle.get(position));
            }
        });

        // Opens the answer card in redo mode. The whole model goes in as the "data" extra together
        // with the tapped index, so ErrorSubjectModel must be storable in an Intent.
        errorSubjectAdapter.setItemClickListener(position -> {
            Logcat.e(TAG, "进入详情");
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("data", mModel);
            intent.putExtra("title", "错题重做");
            intent.putExtra("index", position);
            intent.putExtra("card_type", "8");
            mContext.nextActivity(intent, false);
        });
        // A long press asks for confirmation before deleting. The row is looked up only after the
        // user confirms, using the position captured at the time of the press.
        errorSubjectAdapter.setItemLongClickListener(position -> {
            Log.e(TAG, "删除");
            SlipDialog.getInstance().exitOk(mContext, "确定要删除此题？", v -> {
                CardDataBean dataBean = mModel.getDataList().get(position);
                if (dataBean != null) {
                    // The delete request is sent only when index is 0 or 2; for other values,
                    // confirming does nothing.
                    if (LearnFragment.index == 0) {
                        removeErrorTest(dataBean.getId());
                    } else if (LearnFragment.index == 2) {
                        removeErrorTest_person(dataBean.getId());
                    }
                }
            });
        });

        mContext.ivCalendar.setOnClickListener(v -> {
            // The second callback receives the chosen date as a "yyyy-MM-dd HH:mm:ss" string.
            SlipDialog.getInstance().calendarDialog(mContext, dateView -> {
                dateView.getId();
            }, date -> {
                try {
                    String beginDate = "", endDate = "";
                    // Puts the two ends in order. A future date gives the range now to date, and a
                    // past date gives date to now. In both cases, the current time is one end of
                    // the range.
                    if (Utils.StringToLong(date, "yyyy-MM-dd HH:mm:ss") > Utils.StringToLong(Utils.getSystem(), "yyyy-MM-dd HH:mm:ss")) {
                        beginDate = Utils.getSystem();
                        endDate = date;
                    } else {
                        beginDate = date;
                        endDate = Utils.getSystem();
                    }
                    if (LearnFragment.index == 0) {
                        errTestList(beginDate, endDate);
                    } else if (LearnFragment.index == 2) {
                        errTestList_person(beginDate, endDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Reloads the list with the time range of the selected tab, for example after returning from
     * the answer card. It does nothing unless index is 0 or 2.
     */
    public void updateData() {
        if (LearnFragment.index == 0) {
            getError(mListTitle.get(mPosition));
        } else if (LearnFragment.index == 2) {
            getError_person(mListTitle.get(mPosition));
        }
    }

    /**
     * 按标题对应的时间段获取错题列表（person 接口）
     */
    public void getError_person(String title) {
        // The current time is taken once here and used as the end of every preset range.
        String date = Utils.getSystem();
        switch (title) {
            case "全部":
                // Empty start and end strings are sent for "全部", with no date limits set on the
                // client side.
                errTestList_person("", "");
                break;
            case "近一周":
                errTestList_person(Utils.getLastDate(7), date);
                break;
            case "近一月":
                // Example: the "近一月" tab (position 2) asks for rows from 30 days before now up to
                // now.
                errTestList_person(Utils.getLastDate(30), date);
                break;
            case "近三月":
                errTestList_person(Utils.getLastDate(90), date);
                break;
        }
    }

    /**
     * 错题集(分页, person 接口)
     */
    public void errTestList_person(String startTime, String endTime) {
        // The request body fields are the same as in errTestList; only the service method called
        // differs.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // Always asks for page 0 with up to 1000 rows, so each fetch is a single page.
        map.put("pageIndex", 0);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageShow", 1000);
        // The loading dialog is dismissed in both onSuccess and onFailure, so it closes whether
        // the request succeeds or fails.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance()
                .getService(ExamService.class)
                .errTestList_person(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            Log.e(TAG, "" + bean.getData());
                            try {
                                // Data arrives untyped. It is written back to JSON and read again
                                // with Gson to get a typed ErrorSubjectModel.
                                String body = Utils.ObjectToJSON(bean.getData());
                                JsonParser parser = new JsonParser();  //创建JSON解析器
                                JsonElement element = parser.parse(body);  //创建JsonElement
                                Gson gson = new Gson();
                                ErrorSubjectModel model = gson.fromJson(element.getAsJsonObject(), ErrorSubjectModel.class);
                                if (model != null) {
                                    // The fields are copied into mModel instead of replacing the
                                    // object, because the adapter and the item-click intent both
                                    // refer to mModel.
                                    mModel.setDataCount(model.getDataCount());
                                    mModel.setPageCount(model.getPageCount());
                                    mModel.setData(model.getData());
                                    // Rebuilds the display list from the new data, passing -1 as
                                    // the second argument, and then pushes it to the adapter.
                                    mModel.setDataList(mModel.getData(), -1);
                                    errorSubjectAdapter.setNewData(mModel.getDataList());
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                            }
                        } else if (bean.getStatus().equals("403")) {
                            // A 403 means the session is no longer valid: the stored "userInfo" is
                            // cleared and login opens in a new task, which removes the existing
                            // back stack.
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

    /**
     * 按标题对应的时间段获取错题列表
     */
    public void getError(String title) {
        // Same mapping from tab label to range as getError_person, but this one calls the
        // non-person endpoint. A label that is not in the switch sends no request.
        String date = Utils.getSystem();
        switch (title) {
            case "全部":
                errTestList("", "");
                break;
            case "近一周":
                errTestList(Utils.getLastDate(7), date);
                break;
            case "近一月":
                errTestList(Utils.getLastDate(30), date);
                break;
            case "近三月":
                errTestList(Utils.getLastDate(90), date);
                break;
        }
    }

    /**
     * 错题集(分页)
     */
    public void errTestList(String startTime, String endTime) {
        // The request is built from the user ID and sid of the inherited loginBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("pageIndex", 0);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // A page size of 1000 means one request returns up to 1000 rows for the range.
        map.put("pageShow", 1000);
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance()
                .getService(ExamService.class)
                .errTestList(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            Log.e(TAG, "" + bean.getData());
                            try {
                                // Turns the untyped data back into JSON so Gson can map it onto
                                // ErrorSubjectModel.
                                String body = Utils.ObjectToJSON(bean.getData());
                                JsonParser parser = new JsonParser();  //创建JSON解析器
                                JsonElement element = parser.parse(body);  //创建JsonElement
                                Gson gson = new Gson();
                                ErrorSubjectModel model = gson.fromJson(element.getAsJsonObject(), ErrorSubjectModel.class);
                                if (model != null) {
                                    // Keeps the same mModel instance so the adapter and later
                                    // intents see the new list.
                                    mModel.setDataCount(model.getDataCount());
                                    mModel.setPageCount(model.getPageCount());
                                    mModel.setData(model.getData());
                                    mModel.setDataList(mModel.getData(), -1);
                                    errorSubjectAdapter.setNewData(mModel.getDataList());
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                            }
                        } else if (bean.getStatus().equals("403")) {
                            // Expired session: the saved user data is cleared and the app returns
                            // to login with a fresh task.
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

    /**
     * 移除错题
     *
     * @param ID 错题ID
     */
    public void removeErrorTest(String ID) {
        // The ID sent is the deleted row's own ID from CardDataBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("ID", ID);
        // No loading dialog is shown for a delete.
        ExamReq.getInstance()
                .getService(ExamService.class)
                .removeErrorTest(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        // On success, the server message is shown and the list is reloaded with
                        // the current tab's preset range, so a custom calendar range is not
                        // reused.
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, "" + bean.getData());
                            // Which endpoint the reload uses depends on LearnFragment.index at the
                            // time the response arrives, not when the delete was sent.
                            if (LearnFragment.index == 0) {
                                getError(mListTitle.get(mPosition));
                            } else if (LearnFragment.index == 2) {
                                getError_person(mListTitle.get(mPosition));
                            }
                        } else if (bean.getStatus().equals("403")) {
                            // The session-expiry handling is the same as in the list requests.
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Log.e(TAG, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 移除错题（person 接口）
     *
     * @param ID 错题ID
     */
    public void removeErrorTest_person(String ID) {
        // Same body as removeErrorTest; only the person endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("ID", ID);
        ExamReq.getInstance()
                .getService(ExamService.class)
                .removeErrorTest_person(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        // After a successful delete, the list is fetched again instead of removing
                        // the row locally, so the positions match the server's list.
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, "" + bean.getData());
                            if (LearnFragment.index == 0) {
                                getError(mListTitle.get(mPosition));
                            } else if (LearnFragment.index == 2) {
                                getError_person(mListTitle.get(mPosition));
                            }
                        } else if (bean.getStatus().equals("403")) {
                            // Expired session: clear stored user info and restart at the login
                            // screen.
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Log.e(TAG, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }
}
