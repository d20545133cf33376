/*
 * Declares the presenter side of the exam detail screen, whose one method is getExamInfo.
 */
package com.talvedor.learningplatform.main.learn.exam.examdetail;

public interface ExamDetailContract {

    interface Presenter {

        public void getExamInfo();
    }

}
