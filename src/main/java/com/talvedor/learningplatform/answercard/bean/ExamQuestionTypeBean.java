package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one question-type group of a paper: type code, type name, count and its
 * questions. Keys as in the mock-exam TestBean.
 */
public class ExamQuestionTypeBean implements Serializable {
    @SerializedName("Type")
    private String type;
    @SerializedName("StyleName")
    private String style;
    @SerializedName("TestCount")
    private int testCount;
    @SerializedName("testList")
    private List<ExamQuestionBean> questionList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public List<ExamQuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ExamQuestionBean> questionList) {
        this.questionList = questionList;
    }
}
