/*
 * One shared instance, built on first call; synchronized so racing first calls still share one
 * object.
 */
package com.talvedor.learningplatform.net.req;

/**
 * VideoService 的请求
 */
public class VideoReq extends BaseReq {
    private static VideoReq instance;

    public static synchronized VideoReq getInstance() {
        if (instance == null) instance = new VideoReq();
        return instance;
    }
}
