/*
 * Supplies BaseFragment's three hooks with a layout id of 0, no data loading and no listener
 * setup.
 */
package com.talvedor.learningplatform.main.home.share.all;

import com.talvedor.learningplatform.base.BaseFragment;

public class MyAllFragment extends BaseFragment {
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
