/*
 * Extends the library's ExoPlayer wrapper so a caller can hand it a prebuilt MediaSource, which is
 * stored straight into the inherited mMediaSource field.
 */
package com.talvedor.learningplatform.video;

import android.content.Context;

import com.dueeeke.videoplayer.exo.ExoMediaPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public class CustomExoMediaPlayer extends ExoMediaPlayer {

    public CustomExoMediaPlayer(Context context) {
        super(context);
    }

    public void setDataSource(MediaSource mediaSource) {
        mMediaSource = mediaSource;
    }
}
