/*
 * Holds the read-book screen's category names, sort labels and book entries between network
 * replies and the adapters.
 */
package com.talvedor.learningplatform.main.home.readbook;

import com.talvedor.learningplatform.main.home.bean.ReadTextBean;

import java.util.ArrayList;
import java.util.List;

public class ReadBookModel {
    private List<String> textType=new ArrayList<>();
    private List<String> titleType=new ArrayList<>();
    private List<ReadTextBean> textBeanData=new ArrayList<>();

    public List<String> getTextType() {
        return textType;
    }

    /**
     * Copies into the same list object, so a reference handed out earlier by getTextType sees the
     * new contents; null is ignored.
     */
    public void setTextType(List<String> textType) {
        if(null!=textType){
            this.textType.clear();
            this.textType.addAll(textType);
        }
    }

    public List<ReadTextBean> getTextBeanData() {
        return textBeanData;
    }

    public void setTextBeanData(List<ReadTextBean> textBeanData) {
        if(null!=textBeanData){
            this.textBeanData.clear();
            this.textBeanData.addAll(textBeanData);
        }
    }

    public List<String> getTitleType() {
        return titleType;
    }

    /**
     * Replaces the reference instead of copying, so a list obtained earlier from getTitleType
     * keeps its old contents.
     */
    public void setTitleType(List<String> titleType) {
        this.titleType = titleType;
    }
}
