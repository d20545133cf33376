/*
 * Steps of registration: load the image code, verify it, request the SMS code, check whether the
 * phone is already taken, then register.
 */
package com.talvedor.learningplatform.login.register;

/**
 * 注册
 */
public interface RegisterContract {
    interface Presenter {
        //获取图片验证码
        void getVerifyCode();

        //校验图片验证码
        void checkVerifyCode();

        //获取短信验证码
        void getVerifySMS();

        //手机号是否已注册
        void checkUserName(String phone);

        //注册
        void userRegister();
    }
}
