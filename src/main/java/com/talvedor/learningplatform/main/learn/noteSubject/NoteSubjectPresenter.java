/*
 * Drives the notes screen. It fills the activity's views, builds a horizontal strip of four
 * time-range tabs and a vertical note list, and loads notes from the exam service into one
 * ErrorSubjectModel that both the list adapter and the answer card screen read.
 * LearnFragment.index picks the endpoint at every load: 0 uses the general list, 2 the personal
 * one, and any other value loads nothing. mPosition holds the selected tab and is reused to reload
 * after a delete. initData, setAdapter and setOnListener must run in that order, because each uses
 * objects created by the one before.
 */
package com.talvedor.learningplatform.main.learn.noteSubject;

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

public class NoteSubjectPresenter extends BasePresenter {
    protected DelegateAdapter delegateAdapter;
    /**
     * Section adapters handed to the delegate adapter; setAdapter puts only the note list adapter
     * in it.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private VirtualLayoutManager layoutManager;
    private OrderTitleAdapter titleAdapter;
    private ErrorSubjectAdapter errorSubjectAdapter;
    /**
     * The tab labels. Their text is also the key the title-based loaders switch on, so a label
     * changed here without changing those cases makes its tab load nothing.
     */
    List<String> mListTitle = new ArrayList();
    private NoteSubjectActivity mContext;
    /**
     * Index into mListTitle of the selected tab, starting at 0 ("全部"); the activity's onResume
     * reads it too.
     */
    int mPosition = 0;
    /**
     * A single model for the screen's whole life: each successful load overwrites its contents,
     * the list adapter reads its data list, and item taps pass it to the answer card screen.
     */
    ErrorSubjectModel mModel;
    /**
     * Read from stored preferences under "classify_data" when the presenter is built. It may be
     * null, in which case a personal-tab delete sends -1 as appEName.
     */
    TreePointBean classify_type;
    public NoteSubjectPresenter(Activity context) {
        super(context);
        this.mContext = (NoteSubjectActivity) context;
        mModel = new ErrorSubjectModel();
        classify_type = SPUtils.getInstance().getData(context, "classify_data", TreePointBean.class);
    }

    protected void initData() {
        mContext.tvTitle.setText("我的笔记");
        mContext.ivBack.setVisibility(View.VISIBLE);
        mContext.ivBack.setOnClickListener(view -> {
            mContext.finish();
        });

        // The list is cleared first so that a repeated call doesn't duplicate the tabs.
        mListTitle.clear();
        mListTitle.add("全部");
        mListTitle.add("近一周");
        mListTitle.add("近一月");
        mListTitle.add("近三月");

        // The layout manager and delegate adapter are made here, but setAdapter is what attaches
        // them to rvData.
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);

