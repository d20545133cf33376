/*
 * Declares Retrofit endpoints for home banners, title and constant lists and pop-up notices, each
 * returning an RxJava Observable that sends its request on subscription.
 */
package com.talvedor.learningplatform.net.api;

import com.talvedor.learningplatform.adv.bean.AdvBean;
import com.talvedor.learningplatform.base.BaseBean;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.main.home.bean.BannerBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CMService {
    /**
     * These three share the same GET path; only the type query value and the bean the reply is
     * parsed into differ.
     */
    @GET("banner/find")
    Observable<BaseBean<List<BannerBean>>> getBanner(@Query("type") String type);
    @GET("banner/find")
    Observable<BaseBean<List<AdvBean>>> getTitleList(@Query("type") String type);
    @GET("banner/find")
    Observable<BaseBean<List<AdvBean>>> getConstants(@Query("type") String type);
    @POST("pop/list")//找好公告
    Observable<CheckVerifyCodeBean<List<AdvBean>>> getAdvListFind();
}
