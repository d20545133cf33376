// Stand-in for ExoPlayer's MediaSource (the player stand-in decodes nothing, so only the type is
// needed).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
