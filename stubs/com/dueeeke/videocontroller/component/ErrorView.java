// Stand-in for DKVideoPlayer's ErrorView, the view shown on a playback error
// (library not served here): an empty control component, since the player stand-in plays nothing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class ErrorView extends FrameLayout implements IControlComponent {

    public ErrorView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
