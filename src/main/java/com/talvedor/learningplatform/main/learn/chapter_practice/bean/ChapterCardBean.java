/*
 * Holds chapter-practice questions and past answers, and turns them into answer-card data through
 * AnswerCardModel. setDataList expands the grouped questions into the flat card list and its type
 * list. setDataListUserAnswer then hands that list and the stored answers to a second model
 * instance, so it depends on setDataList having run first.
 */
package com.talvedor.learningplatform.main.learn.chapter_practice.bean;

import com.talvedor.learningplatform.answercard.AnswerCardModel;
import com.talvedor.learningplatform.answercard.bean.AnswerListBean;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.answercard.bean.CardDataType;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习试题 (exam/examList): testList 为按题型分组的试题, answerList 为该章节已做过的答案。
 * dataList 和 cardTypeList 是展开后的答题卡数据。
 */
public class ChapterCardBean implements Serializable {
    private List<ExamQuestionTypeBean> testList = new ArrayList<>();
    private List<AnswerListBean> answerList = new ArrayList<>();
    private List<CardDataBean> dataList = new ArrayList<>();
    private List<CardDataType> cardTypeList = new ArrayList<>();

    public List<ExamQuestionTypeBean> getTestList() {
        return testList;
    }

    public List<CardDataBean> getDataList() {
        return dataList;
    }

    public List<CardDataType> getCardTypeList() {
        return cardTypeList;
    }

    //按题型展开为答题卡数据，与答题卡的展开方式相同
    public void setDataList(List<ExamQuestionTypeBean> testList, int examResultID) {
        AnswerCardModel model = new AnswerCardModel();
        model.setDataList(testList, examResultID);
        // Both lists are replaced by the model's lists, so their earlier contents are discarded.
        dataList = model.getDataList();
        cardTypeList = model.getCardTypeList();
    }

    //把已做过的答案填入答题卡数据，须在setDataList之后调用
    public void setDataListUserAnswer() {
        AnswerCardModel model = new AnswerCardModel();
        // Nothing is read back from this model afterwards.
        model.setDataList(dataList);
        model.setAnswerList(answerList);
    }
}
