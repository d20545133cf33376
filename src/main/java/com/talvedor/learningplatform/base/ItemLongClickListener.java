/*
 * Callback that passes a long-pressed item's position to the receiver.
 */
package com.talvedor.learningplatform.base;

public interface ItemLongClickListener {
    void longClickListener(int position);
}
