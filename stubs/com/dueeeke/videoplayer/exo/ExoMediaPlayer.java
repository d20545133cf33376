// Stand-in for DKVideoPlayer's ExoPlayer-backed player (library not served here): it keeps the
// media source it is given and renders nothing.
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public class ExoMediaPlayer extends AbstractPlayer {

    protected MediaSource mMediaSource;

    public ExoMediaPlayer(Context context) {
    }
}
