/*
 * Gson model of a question's favourite flag and note text, read-only through getters.
 */
package com.talvedor.learningplatform.answercard.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 一道题的收藏状态（IsFav 1 已收藏，0 未收藏）和笔记内容。
 */
public class NoteCollectBean {
    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("IsFav")
    private int isFav;
    @SerializedName("Context")
    private String context;

    public int getIsFav() {
        return isFav;
    }

    public String getContext() {
        return context;
    }
}