        // The title adapter starts with the tab at mPosition marked as selected.
        titleAdapter = new OrderTitleAdapter(new LinearLayoutHelper(), mListTitle, mPosition);
    }

    @Override
    public void setAdapter() {
        // The adapter is built once from the model's data list; later loads pass it fresh data
        // through setNewData instead of replacing it.
        errorSubjectAdapter = new ErrorSubjectAdapter(new LinearLayoutHelper(), mModel.getDataList());
        adapters.clear();
        adapters.add(errorSubjectAdapter);
        delegateAdapter.addAdapters(adapters);
        mContext.rvData.setLayoutManager(layoutManager);
        mContext.rvData.setAdapter(delegateAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The title strip scrolls sideways, while rvData keeps the vertical VirtualLayoutManager.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rvTitle.setLayoutManager(linearLayoutManager);
        mContext.rvTitle.setAdapter(titleAdapter);
    }

    @Override
    public void setOnListener() {
        titleAdapter.setItemClickListener(position -> {
            // The tapped index is stored before the load, so later reloads from onResume or after
            // a delete use the same range.
            mPosition = position;
            titleAdapter.setPosition(position);
            if (LearnFragment.index == 0) {
                getNoteList(mListTitle.get(position));
            } else if (LearnFragment.index == 2) {
                getNoteList_person(mListTitle.get(position));
            }
        });

        mContext.ivCalendar.setOnClickListener(view -> {
            SlipDialog.getInstance().calendarDialog(mContext, view1 -> {
                int id = view1.getId();
            }, date -> {
                Logcat.e("选择日期==", date);
                try {
                    String start;
                    String end;
                    // Both times are turned into longs with the same pattern so the range is
                    // ordered with the earlier time as start: a picked date after now gives now to
                    // date, and one at or before now gives date to now.
                    if (Utils.StringToLong(date, "yyyy-MM-dd HH:mm:ss") > Utils.StringToLong(Utils.getSystem(), "yyyy-MM-dd HH:mm:ss")) {
                        start = Utils.getSystem();
                        end = date;
                    } else {
                        start = date;
                        end = Utils.getSystem();
                    }
                    // A custom range bypasses the tabs, and mPosition is left unchanged, so the
                    // next resume or delete reloads the selected tab's range instead of this one.
                    if (LearnFragment.index == 0) {
                        getNoteList(start, end);
                    } else if (LearnFragment.index == 2) {
                        getNoteList_person(start, end);
                    }
                } catch (ParseException e) {
                    // If either string fails to parse, the error is only printed and no request is
                    // made.
                    e.printStackTrace();
                }
            });
        });

        // 进入答题
        errorSubjectAdapter.setItemClickListener(i -> {
            Logcat.e(TAG,"进入详情");
            // The whole model goes into the intent together with the tapped index, and card_type
            // "8" and the title tell the answer card screen which list it was opened from.
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("data", mModel);
            intent.putExtra("title", "我的笔记");
            intent.putExtra("index", i);
            intent.putExtra("card_type", "8");
            mContext.nextActivity(intent, false);
        });

        // 删除笔记
        errorSubjectAdapter.setItemLongClickListener(i -> {
            Log.e(TAG, "删除");
            SlipDialog.getInstance().exitOk(mContext, "确定要删除此题？", view -> {
                // The entry is looked up only when the dialog is confirmed, using the index
                // captured at the long press; a null entry sends no request.
                CardDataBean bean = mModel.getDataList().get(i);
                if (bean != null) {
                    removeNote(bean);
                }
            });
        });
    }

    /**
     * Turns a tab label into a range and loads the general list. "全部" sends empty strings for both
     * ends, and the others go from Utils.getLastDate of 7, 30 or 90 days up to now; for example,
     * "近一月" calls getNoteList(getLastDate(30), now). Any other label sends nothing.
     */
    public void getNoteList(String title) {
        String getTimeNow = Utils.getSystem();
        switch (title) {
            case "全部":
                getNoteList("","");
                break;
            case "近一周":
                getNoteList(Utils.getLastDate(7),getTimeNow);
                break;
            case "近一月":
                getNoteList(Utils.getLastDate(30),getTimeNow);
                break;
            case "近三月":
                getNoteList(Utils.getLastDate(90),getTimeNow);
                break;
        }
    }

    /**
     * Same label-to-range mapping as getNoteList(String), but it calls the personal endpoint.
     */
    public void getNoteList_person(String title) {
        String getTimeNow = Utils.getSystem();
        switch (title) {
            case "全部":
                getNoteList_person("","");
                break;
            case "近一周":
                getNoteList_person(Utils.getLastDate(7),getTimeNow);
                break;
            case "近一月":
                getNoteList_person(Utils.getLastDate(30),getTimeNow);
                break;
            case "近三月":
                getNoteList_person(Utils.getLastDate(90),getTimeNow);
                break;
        }
    }

    /**
     * 删除笔记
     */
    public void removeNote(CardDataBean data) {
        Map<String, Object> map = new HashMap<>();
        map.put("TestID", data.getTestID());
        // The delete is sent through saveNote with an empty Context, not through a separate remove
        // call.
        map.put("Context", "");
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("ChapterID", data.getChapterID());
        map.put("AppID", data.getAppID());
        map.put("StyleID", data.getStyleId());

        // The child ID depends on the test type: BTEST uses getbId, A3TEST uses getA3Id, and
        // every other type sends -1.
        if ("BTEST".equals(data.getTestType())) {
            // For example, a note whose type is "A3TEST" sends getA3Id as ChildTestID, and a type
            // matching neither string sends -1.
            map.put("ChildTestID", data.getbId());
        } else if ("A3TEST".equals(data.getTestType())) {
            map.put("ChildTestID", data.getA3Id());
        } else {
            map.put("ChildTestID", -1);
        }

        map.put("PaperTestID", data.getPaperTestID());
        // appEName is added only for the personal tab (index 2), and falls back to -1 when no
        // classify data was stored.
        if (LearnFragment.index == 2) {
            if (classify_type != null) {
                map.put("appEName",classify_type.getAppEName());
            } else {
                map.put("appEName",-1);
            }
        }

        ExamReq.getInstance().getService(ExamService.class).saveNote(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
            @Override
            public void onSuccess(ExamBaseBean Bean) {
                // On "200" the server's data text is shown, and the list reloads for the current
                // tab's range so the removed note leaves the screen.
                if (Bean.getStatus().equals("200")) {
                    ToastUtil.toastCenter(mContext, "" + Bean.getData());
                    Log.i(TAG, "" + Bean.getData());

                    if (LearnFragment.index == 0) {
                        getNoteList(mListTitle.get(mPosition));
                    } else if (LearnFragment.index == 2) {
                        getNoteList_person(mListTitle.get(mPosition));
                    }
                } else if (Bean.getStatus().equals("403")) {
                    // On "403" the stored userInfo is cleared and login opens with NEW_TASK and
                    // CLEAR_TASK, which clears the existing task, so back can't return here.
                    ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                    SPUtils.getInstance().clearData(mContext, "userInfo");
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    // Any other status is shown to the user as its raw code.
                    ToastUtil.toastCenter(mContext, "status = " + Bean.getStatus());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request is only logged; no message is shown and the list stays as it
                // was.
                Logcat.e(TAG, "e = " + e.getMessage());
            }
        }));
    }

    /**
     * 笔记列表 不分类  startTime,endTime   不选则空
     */
    public void getNoteList(String startTime,String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // Always asks for page 0 with up to 1000 entries, and no call here fetches a later page.
        map.put("pageIndex", 0);
        map.put("pageShow", 1000);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        // The loading dialog is dismissed in both onSuccess, whatever the status, and onFailure.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).noteList(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ErrorSubjectModel>>() {
            @Override
            public void onSuccess(ExamBaseBean<ErrorSubjectModel> Bean) {
                // On "200" the model's counts and raw data are replaced, then setDataList builds
                // the list the adapter shows from that data, and setNewData hands it over.
                if (Bean.getStatus().equals("200")) {
                    mModel.setDataCount(Bean.getData().getDataCount());
                    mModel.setPageCount(Bean.getData().getPageCount());
                    mModel.setData(Bean.getData().getData());

                    mModel.setDataList(mModel.getData(),-1);
                    errorSubjectAdapter.setNewData(mModel.getDataList());
                } else if (Bean.getStatus().equals("403")) {
                    ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                    SPUtils.getInstance().clearData(mContext, "userInfo");
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Log.e(TAG, "status = " + Bean.getStatus());
                }
                // Dismissed after every status branch, including the 403 redirect.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the previous list stays on screen; the error is only logged.
                Logcat.e(TAG, "e = " + e.getMessage());
                dialog.dismiss();
            }
        }));
    }

    /**
     * 笔记列表（个人）  startTime,endTime   不选则空
     */
    public void getNoteList_person(String startTime,String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // Same paging as the general list: page 0, up to 1000 entries.
        map.put("pageIndex", 0);
        map.put("pageShow", 1000);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        // Mirrors getNoteList(String, String) step for step; only the endpoint, noteList_person,
        // differs.
        ExamReq.getInstance().getService(ExamService.class).noteList_person(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ErrorSubjectModel>>() {
            @Override
            public void onSuccess(ExamBaseBean<ErrorSubjectModel> Bean) {
                if (Bean.getStatus().equals("200")) {
                    mModel.setDataCount(Bean.getData().getDataCount());
                    mModel.setPageCount(Bean.getData().getPageCount());
                    mModel.setData(Bean.getData().getData());

                    // The personal result goes into the same shared model, so switching
                    // LearnFragment.index between loads overwrites the general data.
                    mModel.setDataList(mModel.getData(),-1);
                    errorSubjectAdapter.setNewData(mModel.getDataList());
                } else if (Bean.getStatus().equals("403")) {
                    ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                    SPUtils.getInstance().clearData(mContext, "userInfo");
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Log.e(TAG, "status = " + Bean.getStatus());
                }
                // The dialog is closed whatever status came back, so it can't stay open after a
                // reply.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure only logs and closes the dialog, leaving the previous list in place.
                Logcat.e(TAG, "e = " + e.getMessage());
                dialog.dismiss();
            }
        }));
    }

}
