/*
 * Carries one notice's fields as strings exactly as the server sends them. Gson matches JSON keys
 * to these field names, so IsRead must keep its capital I, and renaming any field breaks its
 * mapping unless a serialized name is added. Only noticeType and createTime have setters; every
 * other value comes from the reply and is read-only here.
 */
package com.talvedor.learningplatform.main.my.message.bean;

import java.io.Serializable;

/**
 * One notice, from notice/noticeList (row) or notice/noticeDetail (detail). Serializable so it
 * can travel as the "data" extra to MessageDetailActivity.
 * noticeType: "0" 公告, "1" 学习, "2" 共享专区; IsRead: "0" unread, "1" read.
 */
public class MessageBean implements Serializable {
    /**
     * Every field is a string, flags and times included, so callers compare against "0" or "1" and
     * parse times themselves.
     */
    private String noticeID;
    private String noticeType;
    private String noticeName;
    private String noticeContent;
    private String IsRead;
    private String createTime;
    private String updateTime;//yyyy-MM-dd HH:mm:ss
    private String testTime;
    private String beginTime;
    private String endTime;
    private String checkTime;
    private String publisher;

    public String getNoticeID() {
        return noticeID;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getIsRead() {
        return IsRead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTestTime() {
        return testTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getPublisher() {
        return publisher;
    }
}
