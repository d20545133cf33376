// Stand-in for DKVideoPlayer's PrepareView, the view shown while a video prepares
// (library not served here): an empty control component, since the player stand-in plays nothing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class PrepareView extends FrameLayout implements IControlComponent {

    public PrepareView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
