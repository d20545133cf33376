/*
 * An ExpandableListView that measures itself at the full height of its content instead of
 * scrolling, so it can sit inside another list's row.
 */
package com.talvedor.learningplatform.main.learn.classify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 自定义expandableListView
 * onMeasure重写onMeasure,让其内容完全展示出来，
 */
public class CustomExpandableListView extends ExpandableListView {
    // Constructors
    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, and MAX_VALUE >> 2 is the largest size
        // that still fits. With AT_MOST the list measures every row and reports their total
        // height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
