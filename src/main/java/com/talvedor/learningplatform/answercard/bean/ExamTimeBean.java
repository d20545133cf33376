/*
 * Gson model holding the server's current time and the exam start time as raw strings; it has only
 * getters, so both values come from the JSON.
 */
package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 考试时间：服务器当前时间和开考时间（UTC 时间串）。
 */
public class ExamTimeBean implements Serializable {
    @SerializedName("NowTime")
    private String nowTime;
    @SerializedName("TestBeginTime")
    private String testBeginTime;

    public String getNowTime() {
        return nowTime;
    }

    public String getTestBeginTime() {
        return testBeginTime;
    }
}
