// Stand-in for DKVideoPlayer's control component interface (library not served here): a part of
// the controller that brings its own view.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    View getView();
}
