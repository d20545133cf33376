/*
 * Gson model of one B-type sub-question: id, type, title, explanation, test point, sort key and an
 * untyped answer, all set from JSON keys and readable only through getters.
 */
package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * B型题的一个小题。选项用父题的 SelectedItem。
 */
public class BTestItem implements Serializable {
    @SerializedName("ID")
    private String id;
    @SerializedName("TestType")
    private String testType;
    @SerializedName("Title")
    private String title;
    @SerializedName("Explain")
    private String explain;
    @SerializedName("TestPoint")
    private String testPoint;
    /**
     * A string for a single answer, otherwise a list of strings (Gson gives an ArrayList).
     */
    @SerializedName("Answer")
    private Object answers;
    @SerializedName("Sorting")
    private String sorting;

    public String getId() {
        return id;
    }

    public String getTestType() {
        return testType;
    }

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public String getTestPoint() {
        return testPoint;
    }

    /**
     * Untyped, so a caller has to check for String or List before reading it.
     */
    public Object getAnswers() {
        return answers;
    }

    public String getSorting() {
        return sorting;
    }
}
