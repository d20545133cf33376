/*
 * Drives the notification screen by wiring MessageActivity's views to a MessageAdapter and sending
 * each user action through UserReq's UserService, with the sid and userID from loginBean.
 * Responses arrive in BaseObserver callbacks. Status "200" updates the model and adapter or opens
 * the detail screen, and "403" clears the stored user info and restarts at login. Mark-all-read
 * and clear-all reload the list after a "200" reply. The activity calls setAdapter before
 * setOnListener, and it triggers getMessageList from onResume.
 */
package com.talvedor.learningplatform.main.my.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.main.my.message.bean.MessageBean;
import com.talvedor.learningplatform.main.my.message.detail.MessageDetailActivity;
import com.talvedor.learningplatform.main.my.message.detail.MessageDetailModel;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.views.SlipDialog;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends BasePresenter implements MessageContract.Presenter{

    /**
     * The activity is held as a MessageActivity so the presenter can reach its bound views
     * directly. Because of the cast, the constructor accepts only a MessageActivity; any other
     * Activity fails with ClassCastException.
     */
    private MessageActivity mContext;
    private MessageAdapter mAdapter;
    /**
     * mModel keeps the last list response. The adapter holds its own copy of the rows, while the
     * row-click handler indexes mModel's list.
     */
    MessageModel mModel;

    public MessagePresenter(Activity activity) {
        super(activity);
        mContext = (MessageActivity) activity;
        mModel = new MessageModel();
    }

    @Override
    public void setAdapter() {
        // The adapter gets a LinearLayoutHelper for vlayout, while the RecyclerView itself uses a
        // plain LinearLayoutManager.
        mAdapter = new MessageAdapter(new LinearLayoutHelper(), mModel.getData());
        mContext.rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rvMessage.setAdapter(mAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.ivBack.setOnClickListener((View v) -> {
            mContext.finish();
        });
        mAdapter.setItemClickListener((int position) ->{
            // The size check skips a tap whose index is not in mModel's list, for example when a
            // reload has just returned fewer items.
            if(mModel.getData().size() > position){
                getMessageDetail(mModel.getData().get(position));
            }
        });
        mContext.tvClear.setOnClickListener((View v) ->{
            markReadAll();
        });
        mContext.tvDelete.setOnClickListener((View v) ->{
            clearNoticeAll();
        });
    }

    @Override
    public void getMessageList() {
        // The request sends fixed values for IsRead ("2"), pageIndex ("0") and pageShow ("50"),
        // and only this one request is made here.
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());
        map.put("IsRead", "2");
        map.put("pageIndex", "0");
        map.put("pageShow", "50");

        // The loading dialog is dismissed in both onSuccess and onFailure, and every status branch
        // in onSuccess falls through to the dismiss.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        UserReq.getInstance().getService(UserService.class)
                .noticeList(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean<MessageModel>>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean<MessageModel> bean) {
                        if(bean.getStatus().equals("200")){
                            Logcat.i(TAG, "" + bean.getData());
                            // The model is updated first, and then the adapter copies the model's
                            // list and redraws.
                            mModel.setTotalCount(bean.getData().getTotalCount());
                            mModel.setTotalPage(bean.getData().getTotalPage());
                            mModel.setData(bean.getData().getData());
                            mAdapter.setNewData(mModel.getData());
                        }else if(bean.getStatus().equals("403")){
                            // When login has expired, a toast says so, the "userInfo" preference
                            // data is cleared, and LoginActivity starts with NEW_TASK and
                            // CLEAR_TASK, which together drop the existing task including this
                            // screen.
                            ToastUtil.toastCenter(mContext, "登录失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            // Any other status is only logged, and the list keeps its previous
                            // rows.
                            Log.e(TAG, "" + bean.getStatus());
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

    @Override
    public void getMessageDetail(MessageBean msgBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());
        map.put("noticeID", msgBean.getNoticeID());
        map.put("clientFlag", "xxy_phone");

        // As in getMessageList, this dialog is dismissed on every success branch and on failure.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        UserReq.getInstance().getService(UserService.class)
                .noticeDetail(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean<MessageDetailModel>>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean<MessageDetailModel> bean) {
                        if(bean.getStatus().equals("200")){
                            // A "200" reply with no outer data shows nothing. With outer data but
                            // no inner notice, a toast reports that no data was obtained.
                            if(bean.getData() != null) {
                                if(bean.getData().getData() != null){
                                    MessageBean message = bean.getData().getData();
                                    // The type and creation time are copied from the list item
                                    // onto the detail bean, replacing whatever the detail reply
                                    // carried, so the detail screen shows the same values as the
                                    // list.
                                    message.setNoticeType(msgBean.getNoticeType());
                                    message.setCreateTime(msgBean.getCreateTime());
                                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                                    intent.putExtra("data", message);
                                    mContext.nextActivity(intent, false);
                                }else{
                                    ToastUtil.toastCenter(mContext, "没有获取到数据！");
                                }
                            }
                        }else if(bean.getStatus().equals("403")){
                            ToastUtil.toastCenter(mContext, "登录失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            // Any other status is logged and also shown to the user as a toast of
                            // the raw status text.
                            Log.e(TAG, "" + bean.getStatus());
                            ToastUtil.toastCenter(mContext, "" + bean.getStatus());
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

    @Override
    public void markReadAll() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());

        // No loading dialog is shown here. On "200", getMessageList reloads the list with its own
        // dialog, so the unread dots follow the server state; other statuses are ignored and
        // failures are only logged.
        UserReq.getInstance().getService(UserService.class)
                .markReadAll(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if(bean.getStatus().equals("200")){
                            getMessageList();
                        }else if(bean.getStatus().equals("403")){
                            ToastUtil.toastCenter(mContext, "登录失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "e = " + e.getMessage());
                    }
                }));
    }

    @Override
    public void clearNoticeAll() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());

        // This follows the same flow as markReadAll against the clear-all endpoint; after success,
        // the reloaded list replaces the current rows.
        UserReq.getInstance().getService(UserService.class)
                .clearNoticeAll(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if(bean.getStatus().equals("200")){
                            getMessageList();
                        }else if(bean.getStatus().equals("403")){
                            ToastUtil.toastCenter(mContext, "登录失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "e = " + e.getMessage());
                    }
                }));
    }
}
