// Stand-in for DKVideoPlayer's CompleteView, the view shown when playback completes
// (library not served here): an empty control component, since the player stand-in plays nothing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class CompleteView extends FrameLayout implements IControlComponent {

    public CompleteView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
