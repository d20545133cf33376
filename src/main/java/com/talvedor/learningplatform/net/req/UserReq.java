/*
 * One shared instance, created lazily; synchronized so concurrent first calls get the same one.
 */
package com.talvedor.learningplatform.net.req;

/**
 * UserService 的请求
 */
public class UserReq extends BaseReq {
    private static UserReq instance;

    public static synchronized UserReq getInstance() {
        if (instance == null) instance = new UserReq();
        return instance;
    }
}
