/*
 * Holds one exam question as Gson decodes it, with @SerializedName mapping capitalized keys such
 * as "ID", "Title" and "UserAnswer" onto the fields. Besides the text, ids, explanation and score,
 * it carries the user's answer, right flag and selected items, plus two nested lists of BTestItem
 * and A3TestItem entries. answerCount, ExamID, ExamName, CreateTime and appEName have no
 * annotation and match keys by their own names. The three lists start empty, and the selected-item
 * and BTestItem setters copy into the existing lists.
 */
package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamQuestionBean implements Serializable {
    @SerializedName("ID")
    private String id;
    @SerializedName("TestType")
    private String testType;
    @SerializedName("Title")
    private String title;
    @SerializedName("MainTitle")
    private String mainTitle;
    @SerializedName("Explain")
    private String explain;
    @SerializedName("TestPoint")
    private String testPoint;
    /**
     * Declared Object because its JSON shape is not fixed. Gson fills such a field with a String,
     * Double, Boolean, List or Map to match the JSON, so readers must check the type.
     */
    @SerializedName("Answer")
    private Object answer;
    @SerializedName("Sorting")
    private String sorting;
    @SerializedName("PaperID")
    private String paperID;
    @SerializedName("PaperTestID")
    private String paperTestId;
    @SerializedName("PaperStyleID")
    private String paperStyleId;
    @SerializedName("ChildID")
    private String childId;
    @SerializedName("ChapterID")
    private String chapterId;
    @SerializedName("TestID")
    private String testId;
    @SerializedName("StyleID")
    private String styleId;

    @SerializedName("Score")
    private String score;
    @SerializedName("IsAnswer")
    private String isAnswer;
    /**
     * A missing key leaves 0.
     */
    @SerializedName("ChildTestCount")
    private int childTestCount;
    /**
     * Gson builds the bean through the no-argument constructor, so this empty list stays when the
     * JSON lacks the key.
     */
    @SerializedName("SelectedItem")
    private List<String> selectedItem = new ArrayList<>();
    @SerializedName("AppID")
    private String appId;

    //填空答案
    @SerializedName("UserAnswer")
    private String userAnswer;
    //用户答对答错
    @SerializedName("IsRight")
    private String isRight;

    /**
     * Entries for the "BTestItem" key; the list starts empty and the setter refills it in place.
     */
    @SerializedName("BTestItem")
    private List<BTestItem> bTestItemList = new ArrayList<>();

    /**
     * Unlike the other two lists, its setter swaps in the given list object.
     */
    @SerializedName("A3TestItem")
    private List<A3TestItem> a3TestItemList = new ArrayList<>();
    /**
     * No annotation, so Gson reads it from the "answerCount" key.
     */
    private int answerCount;


    /**
     * Matched by field name to "ExamID", as the next three fields are to their own names.
     */
    private String ExamID;
    private String ExamName;
    private String CreateTime;
    private String appEName;


    /**
     * Returns the live list, so a caller's edits change this bean.
     */
    public List<BTestItem> getbTestItemList() {
        return bTestItemList;
    }

    /**
     * Copies items in; null is ignored and keeps the current items.
     */
    public void setbTestItemList(List<BTestItem> list) {
        if (list != null) {
            this.bTestItemList.clear();
            this.bTestItemList.addAll(list);
        }

    }


    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getTestPoint() {
        return testPoint;
    }

    public void setTestPoint(String testPoint) {
        this.testPoint = testPoint;
    }


    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getPaperTestId() {
        return paperTestId;
    }

    public void setPaperTestId(String paperTestId) {
        this.paperTestId = paperTestId;
    }

    public String getPaperStyleId() {
        return paperStyleId;
    }

    public void setPaperStyleId(String paperStyleId) {
        this.paperStyleId = paperStyleId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }


    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getChildTestCount() {
        return childTestCount;
    }

    public void setChildTestCount(int childTestCount) {
        this.childTestCount = childTestCount;
    }

    public List<String> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Same copy-in rule: passing ["A","C"] replaces the items with A and C, while null keeps what
     * is there.
     */
    public void setSelectedItem(List<String> selectedItem) {
        if (selectedItem != null) {
            this.selectedItem.clear();
            this.selectedItem.addAll(selectedItem);
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    /**
     * Returns whatever list the setter last stored, which is the empty initial one by default.
     */
    public List<A3TestItem> getA3TestItemList() {
        return a3TestItemList;
    }

    /**
     * Stores the argument itself: a null here makes the getter return null, and later edits to the
     * caller's list show in this bean.
     */
    public void setA3TestItemList(List<A3TestItem> a3TestItemList) {
        this.a3TestItemList = a3TestItemList;
    }

    public String getExamID() {
        return ExamID;
    }

    public void setExamID(String examID) {
        ExamID = examID;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAppEName() {
        return appEName;
    }

    public void setAppEName(String appEName) {
        this.appEName = appEName;
    }
}
