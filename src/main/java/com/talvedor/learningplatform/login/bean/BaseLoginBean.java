/*
 * Read-only response holder for the register, password-recovery and SMS calls. Nothing in the
 * class assigns its fields, so until something outside fills them, every getter returns null and
 * isSuccess returns false.
 */
package com.talvedor.learningplatform.login.bean;

/**
 * 注册/找回密码/短信接口的返回
 */
public class BaseLoginBean {
    private String status;
    private String data;
    private String guidCode;
    private String msg;
    private String userName;
    private boolean success;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getGuidCode() {
        return guidCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSuccess() {
        return success;
    }
}
