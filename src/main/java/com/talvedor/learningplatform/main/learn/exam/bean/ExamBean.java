/*
 * Holds one exam record that Gson fills from the JSON keys named in @SerializedName; the exam list
 * adapter and the detail screen read it. Being Serializable lets it travel in an Intent extra,
 * which ExamDetailActivity reads under "examBean". Instances sort by their begin time strings
 * through compareTo.
 */
package com.talvedor.learningplatform.main.learn.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamBean implements Serializable, Comparable<ExamBean> {
    @SerializedName("UserID")
    private String userID;
    @SerializedName("PaperID")
    private int paperID;
    @SerializedName("ExamID")
    private int examID;
    @SerializedName("ExamName")
    private String examName;
    @SerializedName("IsWjw")
    private int isWjw;
    @SerializedName("IsPublish")
    private String isPublish;
    /**
     * Gson maps this field by the annotation's key, so the field's capital letter does not affect
     * parsing. Its accessors are getIsRead and setIsRead.
     */
    @SerializedName("IsRead")
    private String IsRead;
    @SerializedName("TestEndTime")
    private String testEndTime;
    @SerializedName("ExamResultID")
    private String examResultID;
    @SerializedName("BeginTime")
    private String beginTime;
    @SerializedName("EndTime")
    private String endTime;
    @SerializedName("SpendTime")
    private String spendTime;
    private int seeAuth;
    /**
     * Values 1 to 4 choose the badge in ExamListAdapter, where only 2 and 4 make a row respond to
     * taps.
     */
    @SerializedName("Status")
    private int status;
    /**
     * Like seeAuth, Gson matches this by the field name "isExam", and it stays 0 when the key is
     * absent.
     */
    private int isExam;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getPaperID() {
        return paperID;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public int getExamID() {
        return examID;
    }

    public void setExamID(int examID) {
        this.examID = examID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getIsWjw() {
        return isWjw;
    }

    public void setIsWjw(int isWjw) {
        this.isWjw = isWjw;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getTestEndTime() {
        return testEndTime;
    }

    public void setTestEndTime(String testEndTime) {
        this.testEndTime = testEndTime;
    }

    public String getExamResultID() {
        return examResultID;
    }

    public void setExamResultID(String examResultID) {
        this.examResultID = examResultID;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    public int getSeeAuth() {
        return seeAuth;
    }

    public void setSeeAuth(int seeAuth) {
        this.seeAuth = seeAuth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsExam() {
        return isExam;
    }

    public void setIsExam(int isExam) {
        this.isExam = isExam;
    }

    @Override
    public String toString() {
        return "ExamBean{" +
                "userID='" + userID + '\'' +
                ", paperID=" + paperID +
                ", examID=" + examID +
                ", examName='" + examName + '\'' +
                ", isWjw=" + isWjw +
                ", isPublish='" + isPublish + '\'' +
                ", IsRead='" + IsRead + '\'' +
                ", testEndTime='" + testEndTime + '\'' +
                ", examResultID='" + examResultID + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", spendTime=" + spendTime +
                ", seeAuth=" + seeAuth +
                ", status=" + status +
                ", isExam=" + isExam +
                '}';
    }

    /**
     * Orders by plain String.compareTo on beginTime, character by character. The result follows
     * time only when every string shares one fixed-width, most-significant-first format: for
     * example "9:00" sorts after "10:00" because '9' is greater than '1'. A null beginTime on
     * either object throws NullPointerException.
     */
    @Override
    public int compareTo(ExamBean o) {
        return beginTime.compareTo(o.beginTime);
    }
}
