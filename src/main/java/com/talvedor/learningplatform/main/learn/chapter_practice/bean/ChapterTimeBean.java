package com.talvedor.learningplatform.main.learn.chapter_practice.bean;

/**
 * 科目到期时间 (exam/checkAppVip), endTime 为UTC时间, 没有开通时为空
 */
public class ChapterTimeBean {
    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
