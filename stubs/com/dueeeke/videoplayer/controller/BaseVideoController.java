// Stand-in for DKVideoPlayer's BaseVideoController (library not served here): a view laid over
// the video that inflates getLayoutId(), hosts the added control components and keeps the lock
// state, reporting each change to onLockStateChanged.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    protected ControlWrapper mControlWrapper;
    protected boolean mIsLocked;
    protected boolean mEnableOrientation;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mControlWrapper = new ControlWrapper(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    /**
     * Each component's view goes below the controller's own views.
     */
    public void addControlComponent(IControlComponent... component) {
        for (IControlComponent item : component) {
            addView(item.getView(), 0);
        }
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
        onLockStateChanged(locked);
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    protected void onLockStateChanged(boolean isLocked) {
    }
}
