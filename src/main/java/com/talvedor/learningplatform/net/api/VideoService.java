/*
 * Declares the Retrofit endpoints for course videos and courseware: video lists at several levels,
 * watched videos, the courseware list and courseware download.
 */
package com.talvedor.learningplatform.net.api;

import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All seven methods POST their options map as the body and parse the reply into an untyped
 * CheckVerifyCodeBean, so callers read list contents from its data themselves. The download call
 * is parsed the same way rather than as a raw stream.
 */
public interface VideoService {
    //视频列表
    @POST("courseware/videoList")
    Observable<CheckVerifyCodeBean> hospitalVideoList(@Body Map<String, Object> options);

    //视频列表
    @POST("courseware/videoOne")
    Observable<CheckVerifyCodeBean> videoOne(@Body Map<String, Object> options);

    //视频列表
    @POST("courseware/videoTwo")
    Observable<CheckVerifyCodeBean> videoTwo(@Body Map<String, Object> options);

    //视频列表
    @POST("courseware/videoThree")
    Observable<CheckVerifyCodeBean> videoThree(@Body Map<String, Object> options);

    //看过的视频
    @POST("courseware/seeVideo")
    Observable<CheckVerifyCodeBean> seeVideo(@Body Map<String, Object> options);

    //视频列表
    @POST("courseware/coursewareList")
    Observable<CheckVerifyCodeBean> coursewareList(@Body Map<String, Object> options);

    //课件下载
    @POST("courseware/downloadCourseware")
    Observable<CheckVerifyCodeBean> downloadCourseWare(@Body Map<String, Object> options);

}
