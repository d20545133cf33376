/*
 * Keeps the chapter tree in its own list and recomputes three totals whenever a non-null list is
 * set. The totals come only from the third level of the tree: each grandchild's test, answer and
 * true counts.
 */
package com.talvedor.learningplatform.main.learn.chapter_practice;

import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterTimeBean;

import java.util.ArrayList;
import java.util.List;

public class ChapterPracticeModel {
    //全部数据
    private List<ChapterBean> data = new ArrayList<>();

    private ChapterTimeBean chapterTimeBean;

    public List<ChapterBean> getData() {
        return data;
    }

    /**
     * A null argument is ignored, keeping the previous list and totals. Otherwise the items are
     * copied into the internal list, which getData returns directly.
     */
    public void setData(List<ChapterBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            updateTotalData();
        }
    }

    public ChapterTimeBean getChapterTimeBean() {
        return chapterTimeBean;
    }

    public void setChapterTimeBean(ChapterTimeBean chapterTimeBean) {
        this.chapterTimeBean = chapterTimeBean;
    }

    //总记录数
    private int totalCount;
    //做题数
    private int answerCount;
    //答对数
    private int rightCount;


    /**
     * The totals are not tracked live, so this must be called again after the list returned by
     * getData has been edited.
     */
    public void updateTotalData() {
        totalCount = 0;
        answerCount = 0;
        rightCount = 0;
        for (ChapterBean chapterBean : data) {
            for (ChapterBean bean1 : chapterBean.getChild()) {

                for (ChapterBean bean2 : bean1.getChild()) {
                    // For example, grandchildren with test counts 10 and 5 give a totalCount of
                    // 15; counts on the first two levels are never added.
                    totalCount += bean2.getTestCount();
                    answerCount += bean2.getAnswerCount();
                    rightCount += bean2.getTrueCount();
                }
            }
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getRightCount() {
        return rightCount;
    }
}
