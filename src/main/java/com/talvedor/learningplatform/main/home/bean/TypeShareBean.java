/*
 * One category of the share area together with its list of files.
 */
package com.talvedor.learningplatform.main.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享专区的一个分类及其资料列表
 */
public class TypeShareBean {
    private String type;
    /**
     * Starts as an empty list, so getShareBeanList returns a non-null list unless something
     * outside replaces the field.
     */
    private List<ShareBean> shareBeanList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public List<ShareBean> getShareBeanList() {
        return shareBeanList;
    }
}
