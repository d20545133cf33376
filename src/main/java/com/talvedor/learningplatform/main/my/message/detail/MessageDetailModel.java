package com.talvedor.learningplatform.main.my.message.detail;

import com.talvedor.learningplatform.main.my.message.bean.MessageBean;

/**
 * data of the notice/noticeDetail reply, which wraps the notice once more: data: { data: {...} }.
 */
public class MessageDetailModel {
    private MessageBean data;

    public MessageBean getData() {
        return data;
    }
}
