/*
 * Fetches the hospital video list into a shared list shown through a PlatformVideoAdapter inside a
 * DelegateAdapter on rv_home, and opens VideoPlayActivity for a tapped item. setAdapter resets the
 * list and builds the adapters, and setOnListener wires the back arrow and item taps. videoList
 * requests all items in one call and replaces the list contents. The click handler and the
 * response both use data, so they agree only while the adapter shows that same list.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.app.Activity;
import android.content.Intent;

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
import com.talvedor.learningplatform.main.learn.professional_promotion.adapter.PlatformVideoAdapter;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalVideoBean;
import com.talvedor.learningplatform.net.api.VideoService;
import com.talvedor.learningplatform.net.req.VideoReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.videoplay.VideoPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HospitalVideoPresenter extends BasePresenter {
    private HospitalVideoActivity mContext;
    private VirtualLayoutManager layoutManager;
    /**
     * 主适配器，用于将子适配器包装
     */
    protected DelegateAdapter delegateAdapter;
    private PlatformVideoAdapter platformVideoAdapter;

    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Held by reference in the adapter; updates clear and refill it instead of assigning a new
     * list.
     */
    private List<HospitalVideoBean> data = new ArrayList<>();

    public HospitalVideoPresenter(Activity activity) {
        super(activity);
        // Only a HospitalVideoActivity may be passed; any other activity makes this cast throw
        // ClassCastException.
        mContext = (HospitalVideoActivity) activity;
    }

    @Override
    public void setAdapter() {
        // Emptying data here means a repeated setAdapter call starts from an empty list until
        // videoList answers again.
        data.clear();
        adapters.clear();
        layoutManager = new VirtualLayoutManager(mContext);
        //关联到delegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        platformVideoAdapter = new PlatformVideoAdapter(new LinearLayoutHelper(), data);
        adapters.add(platformVideoAdapter);
        //设置适配器
        delegateAdapter.addAdapters(adapters);

        mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_home.setAdapter(delegateAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());

        platformVideoAdapter.setItemClickListener(position -> {
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            // The bean goes into the Intent whole, so HospitalVideoBean has to be a type putExtra
            // accepts, such as Serializable or Parcelable; the position must lie inside data.
            intent.putExtra("data", data.get(position));
            mContext.nextActivity(intent, false);
        });
    }

    /**
     * 本院精选视频列表
     */
    public void videoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // One request with pageIndex 0 and pageShow 9999; no later page is asked for.
        map.put("pageIndex", 0);
        map.put("pageShow", 9999);
        VideoReq.getInstance().getService(VideoService.class)
                .hospitalVideoList(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean checkVerifyCodeBean) {
                        if (checkVerifyCodeBean.getStatus().equals("200")) {
                            String bodys = Utils.ObjectToJSON(checkVerifyCodeBean.getData());
                            List<HospitalVideoBean> beans = new ArrayList<>();
                            beans.clear();
                            Gson gson = Utils.initGson();
                            // The payload object is serialized again and its "data" member is read
                            // as the item array.
                            JsonArray jsonArray = new JsonParser().parse(bodys).getAsJsonObject().get("data").getAsJsonArray();
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // JSON null elements become null beans and are dropped, so
                                    // three elements with one null give two items.
                                    HospitalVideoBean bean = gson.fromJson(jsonArray.get(i), HospitalVideoBean.class);
                                    if (bean != null) {
                                        beans.add(bean);
                                    }
                                }
                            }
                            // Refilled only on status "200"; other statuses and failures leave the
                            // old items in place.
                            data.clear();
                            data.addAll(beans);
                            platformVideoAdapter.setNewData(data);

                        } else if (checkVerifyCodeBean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            // A "403" wipes the "userInfo" preferences and restarts at
                            // LoginActivity in a fresh task, clearing this screen from the back
                            // stack.
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.toastCenter(mContext, "" + checkVerifyCodeBean.getData());
                            Logcat.e(TAG, "" + checkVerifyCodeBean.getData());
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Logcat.e(TAG, "" + error.getMessage());
                    }
                }));

    }
}
