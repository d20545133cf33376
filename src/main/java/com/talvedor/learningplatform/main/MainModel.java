/*
 * Keeps in-memory lists for each home section: banners, exams, news titles, info, shares, text
 * types, texts, and free and medical pages. MainPresenter fills them after its requests, and
 * callers read them through the getters. Each list object is created once and never reassigned;
 * setters clear and refill it, so a reference returned earlier stays current. A null argument
 * leaves the existing contents unchanged.
 */
package com.talvedor.learningplatform.main;

import com.talvedor.learningplatform.main.home.bean.BannerBean;
import com.talvedor.learningplatform.main.home.bean.FreeBean;
import com.talvedor.learningplatform.main.home.bean.InfoBean;
import com.talvedor.learningplatform.main.home.bean.ReadTextBean;
import com.talvedor.learningplatform.main.home.bean.TypeShareBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;

import java.util.ArrayList;
import java.util.List;

public class MainModel implements MainContract.Model {
    private List<BannerBean> bannerData = new ArrayList<>();

    private List<ExamBean> examBeanList = new ArrayList<>();

    /**
     * News category names; the presenter loads the first one by default.
     */
    List<String> titles = new ArrayList<>();

    List<InfoBean> infoListData = new ArrayList<>();

    /**
     * Pages of the free area, each holding at most four items.
     */
    List<FreeBean> freeList = new ArrayList<>();

    /**
     * Pages of the medical station, each holding at most four items, built the same way as
     * freeList.
     */
    List<FreeBean> medicalList = new ArrayList<>();
    @Override
    public void setBanner(List<BannerBean> list) {
        if (list != null) {
            bannerData.clear();
            bannerData.addAll(list);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller change the model's state.
     */
    public List<BannerBean> getBanner() {
        return bannerData;
    }


    public List<ExamBean> getExamBeanList() {
        return examBeanList;
    }

    public void setExamBeanList(List<ExamBean> examBeanList) {
        if (examBeanList != null) {
            this.examBeanList.clear();
            this.examBeanList.addAll(examBeanList);
        }

    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        if (titles != null) {
            this.titles.clear();
            this.titles.addAll(titles);
        }

    }

    public List<InfoBean> getInfoListData() {
        return infoListData;
    }

    public void setInfoListData(List<InfoBean> infoListData) {
        if (infoListData != null) {
            this.infoListData.clear();
            this.infoListData.addAll(infoListData);
        }

    }

    List<TypeShareBean> shareData = new ArrayList<>();

    public List<TypeShareBean> getShareData() {
        return shareData;
    }

    public void setShareData(List<TypeShareBean> shareData) {
        if (shareData != null) {
            this.shareData.clear();
            this.shareData.addAll(shareData);
        }
    }

    /**
     * E-book category names; each one is also the key for loading that category's texts.
     */
    List<String> textType = new ArrayList<>();

    public List<String> getTextType() {
        return textType;
    }

    public void setTextType(List<String> textType) {
        if (textType != null) {
            this.textType.clear();
            this.textType.addAll(textType);
        }

    }

    /**
     * Texts of the currently selected e-book category.
     */
    List<ReadTextBean> textBeanData = new ArrayList<>();
    public List<ReadTextBean> getTextList() {
        return textBeanData;
    }

    public void setTextList(List<ReadTextBean> textList) {
        if (textList != null) {
            this.textBeanData.clear();
            this.textBeanData.addAll(textList);
        }

    }

    public List<FreeBean> getFreeList() {
        return freeList;
    }

    public void setFreeList(List<FreeBean> freeList) {
        if (freeList != null) {
            this.freeList.clear();
            this.freeList.addAll(freeList);
        }
    }

    public List<FreeBean> getMedicalList() {
        return medicalList;
    }

    public void setMedicalList(List<FreeBean> medicalList) {
        if (medicalList != null) {
            this.medicalList.clear();
            this.medicalList.addAll(medicalList);
        }
    }
}
