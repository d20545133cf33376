/*
 * Supplies BaseFragment's three hooks with a layout id of 0, no data loading and no listener
 * setup.
 */
package com.talvedor.learningplatform.main.home.share.uploading;

import com.talvedor.learningplatform.base.BaseFragment;

public class MyUpLoadFragment extends BaseFragment {
    @Override
    public int getLayId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void listener() {

    }
}
