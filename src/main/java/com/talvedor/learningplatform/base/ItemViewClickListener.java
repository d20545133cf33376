/*
 * Callback that passes two int positions to the receiver together.
 */
package com.talvedor.learningplatform.base;

public interface ItemViewClickListener {
    void viewClickListener(int position, int position2);
}
