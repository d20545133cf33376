/*
 * Read-only Gson model of one row of the exam info reply. The annotated keys map capitalized
 * server names onto camel-case fields. There are no setters, so values come only from
 * deserialization. Fields absent from a row stay null, or 0 for the int count and score fields.
 */
package com.talvedor.learningplatform.main.learn.exam.examdetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * exam/examInfo 返回两组数据: 第一组为考生与试卷信息, 第二组每行一条注意事项(Content)
 */
public class ExamDetailBean {
    @SerializedName("UserName")
    private String userName;
    @SerializedName("RealName")
    private String realName;
    @SerializedName("DeptName")
    private String deptName;
    @SerializedName("ExamName")
    private String examName;
    @SerializedName("TestCount")
    private int testCount;
    @SerializedName("TotalScore")
    private int totalScore;
    @SerializedName("PassScore")
    private int passScore;
    @SerializedName("Content")
    private String content;

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getExamName() {
        return examName;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getPassScore() {
        return passScore;
    }

    public String getContent() {
        return content;
    }
}
