/*
 * One recovery method. Only its name is read, as the list label and the "title" extra.
 */
package com.talvedor.learningplatform.login.forget_pwd.bean;

/**
 * 找回密码的方式
 */
public class ForgetPwdBean {
    private String name;

    public String getName() {
        return name;
    }
}
