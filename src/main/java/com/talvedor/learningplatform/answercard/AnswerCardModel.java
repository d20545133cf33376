/*
 * Holds one answer-card session's data, whose fields Gson fills, and reshapes it for the card
 * screens. setDataList(testList, examResultID) flattens the raw sections into one CardDataBean per
 * answerable item in dataList. The same beans are grouped again per section in cardTypeList, and
 * both are mirrored in the _clone lists. setAnswerList then writes each saved user answer onto the
 * matching beans, so it has to run after that flattening. Every list field is created once and
 * kept; setters copy into it, so references handed out by the getters stay current.
 */
package com.talvedor.learningplatform.answercard;

import com.google.gson.annotations.SerializedName;
import com.talvedor.learningplatform.answercard.bean.A3TestItem;
import com.talvedor.learningplatform.answercard.bean.AnswerListBean;
import com.talvedor.learningplatform.answercard.bean.BTestItem;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.answercard.bean.CardDataType;
import com.talvedor.learningplatform.answercard.bean.ExamMsgBean;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionBean;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionTypeBean;
import com.talvedor.learningplatform.answercard.bean.ExamTimeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerCardModel implements Serializable {
    //考试结果id
    private int examResultID;
    //耗时
    @SerializedName("SpendTime")
    private int spendTime;
    //答题数
    @SerializedName("AnserCount")
    private int answerCount;
    /**
     * Summary object under the JSON key "ExamInfo".
     */
    @SerializedName("ExamInfo")
    private ExamInfo examInfo;
    //考试信息
    @SerializedName("examList")
    private ExamMsgBean examMsgBean;
    //请求题目列表返回的试题列表数据
    private List<ExamQuestionTypeBean> testList = new ArrayList<>();
    /**
     * Never replaced, only cleared and refilled by its setter; a null argument leaves the old
     * contents.
     */
    private List<ExamTimeBean> timeBeanList = new ArrayList<>();
    //解析后的题目数据列表
    private List<CardDataBean> dataList = new ArrayList<>();
    /**
     * One CardDataType per section, in testList order, each holding that section's beans. These
     * are the same objects as in dataList, so a change to a bean shows in both.
     */
    private List<CardDataType> cardTypeList = new ArrayList<>();
    //用户答题记录
    private List<AnswerListBean> answerList = new ArrayList<>();
    /**
     * After setDataList(testList, examResultID) this holds the same beans as dataList in a
     * separate list. Adding or removing entries in one list leaves the other as it was, but
     * changing a bean changes it in both.
     */
    private List<CardDataBean> dataList_clone = new ArrayList<>();
    /**
     * The matching second list for cardTypeList, sharing its CardDataType objects.
     */
    private List<CardDataType> cardTypeList_clone = new ArrayList<>();

    public int getExamResultID() {
        return examResultID;
    }

    public void setExamResultID(int examResultID) {
        this.examResultID = examResultID;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public ExamInfo getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(ExamInfo examInfo) {
        this.examInfo = examInfo;
    }

    public ExamMsgBean getExamMsgBean() {
        return examMsgBean;
    }

    public void setExamMsgBean(ExamMsgBean examMsgBean) {
        this.examMsgBean = examMsgBean;
    }

    /**
     * Returns the live list, not a copy, as every list getter here does; changes made by a caller
     * change the model.
     */
    public List<ExamQuestionTypeBean> getTestList() {
        return testList;
    }

    /**
     * Copies the given items into the existing list; null is ignored and the previous contents
     * stay.
     */
    public void setTestList(List<ExamQuestionTypeBean> testList) {
        if (testList != null) {
            this.testList.clear();
            this.testList.addAll(testList);
        }
    }

    public List<CardDataType> getCardTypeList() {
        return cardTypeList;
    }

    public void setCardTypeList(List<CardDataType> cardTypeList) {
        if (cardTypeList != null) {
            this.cardTypeList.clear();
            this.cardTypeList.addAll(cardTypeList);
        }
    }

    public List<ExamTimeBean> getTimeBeanList() {
        return timeBeanList;
    }

    public void setTimeBeanList(List<ExamTimeBean> timeBeanList) {
        if (timeBeanList != null) {
            this.timeBeanList.clear();
            this.timeBeanList.addAll(timeBeanList);
        }
    }

    public List<CardDataBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces only dataList; cardTypeList and the two _clone lists keep what they held, so after
     * this call they can describe different questions.
     */
    public void setDataList(List<CardDataBean> dataList) {
        if (dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }
    }

    /**
     * Clears all four derived lists, then gives each section one CardDataType. Each question
     * becomes one bean, or one bean per child item in BTEST and A3TEST sections, appended in
     * section, question, child order. Example: a section of two plain questions and a BTEST
     * section with one three-item question give five beans in dataList and two card types holding
     * two and three beans. Every bean gets the examResultID argument; the field of that name is
     * left unchanged. A null testList changes nothing.
     */
    public void setDataList(List<ExamQuestionTypeBean> testList, int examResultID) {
        if (testList != null) {
            dataList.clear();
            dataList_clone.clear();
            // This local list shadows the field; it collects every bean and is added to the field
            // in one step after the loop.
            List<CardDataBean> dataList = new ArrayList<>();
            dataList.clear();
            cardTypeList.clear();
            cardTypeList_clone.clear();
            for (ExamQuestionTypeBean testBean : testList) {
                CardDataType dataType = new CardDataType();
                dataType.setType(testBean.getType());
                dataType.setStyle(testBean.getStyle());
                List<CardDataBean> dataBeans = new ArrayList<>();
                dataBeans.clear();
                // Question lists and child item lists must be non-null: a for-each over null
                // throws NullPointerException, and by then the four lists are already empty.
                for (ExamQuestionBean questionBean : testBean.getQuestionList()) {
                    // Section types are matched exactly and case-sensitively; any type other than
                    // BTEST and A3TEST gives one bean per question.
                    if ("BTEST".equals(testBean.getType())) {
                        List<BTestItem> testItemList = questionBean.getbTestItemList();
                        for (BTestItem bTestItem : testItemList) {
                            // Each BTEST child becomes its own bean, taking id, type, text,
                            // explanation, test point, answer and sorting from the child. Paper,
                            // exam and user state come from the parent question, so siblings share
                            // id and paperTestID and differ by bId.
                            CardDataBean dataBean = new CardDataBean();
                            dataBean.setbId(bTestItem.getId());
                            dataBean.setBType(bTestItem.getTestType());
                            dataBean.setTitle(bTestItem.getTitle());
                            dataBean.setExplain(bTestItem.getExplain());
                            dataBean.setTestPoint(bTestItem.getTestPoint());
                            // A String answer is a single choice. Anything else, null included, is
                            // stored as an answer list through an unchecked cast, and a value that
                            // is not a List fails that cast with ClassCastException.
                            if (bTestItem.getAnswers() instanceof String) {
                                dataBean.setAnswer((String) bTestItem.getAnswers());
                            } else {
                                dataBean.setAnswerList((List) bTestItem.getAnswers());
                            }
                            dataBean.setSorting(bTestItem.getSorting());
                            dataBean.setStyle(testBean.getStyle());
                            dataBean.setTestType(testBean.getType());
                            dataBean.setId(questionBean.getId());
                            dataBean.setPaperID(questionBean.getPaperID());
                            dataBean.setPaperTestID(questionBean.getPaperTestId());
                            dataBean.setPaperStyleID(questionBean.getPaperStyleId());
                            dataBean.setChildID(questionBean.getChildId());
                            dataBean.setChapterID(questionBean.getChapterId());
                            dataBean.setTestID(questionBean.getTestId());
                            dataBean.setStyleId(questionBean.getStyleId());
                            dataBean.setAppID(questionBean.getAppId());
                            dataBean.setUserAnswer(questionBean.getUserAnswer());
                            dataBean.setIsRight(questionBean.getIsRight());
                            dataBean.setScore(questionBean.getScore());
                            dataBean.setIsAnswer(questionBean.getIsAnswer());
                            dataBean.setChildTestCount(questionBean.getChildTestCount());
                            dataBean.setSelectedItem(questionBean.getSelectedItem());
                            dataBean.setExamID(questionBean.getExamID());
                            dataBean.setExamName(questionBean.getExamName());
                            dataBean.setAppEName(questionBean.getAppEName());
                            dataBean.setExamResultID(examResultID);
                            dataList.add(dataBean);
                            dataBeans.add(dataBean);
                        }
                    } else if ("A3TEST".equals(testBean.getType())) {
                        List<A3TestItem> a3TestItemList = questionBean.getA3TestItemList();
                        // A3 children take selectedItem from the child rather than the parent and
                        // get the parent's main title as A3Title; unlike the other branches they
                        // never get an answerList.
                        for (A3TestItem a3TestItem : a3TestItemList) {
                            CardDataBean dataBean = new CardDataBean();
                            dataBean.setA3Id(a3TestItem.getId());
                            dataBean.setA3type(a3TestItem.getTestType());
                            dataBean.setTitle(a3TestItem.getTitle());
                            dataBean.setExplain(a3TestItem.getExplain());
                            dataBean.setTestPoint(a3TestItem.getTestPoint());
                            dataBean.setSorting(a3TestItem.getSorting());
                            dataBean.setSelectedItem(a3TestItem.getSelectedItem());
                            // A3 children keep their answer list in a3answer; its first letter also
                            // goes to answer, which the result and mock scoring read.
                            dataBean.setA3answer(a3TestItem.getAnswer());
                            // A List answer such as ["B", "D"] gives answer "B" through
                            // String.valueOf; an empty list or a non-list value leaves answer as
                            // the new bean had it.
                            if (a3TestItem.getAnswer() instanceof List && !((List) a3TestItem.getAnswer()).isEmpty())
                                dataBean.setAnswer(String.valueOf(((List) a3TestItem.getAnswer()).get(0)));
                            dataBean.setStyle(testBean.getStyle());
                            dataBean.setTestType(testBean.getType());
                            dataBean.setId(questionBean.getId());
                            dataBean.setA3Title(questionBean.getMainTitle());
                            dataBean.setPaperID(questionBean.getPaperID());
                            dataBean.setPaperTestID(questionBean.getPaperTestId());
                            dataBean.setPaperStyleID(questionBean.getPaperStyleId());
                            dataBean.setChildID(questionBean.getChildId());
                            dataBean.setTestID(questionBean.getTestId());
                            dataBean.setChapterID(questionBean.getChapterId());
                            dataBean.setStyleId(questionBean.getStyleId());
                            dataBean.setAppID(questionBean.getAppId());
                            dataBean.setIsRight(questionBean.getIsRight());
                            dataBean.setUserAnswer(questionBean.getUserAnswer());
                            dataBean.setScore(questionBean.getScore());
                            dataBean.setIsAnswer(questionBean.getIsAnswer());
                            dataBean.setChildTestCount(questionBean.getChildTestCount());
                            dataBean.setExamID(questionBean.getExamID());
                            dataBean.setExamName(questionBean.getExamName());
                            dataBean.setAppEName(questionBean.getAppEName());
                            dataBean.setExamResultID(examResultID);
                            dataList.add(dataBean);
                            dataBeans.add(dataBean);
                        }
                    } else {
                        // Plain questions map one to one onto beans; only this branch copies
                        // answerCount.
                        CardDataBean dataBean = new CardDataBean();
                        dataBean.setStyle(testBean.getStyle());
                        dataBean.setTestType(testBean.getType());
                        dataBean.setId(questionBean.getId());
                        dataBean.setTitle(questionBean.getTitle());
                        dataBean.setExplain(questionBean.getExplain());
                        dataBean.setTestPoint(questionBean.getTestPoint());
                        if (questionBean.getAnswer() instanceof String) {//单选
                            dataBean.setAnswer((String) questionBean.getAnswer());
                        } else {//多选
                            dataBean.setAnswerList((List) questionBean.getAnswer());
                        }
                        dataBean.setSorting(questionBean.getSorting());
                        dataBean.setPaperID(questionBean.getPaperID());
                        dataBean.setPaperTestID(questionBean.getPaperTestId());
                        dataBean.setPaperStyleID(questionBean.getPaperStyleId());
                        dataBean.setChildID(questionBean.getChildId());
                        dataBean.setChapterID(questionBean.getChapterId());
                        dataBean.setTestID(questionBean.getTestId());
                        dataBean.setStyleId(questionBean.getStyleId());
                        dataBean.setAppID(questionBean.getAppId());
                        dataBean.setUserAnswer(questionBean.getUserAnswer());
                        dataBean.setIsRight(questionBean.getIsRight());
                        dataBean.setScore(questionBean.getScore());
                        dataBean.setIsAnswer(questionBean.getIsAnswer());
                        dataBean.setChildTestCount(questionBean.getChildTestCount());
                        dataBean.setSelectedItem(questionBean.getSelectedItem());
                        dataBean.setExamID(questionBean.getExamID());
                        dataBean.setExamName(questionBean.getExamName());
                        dataBean.setAppEName(questionBean.getAppEName());
                        dataBean.setExamResultID(examResultID);
                        dataBean.setAnswerCount(questionBean.getAnswerCount());
                        dataList.add(dataBean);
                        dataBeans.add(dataBean);
                    }
                }
                // The section's bean list goes to its CardDataType, so the grouped view and the
                // flat list share bean objects.
                dataType.setDataBeans(dataBeans);
                cardTypeList.add(dataType);
            }
            // The field is filled only now, so the clone lists below take exactly the beans built
            // in this run.
            this.dataList.addAll(dataList);
            dataList_clone.addAll(this.dataList);
            cardTypeList_clone.addAll(cardTypeList);
        }
    }

    public List<CardDataBean> getDataList_clone() {
        return dataList_clone;
    }

    public void setDataList_clone(List<CardDataBean> dataList_clone) {
        if (dataList_clone != null) {
            this.dataList_clone.clear();
            this.dataList_clone.addAll(dataList_clone);
        }
    }

    public List<CardDataType> getCardTypeList_clone() {
        return cardTypeList_clone;
    }

    public void setCardTypeList_clone(List<CardDataType> cardTypeList_clone) {
        if (cardTypeList_clone != null) {
            this.cardTypeList_clone.clear();
            this.cardTypeList_clone.addAll(cardTypeList_clone);
        }
    }


    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    /**
     * Stores the saved answers, then writes each one onto beans already in dataList, so it must
     * follow setDataList(testList, examResultID) to have any effect. A null list changes nothing.
     * Each record is compared with every bean; a later record for the same bean overwrites an
     * earlier one, and beans in the _clone lists see the answer too.
     */
    public void setAnswerList(List<AnswerListBean> answerList) {
        if (answerList != null) {
            this.answerList.clear();
            this.answerList.addAll(answerList);
            for (AnswerListBean answerBean : this.answerList) {
                for (CardDataBean dataBean : dataList) {
                    // A record must match the bean's paperTestID; for BTEST and A3TEST it must
                    // also match the child id, while for other types every bean with that
                    // paperTestID takes the answer. Example: a record with childTestID c2 on a
                    // BTEST question with children c1, c2 and c3 sets only c2's answer. The bean's
                    // paperTestID, testType and child id must be non-null, since equals is called
                    // on them.
                    if (dataBean.getPaperTestID().equals(answerBean.getPaperTestID())) {
                        if (dataBean.getTestType().equals("BTEST")) {
                            if (dataBean.getbId().equals(answerBean.getChildTestID())) {
                                dataBean.setUserAnswer(answerBean.getAnswer());
                            }
                        } else if (dataBean.getTestType().equals("A3TEST")) {
                            if (dataBean.getA3Id().equals(answerBean.getChildTestID())) {
                                dataBean.setUserAnswer(answerBean.getAnswer());
                            }
                        } else {
                            dataBean.setUserAnswer(answerBean.getAnswer());
                        }
                    }
                }
            }
        }
    }

    /**
     * Result summary read from the "ExamInfo" object. Apart from passScore, fields are matched by
     * their own names under Gson's default naming, such as Score and IsPass. Scores, counts and
     * the pass flag are all kept as strings, so any numeric comparison needs parsing first.
     */
    public class ExamInfo implements Serializable {
        //分数
        private String Score;

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }
        //通过分
        @SerializedName("passscore")
        private String passScore;

        public String getPassScore() {
            return passScore;
        }

        public void setPassScore(String passScore) {
            this.passScore = passScore;
        }

        private String IsPass;
        private String BeginTime;
        private String TotalScore;
        private String TestCount;
        private String PassCount;

        public String getIsPass() {
            return IsPass;
        }

        public void setIsPass(String isPass) {
            IsPass = isPass;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(String totalScore) {
            TotalScore = totalScore;
        }

        public String getTestCount() {
            return TestCount;
        }

        public void setTestCount(String testCount) {
            TestCount = testCount;
        }

        public String getPassCount() {
            return PassCount;
        }

        public void setPassCount(String passCount) {
            PassCount = passCount;
        }
    }

}
