/*
 * Keeps a typed reference to PlatformCourseWareActivity, taken by casting the activity passed to
 * the constructor; any other activity type throws ClassCastException.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.app.Activity;

import com.talvedor.learningplatform.base.BasePresenter;

public class PlatformCourseWarePresenter extends BasePresenter {
    PlatformCourseWareActivity mContext;

    public PlatformCourseWarePresenter(Activity activity) {
        super(activity);
        mContext = (PlatformCourseWareActivity) activity;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setOnListener() {

    }
}
