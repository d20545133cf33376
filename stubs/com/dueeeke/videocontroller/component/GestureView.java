// Stand-in for DKVideoPlayer's GestureView, the view shown while sliding to seek or change volume/brightness
// (library not served here): an empty control component, since the player stand-in plays nothing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class GestureView extends FrameLayout implements IControlComponent {

    public GestureView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
