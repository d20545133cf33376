/*
 * Gesture video controller that uses the standard controller layout and adds a lock button.
 * Clicking the button asks the control wrapper to toggle the lock state. The library then calls
 * onLockStateChanged, which marks the button selected or not and shows a centered toast. The
 * context from whichever constructor ran is kept for those toasts.
 */
package com.talvedor.learningplatform.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.utils.ToastUtil;

public class VideoController extends GestureVideoController {

    private Context context;

    public VideoController(Context context) {
        super(context);
        this.context=context;
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    ImageView lock;

    @Override
    protected void initView() {
        super.initView();
        // R.id.lock must be found in this view's hierarchy; otherwise findViewById returns null
        // and the listener line below throws.
        lock = findViewById(R.id.lock);
        lock.setOnClickListener(v -> mControlWrapper.toggleLockState());
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // The selected state of the lock button follows the lock flag, so the layout can draw
        // locked and unlocked looks.
        super.onLockStateChanged(isLocked);
        if (isLocked) {
            lock.setSelected(true);
            ToastUtil.toastCenter(context, context.getResources().getString(R.string.dkplayer_locked));
        } else {
            lock.setSelected(false);
            ToastUtil.toastCenter(context, context.getResources().getString(R.string.dkplayer_unlocked));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }
}
