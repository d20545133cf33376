// Stand-in for DKVideoPlayer's ControlWrapper (library not served here): the handle that a
// controller's own views use to act on the controller.
package com.dueeeke.videoplayer.controller;

public class ControlWrapper {

    private final BaseVideoController mController;

    public ControlWrapper(BaseVideoController controller) {
        mController = controller;
    }

    public void toggleLockState() {
        mController.setLocked(!mController.isLocked());
    }
}
