/*
 * Steps of password reset: load the image code, check the phone, check the image code, send the
 * SMS code, then reset the password.
 */
package com.talvedor.learningplatform.login.forget_pwd;

/**
 * 找回密码
 */
public interface PhoneContract {
    interface Presenter {
        //获取图片验证码
        void getVerifyCode();

        void checkPhone();

        //校验图片验证码
        void checkCode();

        //发送短信验证码
        void sendSMS();

        //重置密码
        void resetPwd();
    }
}
