/*
 * Supplies BaseActivity's two hooks with a layout id of 0 and an initData that does nothing.
 */
package com.talvedor.learningplatform.main.home.share.detail;

import com.talvedor.learningplatform.base.BaseActivity;

public class ShareDetailActivity extends BaseActivity {
    @Override
    public int getLayId() {
        return 0;
    }

    @Override
    public void initData() {

    }
}
