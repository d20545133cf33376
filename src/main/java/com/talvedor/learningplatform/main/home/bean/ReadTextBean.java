/*
 * E-book record whose six fields are plain Strings with getters and setters. Values are shown
 * exactly as received and are never parsed as numbers. It is Serializable, so an instance can be
 * passed whole through an Intent or Bundle.
 */
package com.talvedor.learningplatform.main.home.bean;

import java.io.Serializable;

/**
 * 电子书：封面、书名、简介、购买人数、原价、现价（都是显示用的文字）
 */
public class ReadTextBean implements Serializable {
    private String fm_url;
    private String title;
    private String show;
    /**
     * buyNumber, price and currentPrice stay as text. Any caller that needs to format or compare
     * them must convert them itself, and a non-numeric value causes no error here.
     */
    private String buyNumber;
    private String price;
    private String currentPrice;

    public String getFm_url() {
        return fm_url;
    }

    public void setFm_url(String fm_url) {
        this.fm_url = fm_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(String buyNumber) {
        this.buyNumber = buyNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }
}
