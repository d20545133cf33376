/*
 * Parsed exam QR payload. examid and paperid are kept as Strings such as "12" and "3", so any
 * caller needing numbers must convert them.
 */
package com.talvedor.learningplatform.main.home.bean;

/**
 * 考试二维码的内容，例如 {"value":"...","examid":"12","paperid":"3"}
 */
public class ZXIngBean {
    private String value;
    private String examid;
    private String paperid;

    public String getValue() {
        return value;
    }

    public String getExamid() {
        return examid;
    }

    public String getPaperid() {
        return paperid;
    }
}
