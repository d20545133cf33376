package com.talvedor.learningplatform.main.learn.exam.bean;

/**
 * 考试接口返回的外层: status "200" 成功, "403" 登录过期; data 为具体内容
 */
public class ExamBaseBean<T> {
    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
