/*
 * Describes one video category, decoded by Gson from the elements of the array that
 * PlatformVideoPresenter parses. The annotated fields read keys such as "VideoClassID" and
 * "ParentID". childList holds nested PlatformVideoBean entries, and the setter fills it by copying
 * into the single list the bean owns.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlatformVideoBean implements Serializable {
    @SerializedName("VideoClassID")
    private int videoClassID;
    /**
     * The JSON key is spelled "VedeoClassName", unlike the field and its getter, and the server's
     * key must match that spelling exactly.
     */
    @SerializedName("VedeoClassName")
    private String videoClassName;
    @SerializedName("HospitalID")
    private int hospitalID;
    @SerializedName("Level")
    private int level;
    @SerializedName("ParentID")
    private int parentID;
    @SerializedName("Sorting")
    private int sorting;
    @SerializedName("Enable")
    private int enable;
    /**
     * Not annotated, so Gson fills it from a "childList" key when one is present.
     */
    List<PlatformVideoBean> childList = new ArrayList<>();

    public int getVideoClassID() {
        return videoClassID;
    }

    public void setVideoClassID(int videoClassID) {
        this.videoClassID = videoClassID;
    }

    public String getVideoClassName() {
        return videoClassName;
    }

    public void setVideoClassName(String videoClassName) {
        this.videoClassName = videoClassName;
    }

    public int getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(int hospitalID) {
        this.hospitalID = hospitalID;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public int getSorting() {
        return sorting;
    }

    public void setSorting(int sorting) {
        this.sorting = sorting;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * Returns the live list, so adding to it changes this bean's children.
     */
    public List<PlatformVideoBean> getChildList() {
        return childList;
    }

    /**
     * A null argument or the bean's own list is ignored. Entries are copied into the existing
     * list, so a list obtained earlier from getChildList sees the change.
     */
    public void setChildList(List<PlatformVideoBean> childList) {
        // The identity check matters because, with the bean's own list as the argument, clear
        // would empty the argument too and addAll would copy nothing back.
        if (childList != null && childList != this.childList) {
            this.childList.clear();
            this.childList.addAll(childList);
        }
    }
}
