/*
 * Generic status-plus-payload response, where T is the payload type, for example a List of
 * ForgetPwdBean in ForgetPwdActivity.
 */
package com.talvedor.learningplatform.login.bean;

/**
 * 用户接口返回：status（"200"成功，"403"登录过期…）与 data
 */
public class CheckVerifyCodeBean<T> {
    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
