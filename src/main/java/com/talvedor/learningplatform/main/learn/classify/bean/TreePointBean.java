/*
 * Holds one node of the classification tree, with Gson mapping the capitalized JSON keys onto its
 * fields. A node carries either a class id and name or app fields, plus its sub-nodes in
 * childList. The list object never changes once created, because setChildList copies into it.
 * Adapters that keep the list therefore see later updates without being given it again.
 */
package com.talvedor.learningplatform.main.learn.classify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树形节点JavaBean
 */
public class TreePointBean implements Serializable{
    /*树形节点ID*/
    @SerializedName(value = "AppClassID")
    private int appClassID;
    /*树形节点名称*/
    @SerializedName(value = "AppClassName")
    private String appClassName;
    /*父树形节点ID*/
    @SerializedName(value = "ParentID")
    private int parentID;
    /*父子排序号*/
    @SerializedName(value = "Sorting")
    private int sorting;
    private List<TreePointBean> childList;

    @SerializedName(value = "AppID")
    private  int appID;
    @SerializedName(value = "AppName")
    private  String appName;
    @SerializedName(value = "AppEName")
    private String appEName;

    public int getAppClassID() {
        return appClassID;
    }

    public void setAppClassID(int appClassID) {
        this.appClassID = appClassID;
    }

    public String getAppClassName() {
        return appClassName;
    }

    public void setAppClassName(String appClassName) {
        this.appClassName = appClassName;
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

    public List<TreePointBean> getChildList() {
        return childList;
    }

    /**
     * Beans built through this constructor always start with an empty, non-null childList, so
     * getChildList().size() and clear() are safe on them.
     */
    public TreePointBean() {
        childList = new ArrayList<>();
    }

    /**
     * Copies into the existing list instead of replacing it, so anyone already holding
     * getChildList() sees the new contents. A null argument, or the bean's own list (say, sorted
     * in place), is ignored and leaves the list unchanged.
     */
    public void setChildList(List<TreePointBean> childList) {
        if (childList != null && childList != this.childList) {
            this.childList.clear();
            this.childList.addAll(childList);
        }
    }

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppEName() {
        return appEName;
    }

    public void setAppEName(String appEName) {
        this.appEName = appEName;
    }

    @Override
    public String toString() {
        // childList is printed through each child's own toString, so the output covers the whole
        // subtree under this node.
        return "TreePointBean{" +
                "appClassID=" + appClassID +
                ", appClassName='" + appClassName + '\'' +
                ", parentID=" + parentID +
                ", sorting=" + sorting +
                ", childList=" + childList +
                ", appID='" + appID + '\'' +
                ", appName='" + appName + '\'' +
                ", appEName='" + appEName + '\'' +
                '}';
    }
}
