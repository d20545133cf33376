/*
 * Write-only holder of one submitted answer: it has setters but no getters, so its only use is to
 * be serialized by Gson, with the field names as keys.
 */
package com.talvedor.learningplatform.answercard.bean;

/**
 * 交卷时的一条答案，Gson 按字段名输出，与单题提交的键相同。
 */
public class UserAnswerBean {
    private int examResultID;
    private String paperTestID;
    private String answer;
    /**
     * Stays 0 unless set.
     */
    private int childTestCount;

    public void setExamResultID(int examResultID) {
        this.examResultID = examResultID;
    }

    public void setPaperTestID(String paperTestID) {
        this.paperTestID = paperTestID;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setChildTestCount(int childTestCount) {
        this.childTestCount = childTestCount;
    }
}
