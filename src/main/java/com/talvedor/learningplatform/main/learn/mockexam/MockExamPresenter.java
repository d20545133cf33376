/*
 * Drives the mock exam screen through two requests that send the same user ID and session pair.
 * getAnalogList is run once from the activity; it writes the total score, question count and time
 * into the labels and gives the per-type rows to MockExamAdapter. createPaper is run from the
 * start button; it shows a loading dialog, asks the server to build a paper and passes the
 * returned data to AnswerCardActivity. Both read the reply status the same way: "200" is success,
 * "403" ends the session through loginExpired, and any other code is logged, with createPaper also
 * showing a toast.
 */
package com.talvedor.learningplatform.main.learn.mockexam;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.mockexam.adapter.MockExamAdapter;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.InfoBean;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.SubjectNumScoreBean;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.views.SlipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 模拟考试(不分试题分类): analoglist 取试卷的题型、分数和数量, analogCreatePaper 生成试卷后以 card_type "9" 打开答题卡
 */
public class MockExamPresenter extends BasePresenter {

    private MockExamActivity mContext;
    private MockExamAdapter adapter;

    public MockExamPresenter(Activity activity) {
        super(activity);
        // The cast ties this presenter to MockExamActivity; passing any other activity throws
        // ClassCastException here.
        mContext = (MockExamActivity) activity;
    }

    @Override
    public void setAdapter() {
        adapter = new MockExamAdapter();
        mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_home.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());
        mContext.btn_start_exam.setOnClickListener(v -> createPaper());
    }

    /**
     * Builds a new map on each call from loginBean, so one request never sees parameters added for
     * another.
     */
    private Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        return map;
    }

    //七个题型的分数和数量
    public void getAnalogList() {
        ExamReq.getInstance().getService(ExamService.class).analoglist(getMap())
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<SubjectNumScoreBean>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<SubjectNumScoreBean> bean) {
                        // A 200 reply with no data leaves the labels and the list as they were.
                        if (bean.getStatus().equals("200")) {
                            if (bean.getData() != null) {
                                InfoBean info = bean.getData().getInfo();
                                // The labels are filled only when the info block is present, but
                                // the type list below is still updated from the same reply.
                                if (info != null) {
                                    mContext.tv_total_score.setText("总分：" + info.getTotalScore() + "分");
                                    mContext.tv_total_exam.setText("题数：" + info.getTotalExam() + "道");
                                    mContext.tv_spend_time.setText("时长：" + info.getSpendTime() + "分钟");
                                }
                                // setNewData ignores a null list, so a reply with no test array
                                // keeps the rows already shown instead of clearing them.
                                adapter.setNewData(bean.getData().getTest());
                            }
                        } else if (bean.getStatus().equals("403")) {
                            loginExpired();
                        } else {
                            Logcat.e(TAG, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; the labels and list keep whatever they already
                        // showed.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    //生成模拟试卷并开始考试
    public void createPaper() {
        // The dialog is created before the request and dismissed at the start of both callbacks,
        // so every reply or failure closes it.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).analogCreatePaper(getMap())
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<SubjectNumScoreBean>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<SubjectNumScoreBean> bean) {
                        // Dismissed before any branch, including the 403 path that leaves for the
                        // login screen.
                        dialog.dismiss();
                        if (bean.getStatus().equals("200")) {
                            if (bean.getData() != null) {
                                Intent intent = new Intent(mContext, AnswerCardActivity.class);
                                // The whole data object goes into the intent, so
                                // SubjectNumScoreBean must match a putExtra overload, such as
                                // Serializable or Parcelable, for this to compile.
                                intent.putExtra("mock_exam_data", bean.getData());
                                intent.putExtra("card_type", "9");
                                mContext.nextActivity(intent, false);
                            }
                        } else if (bean.getStatus().equals("403")) {
                            loginExpired();
                        } else {
                            Logcat.e(TAG, "status = " + bean.getStatus());
                            ToastUtil.toastCenter(mContext, "试卷生成失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dialog.dismiss();
                        // A failed request leaves the user on this screen without a toast; only
                        // the log records it.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    /**
     * Shows the expiry toast, removes the stored userInfo preferences and opens LoginActivity as
     * the root of a new task, clearing this screen and everything beneath it.
     */
    private void loginExpired() {
        ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
        SPUtils.getInstance().clearData(mContext, "userInfo");
        mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
