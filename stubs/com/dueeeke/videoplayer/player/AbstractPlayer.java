// Stand-in for DKVideoPlayer's player base class (library not served here): a player that decodes
// nothing; VideoView keeps the playback state.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
}
