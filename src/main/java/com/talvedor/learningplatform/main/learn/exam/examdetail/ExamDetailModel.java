/*
 * Holds one ExamDetailBean as a mutable value, which stays null until setData is called.
 */
package com.talvedor.learningplatform.main.learn.exam.examdetail;

import com.talvedor.learningplatform.main.learn.exam.examdetail.bean.ExamDetailBean;

public class ExamDetailModel {
    private ExamDetailBean data;

    public ExamDetailBean getData() {
        return data;
    }

    public void setData(ExamDetailBean data) {
        this.data = data;
    }
}
