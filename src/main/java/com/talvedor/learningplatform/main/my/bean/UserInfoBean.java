package com.talvedor.learningplatform.main.my.bean;

import java.io.Serializable;

/**
 * 个人信息: the first element of user/userInfo's data array, mapped by Gson on field names.
 * Serializable so it can travel as the "personalInfo" extra to PersonalInfoActivity.
 */
public class UserInfoBean implements Serializable {
    private String realName;
    private String userName;
    private String hospitalName;
    private String telephone;
    private String departmentName;
    private String pTitle;//职称

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getpTitle() {
        return pTitle;
    }
}
