/*
 * Callback taking a position; QuestionCardAdapter passes group-relative ones.
 */
package com.talvedor.learningplatform.base;

public interface ItemClickListener {
    void clickItemListener(int position);
}
