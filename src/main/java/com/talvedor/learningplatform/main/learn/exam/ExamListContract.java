/*
 * Presenter contract: request exams by name, time range and status.
 */
package com.talvedor.learningplatform.main.learn.exam;

/**
 * 考试列表接口定义
 */
public interface ExamListContract {


    interface Presenter {
        public void getExamList(String examName, String beginTime, String endTime, String type);

    }

}
