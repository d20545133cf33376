// Stand-in for DKVideoPlayer's VideoView (library not served here). A video player is a renderer,
// so this one plays nothing: it keeps the url, the play state (idle, playing, paused; release
// returns to idle and drops the player), the scale type, and hosts the controller view on top.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView<P extends AbstractPlayer> extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    protected P mMediaPlayer;
    protected PlayerFactory<P> mPlayerFactory;
    protected BaseVideoController mVideoController;
    protected String mUrl;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentScreenScaleType;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerFactory(PlayerFactory<P> playerFactory) {
        mPlayerFactory = playerFactory;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Starts from idle when a url is set: a player is made by the factory and the state becomes
     * playing.
     */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE && mUrl != null) {
            if (mPlayerFactory != null) {
                mMediaPlayer = mPlayerFactory.createPlayer(getContext());
            }
            mCurrentPlayState = STATE_PLAYING;
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            mCurrentPlayState = STATE_PAUSED;
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            mCurrentPlayState = STATE_PLAYING;
        }
    }

    public void release() {
        mMediaPlayer = null;
        mCurrentPlayState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public void setScreenScaleType(int screenScaleType) {
        mCurrentScreenScaleType = screenScaleType;
    }

    /**
     * Replaces the controller shown over the video.
     */
    public void setVideoController(BaseVideoController mediaController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = mediaController;
        if (mediaController != null) {
            addView(mediaController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
