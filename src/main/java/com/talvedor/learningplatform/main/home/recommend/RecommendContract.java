/*
 * Presenter calls for loading the category titles and the item list of one category.
 */
package com.talvedor.learningplatform.main.home.recommend;

public interface RecommendContract {
    interface Presenter{

        /**
         * 获取分类信息
         * */
        void getTitleList();

        /**
         * 分类信息下面列表信息
         * */
        void getConstantsList(String type);

    }
}
