/*
 * Holds the exam list bean the presenter shows. It starts as a new bean and is replaced after each
 * successful request.
 */
package com.talvedor.learningplatform.main.learn.exam;

import com.talvedor.learningplatform.main.learn.exam.bean.ExamListBean;

/**
 * 考试列表数据模块
 */
public class ExamListModel{
    //考试列表数据
    private ExamListBean examListBean = new ExamListBean();

    public ExamListBean getExamListBean() {
        return examListBean;
    }

    public void setExamListBean(ExamListBean examListBean) {
        this.examListBean = examListBean;
    }
}
