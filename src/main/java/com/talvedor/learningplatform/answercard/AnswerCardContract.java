/*
 * Declares the operations the answer-card presenter offers: loading card data and exam time,
 * submitting answers and results, feedback, collecting, notes and the practice answer record.
 */
package com.talvedor.learningplatform.answercard;

import java.util.Map;

public interface AnswerCardContract {

    /**
     * Nested, so callers refer to it as AnswerCardContract.Presenter.
     */
    interface Presenter {
        /**
         * 获取答题卡数据
         */
        void getExamCardData();

        /**
         * 提交考试
         */
        void submit(Map<String, Object> param);

        /**
         * 提交结果
         */
        void submitResult(String answer);

        /**
         * 获取考试时间
         */
        void getPaperTime();

        /**
         * 反馈
         */
        void feedback(String questionType, String content);

        /**
         * 收藏
         */
        void collectApi();

        /**
         * 获取答题记录列表
         */
        void record_practice_AnswerList();

        /**
         * 保存笔记
         */
        void saveNote();

        /**
         * 获取笔记/收藏
         */
        void getNoteCollect();
    }
}
