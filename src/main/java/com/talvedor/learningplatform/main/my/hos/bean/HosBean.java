/*
 * Holds eight string properties, each with its own getter and setter. Nothing is validated, parsed
 * or converted, so every value comes back exactly as it was stored.
 */
package com.talvedor.learningplatform.main.my.hos.bean;

public class HosBean {
    private String hosID;
    /**
     * Several fields keep a capitalized name while their accessors use bean-style names such as
     * getHosCode and getPTitle, so the field spelling and the property spelling differ.
     */
    private String HosCode;
    private String realName;
    private String departmentName;
    private String PTitle;
    private String Position;
    /**
     * JobDate and Birthday are kept as plain text; no date format is enforced or checked here.
     */
    private String JobDate;
    private String Birthday;

    public String getHosID() {
        return hosID;
    }

    public void setHosID(String hosID) {
        this.hosID = hosID;
    }

    public String getHosCode() {
        return HosCode;
    }

    public void setHosCode(String hosCode) {
        HosCode = hosCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPTitle() {
        return PTitle;
    }

    public void setPTitle(String PTitle) {
        this.PTitle = PTitle;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getJobDate() {
        return JobDate;
    }

    public void setJobDate(String jobDate) {
        JobDate = jobDate;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }
}
