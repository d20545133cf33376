// Stand-in for DKVideoPlayer's VodControlView, the on-demand control bar
// (library not served here): an empty control component, since the player stand-in plays nothing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class VodControlView extends FrameLayout implements IControlComponent {

    public VodControlView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
