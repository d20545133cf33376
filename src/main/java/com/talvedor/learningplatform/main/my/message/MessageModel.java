/*
 * Holds one page of the notice list as Gson fills it from the reply: the total count, the page
 * count and that page's rows. data starts as an empty list, so a reply with no data key leaves
 * getData returning an empty list, not null.
 */
package com.talvedor.learningplatform.main.my.message;

import com.talvedor.learningplatform.main.my.message.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: the screen's model and also the data of the notice/noticeList reply.
 */
public class MessageModel {
    private int totalCount;
    private int totalPage;
    private List<MessageBean> data = new ArrayList<>();

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<MessageBean> getData() {
        return data;
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
    }
}
