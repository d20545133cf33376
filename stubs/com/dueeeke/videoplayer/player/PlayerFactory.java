// Stand-in for DKVideoPlayer's player factory (library not served here): VideoView asks it for a
// player when playback starts.
package com.dueeeke.videoplayer.player;

import android.content.Context;

public abstract class PlayerFactory<P extends AbstractPlayer> {

    public abstract P createPlayer(Context context);
}
