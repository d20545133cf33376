/*
 * Holds the category titles and the info items. Each setter ignores null and copies the entries
 * into the model's own list, so the list objects that the getters return never change identity,
 * and an adapter handed one of them keeps pointing at current data.
 */
package com.talvedor.learningplatform.main.home.recommend;

import com.talvedor.learningplatform.main.home.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendModel {
    private List<String> titleList = new ArrayList<>();

    private List<InfoBean> dataList = new ArrayList<>();


    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        // A null argument leaves the current contents unchanged rather than emptying the list.
        if (titleList == null) return;

        this.titleList.clear();

        this.titleList.addAll(titleList);
    }

    public List<InfoBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<InfoBean> dataList) {
        if (dataList == null) return;
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }
}
