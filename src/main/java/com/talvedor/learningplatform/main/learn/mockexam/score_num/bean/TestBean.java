/*
 * Describes one question-type group in a mock exam score record: a Gson-mapped score, counts,
 * name, explanation, type and two ID lists, plus a testList of ExamQuestionBean objects. Every
 * list is created in the constructor. Each list setter ignores null and otherwise replaces the
 * contents in place, so any reference taken from a getter keeps seeing the current values.
 */
package com.talvedor.learningplatform.main.learn.mockexam.score_num.bean;

import com.google.gson.annotations.SerializedName;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestBean implements Serializable {
    @SerializedName("Score")
    private int score;
    @SerializedName("ExamStyleID")
    private List<String> examStyleID;
    @SerializedName("ExamCptID")
    private List<String> examCptID;
    @SerializedName("StyleName")
    private String styleName;
    @SerializedName("TestCount")
    private int testCount;
    @SerializedName("Total")
    private int total;
    @SerializedName("Explain")
    private String explain;
    @SerializedName("Type")
    private String type;
    /**
     * Unlike the fields above, this one carries no SerializedName annotation; code fills it
     * through setTestList.
     */
    private List<ExamQuestionBean> testList;

    public TestBean() {
        examStyleID = new ArrayList<>();
        examCptID = new ArrayList<>();
        testList = new ArrayList<>();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getExamStyleID() {
        return examStyleID;
    }

    /**
     * A null arr leaves the current IDs untouched, so null can't be used to empty the list;
     * passing an empty list does clear it.
     */
    public void setExamStyleID(List<String> arr) {
        if (arr != null) {
            this.examStyleID.clear();
            this.examStyleID.addAll(arr);
        }
    }

    public List<String> getExamCptID() {
        return examCptID;
    }

    public void setExamCptID(List<String> arr) {
        if (arr != null) {
            this.examCptID.clear();
            this.examCptID.addAll(arr);
        }
    }

    public List<ExamQuestionBean> getTestList() {
        return testList;
    }

    /**
     * Only the references are copied, so the ExamQuestionBean objects are shared with the caller's
     * list, while the list itself stays separate.
     */
    public void setTestList(List<ExamQuestionBean> arr) {
        if (arr != null) {
            this.testList.clear();
            this.testList.addAll(arr);
        }
    }
}
