/*
 * Holds one answer-card question as the adapters bind it: text, ids, type, explanation, correct
 * answer, the user's answer and choices, favorite flag, note and exam details. Apart from the two
 * list setters, members are plain getters and setters over private fields. The class is
 * Serializable, so the whole question can be passed along. The two string lists are created empty
 * and never replaced; their setters copy items into them and skip null.
 */
package com.talvedor.learningplatform.answercard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardDataBean implements Serializable {

    private int answerCount;
    /**
     * QuestionTitleAdapter shows the plain favorite icon for 0 and the selected one for 1.
     */
    private int isFav;

    private int examResultID;
    private String ExamID;
    private String ExamName;
    private String CreateTime;

    public int getExamResultID() {
        return examResultID;
    }

    public void setExamResultID(int examResultID) {
        this.examResultID = examResultID;
    }

    private int childTestCount;
    private String noteContent;
    /**
     * Compared with "A3TEST" by QuestionTitleAdapter to show A3Title above the numbered question.
     */
    private String TestType;
    private String bId;
    private String AppID;
    private String title;
    private String id;
    private String sorting;
    private String paperID;
    private String paperTestID;
    private String paperStyleID;
    private String chapterID;
    private String testID;
    private String childID;
    private String A3Id;
    private String bType;
    /**
     * Shown as the header label by QuestionTitleAdapter.
     */
    private String style;
    private String styleId;
    private String A3type;
    private String A3Title;
    /**
     * Typed Object, so readers must check what it holds before casting.
     */
    private Object A3answer;
    private String testPoint;
    private String explain;
    private String answer;
    /**
     * Created once and never replaced; the setter refills it in place.
     */
    private List<String> answerList = new ArrayList<>();
    private String isAnswer;
    private String score;
    private String isRight;
    /**
     * Seeds the input field of QuestionInputAdapter; null there gives an empty field.
     */
    private String userAnswer;
    /**
     * Created once and never replaced, like answerList.
     */
    private List<String> selectedItem = new ArrayList<>();
    private String appEName;

    public String getAppEName() {
        return appEName;
    }

    public void setAppEName(String appEName) {
        this.appEName = appEName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getbId() {
        return bId;
    }

    public void setbId(String bId) {
        this.bId = bId;
    }

    public String getA3Id() {
        return A3Id;
    }

    public void setA3Id(String a3Id) {
        A3Id = a3Id;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }

    /**
     * This pair and getbType/setbType read and write the same bType field, so a value set through
     * one spelling is seen by the other.
     */
    public String getBType() {
        return bType;
    }

    public void setBType(String bType) {
        this.bType = bType;
    }

    public String getbType() {
        return bType;
    }

    public void setbType(String bType) {
        this.bType = bType;
    }

    public String getA3type() {
        return A3type;
    }

    public void setA3type(String a3type) {
        A3type = a3type;
    }

    /**
     * Put in the main title view for A3TEST questions instead of the numbered title.
     */
    public String getA3Title() {
        return A3Title;
    }

    public void setA3Title(String a3Title) {
        A3Title = a3Title;
    }

    /**
     * QuestionTitleAdapter prefixes it with the question number, as in "3.<title>".
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Returns the live list, so a caller's edits change this bean.
     */
    public List<String> getAnswerList() {
        return answerList;
    }

    /**
     * Copies items in: setting ["A","B"] and then null still leaves ["A","B"], and later edits to
     * the caller's list do not reach this bean.
     */
    public void setAnswerList(List<String> answerList) {
        if (answerList != null) {
            this.answerList.clear();
            this.answerList.addAll(answerList);
        }
    }

    public Object getA3answer() {
        return A3answer;
    }

    public void setA3answer(Object a3answer) {
        A3answer = a3answer;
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

    public String getPaperTestID() {
        return paperTestID;
    }

    public void setPaperTestID(String paperTestID) {
        this.paperTestID = paperTestID;
    }

    public String getPaperStyleID() {
        return paperStyleID;
    }

    public void setPaperStyleID(String paperStyleID) {
        this.paperStyleID = paperStyleID;
    }

    public String getChildID() {
        return childID;
    }

    public void setChildID(String childID) {
        this.childID = childID;
    }

    public String getTestID() {
        return testID;
    }

    public void setTestID(String testID) {
        this.testID = testID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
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

    /**
     * Live list, like getAnswerList.
     */
    public List<String> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Same copy-in rule as setAnswerList: null is ignored and the old items stay.
     */
    public void setSelectedItem(List<String> selectedItem) {
        if (selectedItem != null) {
            this.selectedItem.clear();
            this.selectedItem.addAll(selectedItem);
        }
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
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
}
