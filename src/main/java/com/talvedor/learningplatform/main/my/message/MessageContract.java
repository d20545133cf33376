/*
 * Declares the four server actions the message screen performs: list, detail, mark all read, clear
 * all.
 */
package com.talvedor.learningplatform.main.my.message;

import com.talvedor.learningplatform.main.my.message.bean.MessageBean;

public interface MessageContract {

    interface Presenter{
        void getMessageList();

        void getMessageDetail(MessageBean msgBean);

        void markReadAll();

        void clearNoticeAll();
    }
}
