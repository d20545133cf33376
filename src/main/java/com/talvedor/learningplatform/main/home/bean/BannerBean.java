/*
 * Banner or category entry that also carries every e-book field from ReadTextBean, so one list
 * type serves both kinds of response.
 */
package com.talvedor.learningplatform.main.home.bean;

import android.graphics.drawable.Drawable;

/**
 * banner/find 的条目（CMService.getBanner）：轮播图、电子书分类、医务工作站用名称和跳转地址；
 * 按电子书分类查询时条目是电子书，字段同 ReadTextBean。轮播图的图片不从服务器数据解析（transient），
 * 由 MainPresenter.getBanner 设为本地图片
 */
public class BannerBean extends ReadTextBean {
    private String name;
    private String tz_url;
    /**
     * transient, so Java serialization of this Serializable bean leaves the image null. It must be
     * set in code.
     */
    private transient Drawable drawable;

    public String getName() {
        return name;
    }

    public String getTz_url() {
        return tz_url;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
