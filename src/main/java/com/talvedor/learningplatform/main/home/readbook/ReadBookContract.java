/*
 * Requests a read-book presenter answers: category tabs, sort tabs and one category's book list.
 */
package com.talvedor.learningplatform.main.home.readbook;

public interface ReadBookContract {

    interface Presenter {

        void getTextType();

        void getTextList(String type);
        void getTitleType();
    }
}
