/*
 * Loads one exam's details for ExamDetailActivity and fills its views. getExamInfo sends the user
 * ID, sid, exam ID and paper ID. The reply's data is a list of groups: the first item of the first
 * group holds the candidate and paper fields, and the second group is the notice list given to
 * NoticeAdapter. The start button forwards the activity's exam bean and card type to
 * AnswerCardActivity, and a 403 status clears the saved user and sends the user to login.
 */
package com.talvedor.learningplatform.main.learn.exam.examdetail;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.exam.examdetail.adapter.NoticeAdapter;
import com.talvedor.learningplatform.main.learn.exam.examdetail.bean.ExamDetailBean;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试详情的实现类: 显示考生和试卷信息、注意事项, 开始考试进入答题卡
 */
public class ExamDetailPresenter extends BasePresenter implements ExamDetailContract.Presenter {

    private ExamDetailActivity mContext;
    /**
     * Keeps the latest detail item, which is replaced on each successful reply.
     */
    private ExamDetailModel mModel;
    private NoticeAdapter noticeAdapter;

    public ExamDetailPresenter(Activity activity) {
        super(activity);
        mContext = (ExamDetailActivity) activity;
        mModel = new ExamDetailModel();
    }

    @Override
    public void setAdapter() {
        // Must run before getExamInfo, since the reply handler writes to noticeAdapter.
        noticeAdapter = new NoticeAdapter();
        mContext.rv_zysx_num.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_zysx_num.setAdapter(noticeAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());
        //开始考试
        mContext.btn_start_exam.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            // Passes the same exam bean and card type the activity was given, so the answer card
            // opens the same exam.
            intent.putExtra("exam", mContext.examBean);
            intent.putExtra("card_type", mContext.card_type);
            mContext.nextActivity(intent, true);
        });
    }

    @Override
    public void getExamInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // examBean must be set on the activity before this call, or these lookups throw.
        map.put("examID", mContext.examBean.getExamID());
        map.put("paperID", mContext.examBean.getPaperID());
        ExamReq.getInstance().getService(ExamService.class).getExamInfo(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<List<List<ExamDetailBean>>>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<List<List<ExamDetailBean>>> bean) {
                        if (bean.getStatus().equals("200")) {
                            List<List<ExamDetailBean>> data = bean.getData();
                            // 第一组: 考生与试卷信息
                            if (data != null && data.size() > 0 && data.get(0).size() > 0) {
                                mModel.setData(data.get(0).get(0));
                                ExamDetailBean info = mModel.getData();
                                mContext.account.setText(info.getUserName());
                                mContext.tv_name.setText(info.getRealName());
                                mContext.tv_class.setText(info.getDeptName());
                                mContext.tv_exam_name.setText(info.getExamName());
                                // Example: 50 questions, a total of 100 and a pass mark of 60 show
                                // 50道 and 总分100分，及格60分.
                                mContext.tv_exam_num.setText(info.getTestCount() + "道");
                                mContext.tv_exam_grade.setText("总分" + info.getTotalScore() + "分，及格" + info.getPassScore() + "分");
                            }
                            // 第二组: 注意事项
                            if (data != null && data.size() > 1) {
                                noticeAdapter.setNewData(data.get(1));
                            }
                        } else if (bean.getStatus().equals("403")) {
                            // Clears the saved user info and opens login as a fresh task.
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.e(TAG, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network and other failures are only logged, and the screen keeps what it
                        // showed.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }
}
