/*
 * Gson model of one sub-question of an A3 group, read from the capitalised keys and exposed only
 * through getters. It carries its own option list and an untyped answer, and is Serializable so it
 * can travel as a whole.
 */
package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A3型题（病例组题）的一个小题，有自己的选项；只有 TestType 为 ATEST 的小题可作答。
 */
public class A3TestItem implements Serializable {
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
    @SerializedName("Sorting")
    private String sorting;
    @SerializedName("SelectedItem")
    private List<String> selectedItem = new ArrayList<>();
    /**
     * Read back as a JSON array whose first element is the right letter, e.g. ["B"].
     */
    @SerializedName("Answer")
    private Object answer;

    /**
     * The ID comes straight from the JSON as a string and is not parsed.
     */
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

    public String getSorting() {
        return sorting;
    }

    public List<String> getSelectedItem() {
        return selectedItem;
    }

    public Object getAnswer() {
        return answer;
    }
}
