package com.talvedor.learningplatform.main.learn.professional_promotion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one hospital courseware item. Capitalized server keys are mapped through
 * SerializedName, as in HospitalVideoBean.
 */
public class HospitalCourseWareBean implements Serializable {

    @SerializedName("CoursewareID")
    private int courseWareID;
    @SerializedName("CoursewareName")
    private String courseWareName;

    public int getCourseWareID() {
        return courseWareID;
    }

    public String getCourseWareName() {
        return courseWareName;
    }

    @Override
    public String toString() {
        return "HospitalCourseWareBean{courseWareID=" + courseWareID + ", courseWareName='" + courseWareName + "'}";
    }
}
