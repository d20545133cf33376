/*
 * Checks and sends the feedback text. The submit listener trims the field and stops with a toast
 * when nothing is left. Otherwise feedback shows a loading dialog, posts the text with the session
 * pair, a fixed source tag and the type, and then reads the status string. "200" toasts and closes
 * the screen, "403" clears the stored login and restarts at LoginActivity, and any other code is
 * shown as a raw status toast.
 */
package com.talvedor.learningplatform.main.my.feed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.views.SlipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: sends the text through notice/feedback, the endpoint the answer card's error report
 * also uses (feedType "1" there, tied to a question); an app feedback goes as feedType "0".
 */
public class FeedBackPresenter extends BasePresenter {
    private FeedBackActivity mContext;

    public FeedBackPresenter(Activity activity) {
        super(activity);
        mContext = (FeedBackActivity) activity;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());
        mContext.btn_submit.setOnClickListener(v -> {
            // Trimmed first, so input made only of spaces counts as empty and is never sent.
            String content = mContext.et_feedback.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastCenter(mContext, "请输入反馈内容");
                return;
            }
            feedback(content);
        });
    }

    public void feedback(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("content", content);
        map.put("source", "xxy");
        map.put("feedType", "0");
        // The dialog opens after the map is built and is dismissed in both callbacks.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).feedback(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        dialog.dismiss();
                        if (data.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, "反馈成功");
                            // Finishing returns to the previous screen; the entered text is not
                            // kept.
                            mContext.finish();
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            // The saved userInfo preferences are removed before leaving, so the
                            // login screen starts without the old session.
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.toastCenter(mContext, "status = " + data.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, t.getMessage() + "");
                        // The throwable's message is shown to the user; when it has none, the + ""
                        // turns null into the text "null".
                        ToastUtil.toastCenter(mContext, t.getMessage() + "");
                        dialog.dismiss();
                    }
                }));
    }
}
