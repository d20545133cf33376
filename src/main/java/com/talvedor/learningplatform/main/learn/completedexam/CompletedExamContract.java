/*
 * Holds the presenter interface for this screen, which declares no methods.
 */
package com.talvedor.learningplatform.main.learn.completedexam;

public interface CompletedExamContract {

    interface Presenter {

    }
}
