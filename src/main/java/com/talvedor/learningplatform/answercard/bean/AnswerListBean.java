/*
 * Holds one answer row for a paper question: the paper test and child test ids, a right-or-wrong
 * flag and the answer text, all as strings. Gson maps the capitalized JSON keys onto the first
 * three fields through @SerializedName, while Answer is matched by its own field name.
 */
package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerListBean implements Serializable {
    @SerializedName("PaperTestID")
    private String paperTestID;
    @SerializedName("ChildTestID")
    private String childTestID;
    @SerializedName("IsRight")
    private String isRight;
    private String Answer;

    public String getPaperTestID() {
        return paperTestID;
    }

    public void setPaperTestID(String paperTestID) {
        this.paperTestID = paperTestID;
    }

    public String getChildTestID() {
        return childTestID;
    }

    public void setChildTestID(String childTestID) {
        this.childTestID = childTestID;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
