/*
 * Defines the main screen's contracts. The model stores banner data, and the presenter has one
 * loader per home section.
 */
package com.talvedor.learningplatform.main;

import com.talvedor.learningplatform.main.home.bean.BannerBean;

import java.util.List;

public interface MainContract {

    interface Model {
        void setBanner(List<BannerBean> list);

        List<BannerBean> getBanner();
    }

    interface Presenter {
        void getBanner();

        void getExamList();
        void getTitleList();
        /**
         * type is a category name, as taken from the title list.
         */
        void getInfoList(String type);
        void getShareList(String type);

        void getTextType();

        void getTextList(String type);

        void getFreeList();

        void getMedicalList();
    }
}
