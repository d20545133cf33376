/*
 * One shared file entry. Only its title is exposed, and it has no setter.
 */
package com.talvedor.learningplatform.main.home.bean;

/**
 * 共享专区的一条资料
 */
public class ShareBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
