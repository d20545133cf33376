/*
 * Holds one node of the chapter tree as read from the API, with child nodes nested in child. The
 * class exposes only getters, so its counts and IDs are read-only here.
 */
package com.talvedor.learningplatform.main.learn.chapter_practice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节树节点 (appManage/chapterApi): 三级章节, 下级放在 child 中。
 * 题数、做题数、答对数和 examCptID/appID 只在第三级使用。
 */
public class ChapterBean implements Serializable {
    private String chapterName;
    private int testCount;
    private int answerCount;
    private int trueCount;
    private String examCptID;
    private int appID;
    /**
     * Starts as an empty list, so a node built without children still returns a list.
     */
    private List<ChapterBean> child = new ArrayList<>();

    public String getChapterName() {
        return chapterName;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getTrueCount() {
        return trueCount;
    }

    public String getExamCptID() {
        return examCptID;
    }

    public int getAppID() {
        return appID;
    }

    public List<ChapterBean> getChild() {
        return child;
    }
}
