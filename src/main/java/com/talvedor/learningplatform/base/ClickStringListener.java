/*
 * Callback that passes a single string value to the receiver.
 */
package com.talvedor.learningplatform.base;

public interface ClickStringListener {
    void clickStringListener(String s);
}
