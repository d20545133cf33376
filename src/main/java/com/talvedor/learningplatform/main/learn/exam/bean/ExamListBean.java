/*
 * Wraps the exam list. data starts empty, so callers get a list even when there are no entries.
 */
package com.talvedor.learningplatform.main.learn.exam.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试列表数据 (exam/list 返回的 data)
 */
public class ExamListBean {
    private List<ExamBean> data = new ArrayList<>();

    public List<ExamBean> getData() {
        return data;
    }
}
