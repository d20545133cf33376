// Stand-in for AndroidVideoCache's HttpProxyCacheServer (library not served here): no local
// proxy runs, so the proxy url of a video is the video's own url.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
