package com.talvedor.learningplatform.main.home.bean;

import android.graphics.drawable.Drawable;

/**
 * banner/find 返回的轮播图条目：名称、跳转地址；显示用的图片由本地设置（Gson 不解析）
 */
public class BannerBean {
    private String name;
    private String tz_url;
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
