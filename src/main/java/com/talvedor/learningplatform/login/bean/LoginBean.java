/*
 * Logged-in user record with the server result code, ids, login mode and credentials. code, userID
 * and sid can only be read here. visitor, isPhone, userName and password can also be set after the
 * record is built. Check code against 1 for success before trusting userID or sid.
 */
package com.talvedor.learningplatform.login.bean;

/**
 * 登录用户信息，保存在 SP "userInfo"
 * code：1 成功，0 用户不存在或密码错误，2 密码错误（短信登录为验证码错误）
 */
public class LoginBean {
    private int code;
    private String userID;
    private String sid;
    private boolean visitor;
    private int isPhone;//1 手机号登录/已绑定，0 账号登录/未绑定
    private String userName;
    private String password;

    public int getCode() {
        return code;
    }

    public String getUserID() {
        return userID;
    }

    public String getSid() {
        return sid;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(int isPhone) {
        this.isPhone = isPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
