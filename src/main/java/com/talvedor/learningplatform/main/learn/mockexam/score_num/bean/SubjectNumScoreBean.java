/*
 * Pairs one InfoBean summary with a list of TestBean entries to form a serializable score record;
 * setTest copies a non-null list into the list the constructor creates and ignores null, so the
 * getter's reference stays current.
 */
package com.talvedor.learningplatform.main.learn.mockexam.score_num.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubjectNumScoreBean implements Serializable {
    private InfoBean info;
    private List<TestBean> test;

    public SubjectNumScoreBean() {
        test = new ArrayList<>();
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<TestBean> getTest() {
        return test;
    }

    public void setTest(List<TestBean> arr) {
        if (arr != null) {
            this.test.clear();
            this.test.addAll(arr);
        }
    }
}
