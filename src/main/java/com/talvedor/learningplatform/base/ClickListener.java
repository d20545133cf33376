/*
 * Callback that passes the clicked View to the receiver.
 */
package com.talvedor.learningplatform.base;

import android.view.View;

public interface ClickListener {
    void clickListener(View v);
}
