/*
 * One shared instance, created lazily; synchronized so concurrent first calls get the same one.
 */
package com.talvedor.learningplatform.net.req;

/**
 * CMService 的请求
 */
public class CMReq extends BaseReq {
    private static CMReq instance;

    public static synchronized CMReq getInstance() {
        if (instance == null) instance = new CMReq();
        return instance;
    }
}
