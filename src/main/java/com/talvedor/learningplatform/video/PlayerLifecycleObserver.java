/*
 * Ties an ExoVideoView to a lifecycle owner. Once registered, ON_RESUME resumes playback, ON_PAUSE
 * pauses it and ON_DESTROY releases the player. Every other lifecycle event is ignored.
 */
package com.talvedor.learningplatform.video;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class PlayerLifecycleObserver implements LifecycleEventObserver {

    private ExoVideoView playView;

    public PlayerLifecycleObserver(ExoVideoView exoVideoView) {
        playView = exoVideoView;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            playView.resume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            playView.pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            playView.release();
        }
    }
}
