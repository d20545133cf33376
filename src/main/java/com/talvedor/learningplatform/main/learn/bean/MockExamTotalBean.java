/*
 * Holds mock exam totals. count is an int, while the other four figures, accuracy included, are
 * stored as strings and passed through unchanged, so callers must parse them for arithmetic.
 */
package com.talvedor.learningplatform.main.learn.bean;

public class MockExamTotalBean {

    /**
     * Defaults to 0 when unset, whereas the string fields default to null.
     */
    private int count;
    private String expressCount;
    private String falsenessCount;
    private String totalCount;
    private String accuracy;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExpressCount() {
        return expressCount;
    }

    public void setExpressCount(String expressCount) {
        this.expressCount = expressCount;
    }

    public String getFalsenessCount() {
        return falsenessCount;
    }

    public void setFalsenessCount(String falsenessCount) {
        this.falsenessCount = falsenessCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }
}
