/*
 * Holds one page of wrong-answer data read by Gson: two counts plus, under the key "list",
 * question groups by type. It flattens that data into answer-card form. Each of the two flattening
 * methods clears and rebuilds dataList with one CardDataBean per answerable item, and cardTypeList
 * with one CardDataType per group holding that group's beans, then fills the _clone lists with the
 * same objects. clearUserAnswer flattens the stored data and blanks the answers; setDataList(list,
 * id) flattens the caller's groups and keeps their answers.
 */
package com.talvedor.learningplatform.main.learn.errorsubject;

import com.google.gson.annotations.SerializedName;
import com.talvedor.learningplatform.answercard.bean.A3TestItem;
import com.talvedor.learningplatform.answercard.bean.BTestItem;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.answercard.bean.CardDataType;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionBean;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorSubjectModel implements Serializable {
    private int dataCount;
    private int pageCount;
    /**
     * Gson fills this field from the JSON key "list". setData copies into it, so a reference from
     * getData stays the same list.
     */
    @SerializedName("list")
    private List<ExamQuestionTypeBean> data = new ArrayList<>();
    /**
     * The flattened beans in group order. setDataList(List) can replace this reference with the
     * caller's own list, which the next flatten then clears and refills.
     */
    private List<CardDataBean> dataList = new ArrayList<>();
    private List<CardDataType> cardTypeList = new ArrayList<>();
    /**
     * After a flatten these hold the same bean objects as the main lists, in separate lists.
     * Clearing one list leaves the other intact, but a change to a bean shows through both.
     */
    private List<CardDataBean> dataList_clone = new ArrayList<>();  //副本
    private List<CardDataType> cardTypeList_clone = new ArrayList<>();  //副本

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ExamQuestionTypeBean> getData() {
        return data;
    }

    /**
     * A null argument is ignored and keeps the old groups; an empty list clears them.
     */
    public void setData(List<ExamQuestionTypeBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
    }

    public List<CardDataBean> getDataList() {
        return dataList;
    }

    /**
     * Stores the given reference as is, so a null here makes the next flatten throw at
     * dataList.clear().
     */
    public void setDataList(List<CardDataBean> dataList) {
        this.dataList = dataList;
    }

    //按题型展开为答题卡数据，并清空用户答案
    public void clearUserAnswer() {
        // All four lists are cleared up front, so repeated calls rebuild the data rather than
        // append to it.
        if (data != null) {
            dataList.clear();  //获取数据后清空，以防止重复调用
            dataList_clone.clear();  //获取数据后清空，以防止重复调用
            // This local list shadows the field. Beans are gathered here and appended to the field
            // only after every group is done.
            List<CardDataBean> dataList = new ArrayList<>();
            dataList.clear();  //获取数据后清空，以防止重复调用
            cardTypeList.clear();  //获取数据后清空，以防止重复调用
            cardTypeList_clone.clear();  //获取数据后清空，以防止重复调用
            // Example: a BTEST group with two questions holding 3 and 2 items, followed by a
            // SINGLE group of 4 questions, gives 9 beans in dataList and 2 card types holding 5
            // and 4 beans.
            for (ExamQuestionTypeBean bean : data) {  //对每中类型的数据处理
                CardDataType item = new CardDataType();
                item.setType(bean.getType());
                item.setStyle(bean.getStyle());
                List<CardDataBean> itemDatas = new ArrayList<>();
                itemDatas.clear();
                // The type is tested per question but comes from the group, so every question in a
                // group takes the same branch. A null type falls through to the general branch.
                for (ExamQuestionBean bean1 : bean.getQuestionList()) {  //每种类型的数据里每一个实体
                    if ("BTEST".equals(bean.getType())) {  //B型题
                        // Builds one bean per B item, with the parent question's fields copied
                        // onto each. A question with 3 items gives 3 beans that share id and
                        // testID but differ in bId.
                        for (BTestItem item1 : bean1.getbTestItemList()) {
                            CardDataBean itemBean = new CardDataBean();
                            itemBean.setbId(item1.getId());
                            itemBean.setBType(item1.getTestType());
                            itemBean.setTitle(item1.getTitle());
                            itemBean.setExplain(item1.getExplain());
                            itemBean.setTestPoint(item1.getTestPoint());
                            // A String answer fills answer. Any other value is cast to a string
                            // list and fills answerList.
                            if (item1.getAnswers() instanceof String)
                                itemBean.setAnswer((String) item1.getAnswers());
                            else
                                itemBean.setAnswerList((List<String>) item1.getAnswers());
                            itemBean.setSorting(item1.getSorting());

                            itemBean.setStyle(bean.getStyle());  //单选题 or 判断题 等
                            itemBean.setTestType(bean.getType()); //SINGLE or BTEST or A3TEST 这个
                            itemBean.setId(bean1.getId());
                            itemBean.setPaperID(bean1.getPaperID());
                            itemBean.setPaperTestID(bean1.getPaperTestId());
                            itemBean.setPaperStyleID(bean1.getPaperStyleId());
                            itemBean.setChildID(bean1.getChildId());
                            itemBean.setChapterID(bean1.getChapterId());
                            itemBean.setTestID(bean1.getTestId());//实际的题目ID
                            itemBean.setStyleId(bean1.getStyleId());
                            itemBean.setAppID(bean1.getAppId());
                            // Blanks the answer on the source question itself, so both the stored
                            // data and the bean read "". Within a BTEST question this repeats once
                            // per item.
                            bean1.setUserAnswer("");
                            itemBean.setUserAnswer(bean1.getUserAnswer());  //用于判断是否做过此题
                            itemBean.setIsRight(bean1.getIsRight());
                            itemBean.setScore(bean1.getScore());
                            itemBean.setIsAnswer(bean1.getIsAnswer());
                            itemBean.setChildTestCount(bean1.getChildTestCount());
                            itemBean.setSelectedItem(bean1.getSelectedItem());
                            itemBean.setExamID(bean1.getExamID());
                            itemBean.setExamName(bean1.getExamName());
                            itemBean.setAppEName(bean1.getAppEName());
                            itemBean.setCreateTime(bean1.getCreateTime());
                            // -1 fills the slot where setDataList(list, id) puts the caller's
                            // paperResultID.
                            itemBean.setExamResultID(-1);

                            dataList.add(itemBean);
                            itemDatas.add(itemBean);
                        }
                    } else if ("A3TEST".equals(bean.getType())) {  //A3型题
                        // A3 beans take selectedItem and the answer from the sub-item rather than
                        // the question, and they never set answer or answerList.
                        for (A3TestItem item1 : bean1.getA3TestItemList()) {
                            CardDataBean itemBean = new CardDataBean();
                            itemBean.setA3Id(item1.getId());
                            itemBean.setA3type(item1.getTestType());
                            itemBean.setTitle(item1.getTitle());
                            itemBean.setExplain(item1.getExplain());
                            itemBean.setTestPoint(item1.getTestPoint());
                            itemBean.setSorting(item1.getSorting());

                            itemBean.setSelectedItem(item1.getSelectedItem());  //是否做过的标记判断
                            itemBean.setA3answer(item1.getAnswer());

                            itemBean.setStyle(bean.getStyle());  //单选题 or 判断题 等
                            itemBean.setTestType(bean.getType()); //SINGLE or BTEST or A3TEST 这个
                            itemBean.setId(bean1.getId());
                            // The shared stem of the A3 question goes to a3Title, while title
                            // holds the sub-item's own text.
                            itemBean.setA3Title(bean1.getMainTitle());
                            itemBean.setPaperID(bean1.getPaperID());
                            itemBean.setPaperTestID(bean1.getPaperTestId());
                            itemBean.setPaperStyleID(bean1.getPaperStyleId());
                            itemBean.setChildID(bean1.getChildId());
                            itemBean.setTestID(bean1.getTestId());
                            itemBean.setChapterID(bean1.getChapterId());
                            itemBean.setStyleId(bean1.getStyleId());
                            itemBean.setAppID(bean1.getAppId());
                            itemBean.setIsRight(bean1.getIsRight());
                            // The answer is blanked here as well, after isRight has already been
                            // copied.
                            bean1.setUserAnswer("");
                            itemBean.setUserAnswer(bean1.getUserAnswer());
                            itemBean.setScore(bean1.getScore());
                            itemBean.setIsAnswer(bean1.getIsAnswer());
                            itemBean.setChildTestCount(bean1.getChildTestCount());
                            itemBean.setExamID(bean1.getExamID());
                            itemBean.setExamName(bean1.getExamName());
                            itemBean.setAppEName(bean1.getAppEName());
                            itemBean.setCreateTime(bean1.getCreateTime());
                            itemBean.setExamResultID(-1);

                            dataList.add(itemBean);
                            itemDatas.add(itemBean);
                        }
                    } else {  //其他题型
                        // Any type other than BTEST or A3TEST gives exactly one bean per question,
                        // built from the question's own fields.
                        CardDataBean itemBean = new CardDataBean();
                        itemBean.setStyle(bean.getStyle());  //单选题 or 判断题 等
                        itemBean.setTestType(bean.getType()); //SINGLE or BTEST or A3TEST 这个
                        itemBean.setId(bean1.getId());
                        itemBean.setTitle(bean1.getTitle());
                        itemBean.setExplain(bean1.getExplain());
                        itemBean.setTestPoint(bean1.getTestPoint());
                        if (bean1.getAnswer() instanceof String)
                            itemBean.setAnswer((String) bean1.getAnswer());
                        else
                            itemBean.setAnswerList((List<String>) bean1.getAnswer());
                        itemBean.setSorting(bean1.getSorting());
                        itemBean.setPaperID(bean1.getPaperID());
                        itemBean.setPaperTestID(bean1.getPaperTestId());
                        itemBean.setPaperStyleID(bean1.getPaperStyleId());
                        itemBean.setChildID(bean1.getChildId());
                        itemBean.setChapterID(bean1.getChapterId());
                        itemBean.setTestID(bean1.getTestId());//实际的题目ID
                        itemBean.setStyleId(bean1.getStyleId());
                        itemBean.setAppID(bean1.getAppId());
                        bean1.setUserAnswer("");
                        itemBean.setUserAnswer(bean1.getUserAnswer());  //用于判断是否做过此题
                        itemBean.setIsRight(bean1.getIsRight());
                        itemBean.setScore(bean1.getScore());
                        itemBean.setIsAnswer(bean1.getIsAnswer());
                        itemBean.setChildTestCount(bean1.getChildTestCount());
                        itemBean.setSelectedItem(bean1.getSelectedItem());
                        itemBean.setExamID(bean1.getExamID());
                        itemBean.setExamName(bean1.getExamName());
                        itemBean.setAppEName(bean1.getAppEName());
                        itemBean.setCreateTime(bean1.getCreateTime());
                        itemBean.setExamResultID(-1);
                        // Only this branch copies answerCount; beans from BTEST and A3TEST keep
                        // their default value.
                        itemBean.setAnswerCount(bean1.getAnswerCount());

                        dataList.add(itemBean);
                        itemDatas.add(itemBean);
                    }
                }
                // Each card type holds only its own group's beans. The same objects also appear in
                // the flat list.
                item.setDataBeans(itemDatas);
                cardTypeList.add(item);
            }
            // The field was cleared at the start, so after this it holds exactly this pass's beans
            // in group order.
            this.dataList.addAll(dataList);

            // The clones are filled only after both main lists are complete, so they match them
            // entry for entry.
            dataList_clone.addAll(this.dataList);
            cardTypeList_clone.addAll(cardTypeList);
        }
    }

    //按题型展开为答题卡数据，保留用户答案
    public void setDataList(List<ExamQuestionTypeBean> examQuestionTypes, int paperResultID) {
        // Leaves the stored data field untouched and works only on the given groups. A null
        // argument changes nothing, not even the old lists.
        if (examQuestionTypes != null) {
            dataList.clear();  //获取数据后清空，以防止重复调用
            dataList_clone.clear();  //获取数据后清空，以防止重复调用
            List<CardDataBean> dataList = new ArrayList<>();
            dataList.clear();  //获取数据后清空，以防止重复调用
            cardTypeList.clear();  //获取数据后清空，以防止重复调用
            cardTypeList_clone.clear();  //获取数据后清空，以防止重复调用
            for (ExamQuestionTypeBean bean : examQuestionTypes) {  //对每中类型的数据处理
                CardDataType item = new CardDataType();
                item.setType(bean.getType());
                item.setStyle(bean.getStyle());
                List<CardDataBean> itemDatas = new ArrayList<>();
                itemDatas.clear();
                for (ExamQuestionBean bean1 : bean.getQuestionList()) {  //每种类型的数据里每一个实体
                    if ("BTEST".equals(bean.getType())) {  //B型题
                        for (BTestItem item1 : bean1.getbTestItemList()) {
                            CardDataBean itemBean = new CardDataBean();
                            itemBean.setbId(item1.getId());
                            itemBean.setBType(item1.getTestType());
                            itemBean.setTitle(item1.getTitle());
                            itemBean.setExplain(item1.getExplain());
                            itemBean.setTestPoint(item1.getTestPoint());
                            if (item1.getAnswers() instanceof String)
                                itemBean.setAnswer((String) item1.getAnswers());
                            else
                                itemBean.setAnswerList((List<String>) item1.getAnswers());
                            itemBean.setSorting(item1.getSorting());

                            itemBean.setStyle(bean.getStyle());  //单选题 or 判断题 等
                            itemBean.setTestType(bean.getType()); //SINGLE or BTEST or A3TEST 这个
                            itemBean.setId(bean1.getId());
                            itemBean.setPaperID(bean1.getPaperID());
                            itemBean.setPaperTestID(bean1.getPaperTestId());
                            itemBean.setPaperStyleID(bean1.getPaperStyleId());
                            itemBean.setChildID(bean1.getChildId());
                            itemBean.setChapterID(bean1.getChapterId());
                            itemBean.setTestID(bean1.getTestId());//实际的题目ID
                            itemBean.setStyleId(bean1.getStyleId());
                            itemBean.setAppID(bean1.getAppId());
                            // Unlike clearUserAnswer, the question's existing user answer is kept,
                            // so beans show what was answered before.
                            itemBean.setUserAnswer(bean1.getUserAnswer());  //用于判断是否做过此题
                            itemBean.setIsRight(bean1.getIsRight());
                            itemBean.setScore(bean1.getScore());
                            itemBean.setIsAnswer(bean1.getIsAnswer());
                            itemBean.setChildTestCount(bean1.getChildTestCount());
                            itemBean.setSelectedItem(bean1.getSelectedItem());
                            itemBean.setExamID(bean1.getExamID());
                            itemBean.setExamName(bean1.getExamName());
                            itemBean.setAppEName(bean1.getAppEName());
                            itemBean.setCreateTime(bean1.getCreateTime());
                            // Every bean from this call carries the caller's paperResultID.
                            itemBean.setExamResultID(paperResultID);

                            dataList.add(itemBean);
                            itemDatas.add(itemBean);
                        }
                    } else if ("A3TEST".equals(bean.getType())) {  //A3型题
                        for (A3TestItem item1 : bean1.getA3TestItemList()) {
                            CardDataBean itemBean = new CardDataBean();
                            itemBean.setA3Id(item1.getId());
                            itemBean.setA3type(item1.getTestType());
                            itemBean.setTitle(item1.getTitle());
                            itemBean.setExplain(item1.getExplain());
                            itemBean.setTestPoint(item1.getTestPoint());
                            itemBean.setSorting(item1.getSorting());

                            // selectedItem comes from the A3 sub-item, matching clearUserAnswer.
                            itemBean.setSelectedItem(item1.getSelectedItem());  //是否做过的标记判断
                            itemBean.setA3answer(item1.getAnswer());

                            itemBean.setStyle(bean.getStyle());  //单选题 or 判断题 等
                            itemBean.setTestType(bean.getType()); //SINGLE or BTEST or A3TEST 这个
                            itemBean.setId(bean1.getId());
                            itemBean.setA3Title(bean1.getMainTitle());
                            itemBean.setPaperID(bean1.getPaperID());
                            itemBean.setPaperTestID(bean1.getPaperTestId());
                            itemBean.setPaperStyleID(bean1.getPaperStyleId());
                            itemBean.setChildID(bean1.getChildId());
                            itemBean.setTestID(bean1.getTestId());
                            itemBean.setChapterID(bean1.getChapterId());
                            itemBean.setStyleId(bean1.getStyleId());
                            itemBean.setAppID(bean1.getAppId());
                            itemBean.setIsRight(bean1.getIsRight());
                            // The A3 answer also comes from the parent question and is kept as
                            // given.
                            itemBean.setUserAnswer(bean1.getUserAnswer());
                            itemBean.setScore(bean1.getScore());
                            itemBean.setIsAnswer(bean1.getIsAnswer());
                            itemBean.setChildTestCount(bean1.getChildTestCount());
                            itemBean.setExamID(bean1.getExamID());
                            itemBean.setExamName(bean1.getExamName());
                            itemBean.setAppEName(bean1.getAppEName());
                            itemBean.setCreateTime(bean1.getCreateTime());
                            itemBean.setExamResultID(paperResultID);

                            dataList.add(itemBean);
                            itemDatas.add(itemBean);
                        }
                    } else {  //其他题型
                        CardDataBean itemBean = new CardDataBean();
                        itemBean.setStyle(bean.getStyle());  //单选题 or 判断题 等
                        itemBean.setTestType(bean.getType()); //SINGLE or BTEST or A3TEST 这个
                        itemBean.setId(bean1.getId());
                        itemBean.setTitle(bean1.getTitle());
                        itemBean.setExplain(bean1.getExplain());
                        itemBean.setTestPoint(bean1.getTestPoint());
                        if (bean1.getAnswer() instanceof String)
                            itemBean.setAnswer((String) bean1.getAnswer());
                        else
                            itemBean.setAnswerList((List<String>) bean1.getAnswer());
                        itemBean.setSorting(bean1.getSorting());
                        itemBean.setPaperID(bean1.getPaperID());
                        itemBean.setPaperTestID(bean1.getPaperTestId());
                        itemBean.setPaperStyleID(bean1.getPaperStyleId());
                        itemBean.setChildID(bean1.getChildId());
                        itemBean.setChapterID(bean1.getChapterId());
                        itemBean.setTestID(bean1.getTestId());//实际的题目ID
                        itemBean.setStyleId(bean1.getStyleId());
                        itemBean.setAppID(bean1.getAppId());
                        itemBean.setUserAnswer(bean1.getUserAnswer());
                        itemBean.setIsRight(bean1.getIsRight());
                        itemBean.setScore(bean1.getScore());
                        itemBean.setIsAnswer(bean1.getIsAnswer());
                        itemBean.setChildTestCount(bean1.getChildTestCount());
                        itemBean.setSelectedItem(bean1.getSelectedItem());
                        itemBean.setExamID(bean1.getExamID());
                        itemBean.setExamName(bean1.getExamName());
                        itemBean.setAppEName(bean1.getAppEName());
                        itemBean.setCreateTime(bean1.getCreateTime());
                        itemBean.setExamResultID(paperResultID);
                        // Only the general branch copies answerCount here as well.
                        itemBean.setAnswerCount(bean1.getAnswerCount());

                        dataList.add(itemBean);
                        itemDatas.add(itemBean);
                    }
                }
                item.setDataBeans(itemDatas);
                cardTypeList.add(item);
            }
            // Appends to the field that was emptied at the start, so results from earlier calls do
            // not pile up.
            this.dataList.addAll(dataList);

            dataList_clone.addAll(this.dataList);
            // These clone lists keep the bean objects even if the main lists are cleared or
            // refilled elsewhere, until the next flatten clears them.
            cardTypeList_clone.addAll(cardTypeList);
        }
    }

    /**
     * Returns the live list, which the next flatten clears and refills in place.
     */
    public List<CardDataType> getCardTypeList() {
        return cardTypeList;
    }

    /**
     * Copies into the existing list without touching cardTypeList_clone, so the two can drift
     * apart until the next flatten. A null argument is ignored.
     */
    public void setCardTypeList(List<CardDataType> cardTypeList) {
        if (cardTypeList != null) {
            this.cardTypeList.clear();
            this.cardTypeList.addAll(cardTypeList);
        }
    }

    /**
     * Both clone getters return the live lists, which change on the next flatten.
     */
    public List<CardDataBean> getDataList_clone() {
        return dataList_clone;
    }

    public List<CardDataType> getCardTypeList_clone() {
        return cardTypeList_clone;
    }
}
