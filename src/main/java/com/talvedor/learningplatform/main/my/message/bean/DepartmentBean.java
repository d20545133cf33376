package com.talvedor.learningplatform.main.my.message.bean;

/**
 * 科室: one element of attributionInterface/searchDepartment's data list.
 */
public class DepartmentBean {
    private String departmentName;

    public String getDepartmentName() {
        return departmentName;
    }
}
