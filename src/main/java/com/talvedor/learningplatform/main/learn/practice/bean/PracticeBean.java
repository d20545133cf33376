/*
 * Gson model of the paged practice list reply, filled by field name. totalCount and totalPage are
 * kept alongside the ExamBean rows of the current result.
 */
package com.talvedor.learningplatform.main.learn.practice.bean;

import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习列表数据 (exam/onlineTest 返回的 data)
 */
public class PracticeBean {
    private int totalCount;
    private int totalPage;
    /**
     * Initialized empty so getData is non-null when the reply omits the key, though setData or an
     * explicit null value can still store null.
     */
    private List<ExamBean> data = new ArrayList<>();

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

    public List<ExamBean> getData() {
        return data;
    }

    public void setData(List<ExamBean> data) {
        this.data = data;
    }
}
