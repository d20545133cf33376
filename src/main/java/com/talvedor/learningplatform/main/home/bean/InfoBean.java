/*
 * News item with a category, tag name, title and link. type can only be written, because it has no
 * getter. name, title and tz_url are both read and written.
 */
package com.talvedor.learningplatform.main.home.bean;

/**
 * 资讯条目：分类、标签名、标题、跳转地址
 */
public class InfoBean {
    private String type;
    private String name;
    private String title;
    private String tz_url;

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTz_url() {
        return tz_url;
    }

    public void setTz_url(String tz_url) {
        this.tz_url = tz_url;
    }
}
