package com.talvedor.learningplatform.video;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * One local caching proxy for the whole app, so every player shares the same video cache.
 */
public class VideoCacheManager {

    private static HttpProxyCacheServer sharedProxy;

    private VideoCacheManager() {
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sharedProxy;
    }
}
