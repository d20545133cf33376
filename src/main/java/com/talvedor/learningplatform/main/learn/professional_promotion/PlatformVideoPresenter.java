/*
 * Requests the logged-in user's video categories and keeps the parsed result in this presenter.
 * videoOne sends the user ID and sid taken from the inherited loginBean, and the observer branches
 * on the response status. On "200" it replaces data with the decoded PlatformVideoBean list; on
 * "403" it logs the user out and reopens the login screen; any other status is only logged. The
 * toast, the stored preferences and the navigation all go through the activity held in mContext.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.PlatformVideoBean;
import com.talvedor.learningplatform.net.api.VideoService;
import com.talvedor.learningplatform.net.req.VideoReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformVideoPresenter extends BasePresenter {
    private PlatformVideoActivity mContext;
    /**
     * Replaced as a whole after each successful response, never merged with earlier results.
     */
    private List<PlatformVideoBean> data = new ArrayList<>();

    public PlatformVideoPresenter(Activity mActivity) {
        super(mActivity);
        // The cast requires the presenter to be built with a PlatformVideoActivity; any other
        // Activity throws ClassCastException here.
        mContext = (PlatformVideoActivity) mActivity;
    }

    @Override
    public void setOnListener() {

    }

    @Override
    public void setAdapter() {

    }

    public void videoOne() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID",loginBean.getUserID());
        map.put("sid",loginBean.getSid());
        VideoReq.getInstance().getService(VideoService.class).videoOne(
                map
        ).compose(VideoReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
            @Override
            public void onSuccess(CheckVerifyCodeBean bean) {
                if (bean.getStatus().equals("200")) {
                    // The data payload is turned back into a JSON string so it can be parsed as an
                    // array; Gson's getAsJsonArray below throws if the payload is not a JSON
                    // array.
                    String arr = Utils.ObjectToJSON(bean.getData());
                    List<PlatformVideoBean> objects = new ArrayList<>();
                    objects.clear();
                    Gson gson = Utils.initGson();
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(arr).getAsJsonArray();
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            // Elements that decode to null are skipped, so objects can be shorter
                            // than the array.
                            PlatformVideoBean objectTemp = gson.fromJson(array.get(i), PlatformVideoBean.class);
                            if (objectTemp != null) {
                                objects.add(objectTemp);
                            }
                        }
                    }
                    // Clearing first makes data hold only the latest response.
                    data.clear();
                    data.addAll(objects);
                }else if(bean.getStatus().equals("403")){
                    ToastUtil.toastCenter(mContext,"登录状态失效！请重新登录");
                    // The stored "userInfo" is cleared, and the two flags start LoginActivity in a
                    // fresh task with the old task cleared, so Back does not return to this
                    // screen.
                    SPUtils.getInstance().clearData(mContext,"userInfo");
                    mContext.nextActivity(LoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    Logcat.e(TAG, "" + bean.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logcat.e(TAG, "" + e.getMessage());
            }
        }));
    }
}
