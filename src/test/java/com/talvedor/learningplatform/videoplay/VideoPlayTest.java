/*
 * A Robolectric test that opens VideoPlayActivity for a hospital video with a signed-in user. It
 * toggles the player's lock button and follows the video view's play state through pause, resume
 * and destruction of the screen.
 */
package com.talvedor.learningplatform.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalVideoBean;
import com.talvedor.learningplatform.video.ExoVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The player screen: its lock button and the player following the screen's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void lockTogglesWithItsToastAndPlayerFollowsTheLifecycle() {
        // The user is signed in before the screen is built.
        rule.loggedInUser("13800000001", "123456");
        HospitalVideoBean bean = new HospitalVideoBean();
        bean.setHospitalID(1);
        bean.setVideoName("心肺复苏操作");
        bean.setFormat("mp4");
        // The bean goes to the screen as the "data" extra of the intent.
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("data", bean)).setup();
        ExoVideoView video = screen.get().findViewById(R.id.exo_play);
        // Playback is not checked straight after setup; the test waits until the view reports
        // playing.
        ServerRule.await(video::isPlaying);

        // The lock button is looked up inside the video view, not in the activity layout, because
        // it belongs to the controller laid over the video.
        View lock = video.findViewById(R.id.lock);
        lock.performClick();
        assertTrue(lock.isSelected());
        assertEquals("已锁定", ShadowToast.getTextOfLatestToast());
        lock.performClick();
        assertFalse(lock.isSelected());
        assertEquals("已解锁", ShadowToast.getTextOfLatestToast());

        // The screen's pause, resume and destroy are expected to pause, resume and release the
        // player. That moves it to STATE_PAUSED, back to playing, and finally to STATE_IDLE.
        screen.pause();
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
        screen.resume();
        assertTrue(video.isPlaying());
        screen.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
    }
}
