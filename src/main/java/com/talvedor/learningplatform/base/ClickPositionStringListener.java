/*
 * Callback that passes a position and a string to the receiver.
 */
package com.talvedor.learningplatform.base;

public interface ClickPositionStringListener {
    void clickStringListener(int position, String s);
}
