/*
 * Carries one exam's settings as read from JSON: exam and paper ids, name, cheat type and flag,
 * time spent, cheat count and a random-test flag. @SerializedName maps the JSON keys onto the
 * camel-case fields, while cheat_number and IsRandomTest are matched by their own names.
 */
package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamMsgBean implements Serializable {


    @SerializedName("ExamID")
    private int examId;
    @SerializedName("PaperID")
    private int paperId;
    @SerializedName("ExamName")
    private String examName;
    /**
     * Read from the lowercase key "cheattype", unlike the capitalized keys around it.
     */
    @SerializedName("cheattype")
    private int cheatType;

    @SerializedName("IsCheat")
    private int isCheat;
    @SerializedName("SpendTime")
    private int spendTime;

    private int cheat_number;

    private int IsRandomTest;


    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getCheatType() {
        return cheatType;
    }

    public void setCheatType(int cheatType) {
        this.cheatType = cheatType;
    }

    public int getCheat_number() {
        return cheat_number;
    }

    public void setCheat_number(int cheat_number) {
        this.cheat_number = cheat_number;
    }

    public int getIsCheat() {
        return isCheat;
    }

    public void setIsCheat(int isCheat) {
        this.isCheat = isCheat;
    }

    public int getIsRandomTest() {
        return IsRandomTest;
    }

    public void setIsRandomTest(int isRandomTest) {
        IsRandomTest = isRandomTest;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }


    /**
     * Builds a new bean and copies all eight fields by hand instead of using super.clone, so the
     * class needs no Cloneable. A field added later must be copied here too, or the copy keeps its
     * default. The name string is shared, and Java strings cannot change.
     */
    @Override
    public ExamMsgBean clone() {
        ExamMsgBean cloneBean = new ExamMsgBean();
        cloneBean.examId=this.examId;
        cloneBean.paperId=this.paperId;
        cloneBean.examName=this.examName;
        cloneBean.cheatType=this.cheatType;
        cloneBean.cheat_number=this.cheat_number;
        cloneBean.isCheat=this.isCheat;
        cloneBean.IsRandomTest=this.IsRandomTest;
        cloneBean.spendTime=this.spendTime;
        return cloneBean;
    }
}
