/*
 * Holds the summary part of a mock exam score record. Gson maps each field to the capitalized JSON
 * key named in its annotation, and the class is Serializable. The ID list is created once in the
 * constructor, and its setter copies into that same list.
 */
package com.talvedor.learningplatform.main.learn.mockexam.score_num.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoBean implements Serializable {
    @SerializedName("ExamTime")
    private String examTime;
    @SerializedName("TotalScore")
    private int totalScore;
    @SerializedName("TotalExam")
    private int totalExam;
    @SerializedName("ExamCptIDArr")
    private List<String> examCptIDArr;
    @SerializedName("SpendTime")
    private String spendTime;

    public InfoBean() {
        examCptIDArr = new ArrayList<>();
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalExam() {
        return totalExam;
    }

    public void setTotalExam(int totalExam) {
        this.totalExam = totalExam;
    }

    public List<String> getExamCptIDArr() {
        return examCptIDArr;
    }

    /**
     * A null argument is ignored and the current entries are kept. Otherwise the list's contents
     * are replaced by arr's elements, so the reference a caller got from getExamCptIDArr still
     * shows the new values and later edits to arr don't reach this bean.
     */
    public void setExamCptIDArr(List<String> arr) {
        if (arr != null) {
            this.examCptIDArr.clear();
            this.examCptIDArr.addAll(arr);
        }
    }

    public String getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }
}
