/*
 * Loads the hospital courseware list, shows it, and opens a chosen item. setAdapter wraps a
 * HospitalCourseWareAdapter in a DelegateAdapter over the shared data list and attaches it to the
 * activity's rv_home. setOnListener wires the back arrow and item clicks, and courseWareList
 * fetches the whole list and refills data. A click sends the item's CoursewareID through
 * downloadCourseWare, which turns the returned seeUrl into an address opened in WebActivity.
 * setAdapter has to run before the other methods, because they read mAdapter.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.main.learn.professional_promotion.adapter.HospitalCourseWareAdapter;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalCourseWareBean;
import com.talvedor.learningplatform.net.api.VideoService;
import com.talvedor.learningplatform.net.req.VideoReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;
import com.talvedor.learningplatform.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HospitalCourseWarePresenter extends BasePresenter {
    HospitalCourseWareActivity mContext;
    private VirtualLayoutManager layoutManager;
    /**
     * 主适配器，用于将子适配器包装
     */
    protected DelegateAdapter delegateAdapter;
    private HospitalCourseWareAdapter mAdapter;
    /**
     * Shared list: the adapter is built over it, courseWareList replaces its contents, and click
     * positions index into it, so all three must refer to the same items.
     */
    List<HospitalCourseWareBean> data = new ArrayList<>();

    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    public HospitalCourseWarePresenter(Activity activity) {
        super(activity);
        // The cast means only a HospitalCourseWareActivity may be passed; any other activity
        // throws ClassCastException.
        mContext = (HospitalCourseWareActivity) activity;
    }

    @Override
    public void setAdapter() {
        // Cleared first so a repeated call does not add a second child adapter to the new
        // delegate.
        adapters.clear();
        layoutManager = new VirtualLayoutManager(mContext);
        //关联到delegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        mAdapter = new HospitalCourseWareAdapter(new LinearLayoutHelper(), data);
        adapters.add(mAdapter);
        //设置适配器
        delegateAdapter.addAdapters(adapters);

        mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_home.setAdapter(delegateAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());

        // Throws NullPointerException if setAdapter has not run yet, since mAdapter is still null.
        mAdapter.setOnItemClickListener(position -> downloadCourseWare(position));

    }

    /**
     * 本院精选课件列表
     */
    public void courseWareList() {
        // The body carries the login user and sid; a single request goes out with pageIndex 0 and
        // pageShow 9999, and no later page is requested here.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("Format", "");
        map.put("pageIndex", 0);
        map.put("pageShow", 9999);
        VideoReq.getInstance().getService(VideoService.class)
                .coursewareList(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean checkVerifyCodeBean) {
                        // Status is compared as a string: "200" fills the list, "403" ends the
                        // session, and any other value shows the data field as a toast.
                        if (checkVerifyCodeBean.getStatus().equals("200")) {
                            List<HospitalCourseWareBean> beans = new ArrayList<>();
                            // The payload is serialized back to JSON and read as an object whose
                            // "data" member holds the array of items.
                            String bodys = Utils.ObjectToJSON(checkVerifyCodeBean.getData());
                            Gson gson = Utils.initGson();
                            JsonArray jsonArray = new JsonParser().parse(bodys).getAsJsonObject().get("data").getAsJsonArray();
                            beans.clear();
                            // Each element maps to a bean; a JSON null maps to null and is
                            // skipped, so an array of three elements with one null yields two
                            // beans.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                HospitalCourseWareBean bean = gson.fromJson(jsonArray.get(i), HospitalCourseWareBean.class);
                                if (bean != null) {
                                    beans.add(bean);
                                }
                            }

                            Logcat.e(TAG, "data = " + beans.toString());

                            // Contents are swapped in place instead of assigning a new list, so
                            // the reference held by the adapter stays valid.
                            data.clear();
                            data.addAll(beans);
                            mAdapter.setNewData(data);
                        } else if (checkVerifyCodeBean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            // A 403 clears the stored "userInfo" preferences and starts
                            // LoginActivity with NEW_TASK and CLEAR_TASK, which removes this
                            // screen and the rest of the task from the back stack.
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.toastCenter(mContext, "" + checkVerifyCodeBean.getData());
                            Logcat.e(TAG, "" + checkVerifyCodeBean.getData());
                        }


                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Failures are only logged; the list keeps its previous contents.
                        Logcat.e(TAG, "" + error.getMessage());
                    }
                }));

    }

    /**
     * 获取文件地址
     */
    public void downloadCourseWare(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // A position outside data throws IndexOutOfBoundsException before any request is sent.
        map.put("CoursewareID", data.get(position).getCourseWareID());

        // The dialog is dismissed after every branch of onSuccess and in onFailure.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        VideoReq.getInstance().getService(VideoService.class)
                .downloadCourseWare(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean checkVerifyCodeBean) {
                        if (checkVerifyCodeBean.getStatus().equals("200")) {
                            String bodys = Utils.ObjectToJSON(checkVerifyCodeBean.getData());
                            Utils.initGson();
                            // The seeUrl string is appended directly to the fixed prefix with no
                            // separator inserted, so it must bring its own leading slash.
                            String fileUrl = "https://courseware.example/html/fileManage/pdf" +
                                    new JsonParser().parse(bodys).
                                            getAsJsonObject().get("seeUrl").getAsString();

                            Intent intent = new Intent(mContext, WebActivity.class);
                            // The title is read from data again when the response arrives, at the
                            // position captured by the click.
                            intent.putExtra("title", data.get(position).getCourseWareName());
                            intent.putExtra("url", fileUrl);
                            mContext.nextActivity(intent, false);

                        } else if (checkVerifyCodeBean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.toastCenter(mContext, "" + checkVerifyCodeBean.getData());
                            Logcat.e(TAG, "" + checkVerifyCodeBean.getData());
                        }

                        dialog.dismiss();

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Logcat.e(TAG, "" + error.getMessage());
                        dialog.dismiss();
                    }
                }));


    }
}
