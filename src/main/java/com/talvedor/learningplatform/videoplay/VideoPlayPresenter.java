/*
 * Drives the video screen for VideoPlayActivity. setAdapter builds the player stack: a controller
 * with its components, a caching proxy and a lifecycle observer. setOnListener wires the back
 * button. seeVideo then asks the video service for a playable URL for the bean and starts playback
 * through the cache proxy. The presenter reads the activity's bound fields directly, so the views
 * must be bound first. The request callback relies on titleView and cacheServer from initPlayer,
 * so initPlayer has to run before the response arrives.
 */
package com.talvedor.learningplatform.videoplay;

import android.app.Activity;
import android.content.Intent;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalVideoBean;
import com.talvedor.learningplatform.net.api.VideoService;
import com.talvedor.learningplatform.net.req.VideoReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.video.PlayerLifecycleObserver;
import com.talvedor.learningplatform.video.VideoCacheManager;
import com.talvedor.learningplatform.video.VideoController;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayPresenter extends BasePresenter {

    private VideoPlayActivity mContext;
    private VideoController controller;
    private HttpProxyCacheServer cacheServer;
    private TitleView titleView;

    public VideoPlayPresenter(Activity context) {
        super(context);
        // The cast throws ClassCastException for any other activity, because the presenter depends
        // on VideoPlayActivity's fields.
        mContext = (VideoPlayActivity) context;
    }

    @Override
    public void setAdapter() {
        initPlayer();
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(view -> mContext.finish());
    }

    public void initPlayer() {
        controller = new VideoController(mContext);
        // Shared caching proxy; startPlayer routes every playback URL through it.
        cacheServer = VideoCacheManager.getProxy(mContext);
        titleView = new TitleView(mContext);

        mContext.playView.setCacheEnabled(true);
        mContext.playView.setScreenScaleType(0);
        controller.setEnableOrientation(false);

        controller.addControlComponent(new PrepareView(mContext));          //准备播放界面
        controller.addControlComponent(new CompleteView(mContext));         //播放完成界面
        controller.addControlComponent(new ErrorView(mContext));            //错误界面
        controller.addControlComponent(titleView);                                 //标题
        controller.addControlComponent(new VodControlView(mContext));              //点播控制条
        controller.addControlComponent(new GestureView(mContext));                 //滑动控制视图
        // The controller gets all its components before it is attached to the player view.
        mContext.playView.setVideoController(controller);

        // After this registration, the activity's resume, pause and destroy events drive the
        // player with no further calls from here.
        mContext.getLifecycle().addObserver(new PlayerLifecycleObserver(mContext.playView));
    }

    public void startPlayer(String url) {
        // Releasing first means a repeated call replaces the current playback instead of starting
        // on a player that is still in use.
        mContext.playView.release();
        // The remote URL becomes a local proxy URL, so the video is cached while it streams.
        String proxyUrl = cacheServer.getProxyUrl(url);
        mContext.playView.setUrl(proxyUrl);
        mContext.playView.start();
    }

    public void seeVideo(HospitalVideoBean bean) {
        // The relative name is tibosi/<hospitalID>/<videoName>.<format>; for example, hospital 12,
        // name intro and format mp4 give tibosi/12/intro.mp4.
        String videoUrl = "tibosi/" + bean.getHospitalID() + "/"
                + bean.getVideoName()
                + "." + bean.getFormat();
        Map<String, Object> map = new HashMap<>();
        // loginBean comes from BasePresenter; its userID and sid go with the request to identify
        // the session.
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("name", videoUrl);
        VideoReq.getInstance().getService(VideoService.class)
                .seeVideo(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        // On status 200, the data is serialized to JSON and parsed back, so its
                        // name and url keys can be read. If a key is missing, get returns null and
                        // getAsString throws.
                        if (bean.getStatus().equals("200")) {
                            String data = Utils.ObjectToJSON(bean.getData());
                            JsonObject video = new JsonParser().parse(data).getAsJsonObject();
                            String name = video.get("name").getAsString();
                            String url = video.get("url").getAsString();
                            // The URL is stored on the activity's bean before playback starts.
                            mContext.getHospitalVideoBean().setUrl(url);
                            titleView.setTitle(name);
                            startPlayer(url);
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.toastCenter(mContext, "" + bean.getData());
                            Logcat.e(TAG, "" + bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Request failures are only logged, and the user sees no message.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }
}
