/*
 * Holds one hospital video record as decoded by Gson and passed around as a Serializable object.
 * The eight annotated fields read capitalized JSON keys such as "VideoName". The url field and the
 * v-prefixed fields carry no annotation, so they match JSON keys equal to their field names. Every
 * member is a plain getter or setter with no checks or conversion.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HospitalVideoBean implements Serializable {

    @SerializedName("VideoID")
    private int videoID;
    @SerializedName("HospitalID")
    private int hospitalID;
    @SerializedName("VideoName")
    private String videoName;
    @SerializedName("VideoExplain")
    private String videoExplain;
    /**
     * Kept as a long, so sizes beyond the int range still fit.
     */
    @SerializedName("FileSize")
    private long fileSize;
    @SerializedName("Format")
    private String format;
    /**
     * BeginTime and EndTime stay as raw strings; nothing here parses or compares them.
     */
    @SerializedName("BeginTime")
    private String beginTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * Starts as an empty string, unlike the other references, which stay null until set.
     */
    private String url = "";
    private String vConfig;
    private String vid;
    /**
     * vWidth, vHeight and vTime are strings rather than numbers, so callers must parse them before
     * doing any arithmetic.
     */
    private String vWidth;
    private String vHeight;
    private String vTime;
    private String vUrl;
    private String vStatus;

    public int getVideoID() {
        return videoID;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public int getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(int hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoExplain() {
        return videoExplain;
    }

    public void setVideoExplain(String videoExplain) {
        this.videoExplain = videoExplain;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Getters for the v-prefixed fields keep the lower-case v after get, as in getvConfig, so they
     * do not follow the usual bean naming.
     */
    public String getvConfig() {
        return vConfig;
    }

    public void setvConfig(String vConfig) {
        this.vConfig = vConfig;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getvWidth() {
        return vWidth;
    }

    public void setvWidth(String vWidth) {
        this.vWidth = vWidth;
    }

    public String getvHeight() {
        return vHeight;
    }

    public void setvHeight(String vHeight) {
        this.vHeight = vHeight;
    }

    public String getvTime() {
        return vTime;
    }

    public void setvTime(String vTime) {
        this.vTime = vTime;
    }

    public String getvUrl() {
        return vUrl;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getvStatus() {
        return vStatus;
    }

    public void setvStatus(String vStatus) {
        this.vStatus = vStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns an empty string for a new bean, but null after setUrl(null).
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
