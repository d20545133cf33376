package com.talvedor.learningplatform.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.PlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Video view played by CustomExoMediaPlayer. The cache flag says whether the url it is given is
 * read through the local cache (VideoCacheManager).
 */
public class ExoVideoView extends VideoView<CustomExoMediaPlayer> {

    private boolean mIsCacheEnabled;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 泛型为 CustomExoMediaPlayer，必须由工厂创建
        setPlayerFactory(new PlayerFactory<CustomExoMediaPlayer>() {
            @Override
            public CustomExoMediaPlayer createPlayer(Context context) {
                return new CustomExoMediaPlayer(context);
            }
        });
    }

    public void setCacheEnabled(boolean isEnableCache) {
        mIsCacheEnabled = isEnableCache;
    }
}
