/*
 * Gives each request singleton its own Retrofit aimed at the base_url string resource. Callers get
 * a service from getService and pass a BaseObserver to applySchedulers inside compose, which both
 * schedules and starts the request.
 */
package com.talvedor.learningplatform.net.req;

import com.talvedor.learningplatform.InitApplication;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.net.IEnvironment;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * UserReq/ExamReq/CMReq/VideoReq 共用：Retrofit 实例、服务创建与线程切换
 */
public abstract class BaseReq implements IEnvironment {
    private Retrofit retrofit;

    //正式环境Url（string 资源 base_url）
    @Override
    public String getFormalUrl() {
        return InitApplication.getContext().getString(R.string.base_url);
    }

    public <S> S getService(Class<S> service) {
        // Built on first use and reused after that, so the base URL is read from resources only
        // once per subclass instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getFormalUrl())
                    .client(new OkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    //io 线程请求，主线程回调，并订阅 observer
    public <T> ObservableTransformer<T, T> applySchedulers(BaseObserver<T> observer) {
        return upstream -> {
            // Subscribing here starts the request as soon as compose applies the transformer.
            // Network work runs on the io scheduler, and the observer is called on the main
            // thread.
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            return upstream;
        };
    }
}
