/*
 * Presenter actions for login: password, SMS, visitor, captcha setup, SMS sending.
 */
package com.talvedor.learningplatform;

public interface LoginContract {
    interface Presenter {
        void login();

        void smsLogin();

        void visitorLogin();

        void initCaptcha();

        void sendSMS();
    }
}
