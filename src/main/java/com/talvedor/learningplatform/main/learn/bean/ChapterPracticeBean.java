/*
 * Plain holder of six integer counters for chapter practice, with a getter and a setter for each
 * and no logic or checks linking them.
 */
package com.talvedor.learningplatform.main.learn.bean;

public class ChapterPracticeBean {
    /**
     * Every counter is 0 until set, so an absent value cannot be told apart from a real zero.
     * trueCount and errCount are never checked to add up to answerCount.
     */
    private int answerCount;
    private int trueCount;
    private int errCount;
    private int collectCount;
    private int noteCount;
    private int appCount;


    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getTrueCount() {
        return trueCount;
    }

    public void setTrueCount(int trueCount) {
        this.trueCount = trueCount;
    }

    public int getErrCount() {
        return errCount;
    }

    public void setErrCount(int errCount) {
        this.errCount = errCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getAppCount() {
        return appCount;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }
}
