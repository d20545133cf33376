/*
 * Groups the answer card's question beans under one type code and type name. It is built in code
 * through setters, and both answer-card adapters read from it.
 */
package com.talvedor.learningplatform.answercard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡的一个题型分组：题型代码（如 BTEST）、题型名称（如 单选题）和该题型下的题位，
 * 顺序与 dataList 一致。
 */
public class CardDataType implements Serializable {
    private String type;
    private String style;
    /**
     * Starts empty, so a group built without setDataBeans has no cells; setDataBeans replaces the
     * list reference rather than copying into it.
     */
    private List<CardDataBean> dataBeans = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<CardDataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<CardDataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
