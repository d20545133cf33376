/*
 * Covers the four screens of the professional promotion section: hospital videos, hospital
 * courseware, platform videos and platform courseware. A user is logged in before each test.
 * tapFirstRow waits for laid-out rows and taps the first, and the test then builds the recorded
 * intent's activity to follow the flow into the player or the web page. shows() searches a view
 * tree for a text.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.video.ExoVideoView;
import com.talvedor.learningplatform.video.VideoCacheManager;
import com.talvedor.learningplatform.videoplay.VideoPlayActivity;
import com.talvedor.learningplatform.web.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The four screens of the professional promotion section, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalPromotionTest {
    /**
     * ServerRule supplies the server data for each test.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void logIn() {
        // Every test starts with this user logged in, because each screen requests its data for
        // the saved user.
        rule.loggedInUser("13800000001", "123456");
    }

    /** Waits for the list's rows, checks the first one's text and taps it. */
    static void tapFirstRow(Activity screen, String text) {
        RecyclerView rv = screen.findViewById(R.id.rv_home);
        // The wait is on laid-out child views rather than the adapter count, so the first row can
        // be read and clicked.
        ServerRule.await(() -> rv.getChildCount() > 0);
        // List titles carry a numeric prefix such as "1.", while the player title checked later
        // shows the bare name.
        assertEquals(text, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_title)).getText().toString());
        rv.getChildAt(0).performClick();
    }

    /** Whether a text view in the tree shows the text (the player's title bar). */
    static boolean shows(View view, String text) {
        // A depth-first search through the tree. contentEquals compares against any CharSequence,
        // so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void hospitalVideoTapPlaysItThroughTheCacheProxy() {
        HospitalVideoActivity list = Robolectric.buildActivity(HospitalVideoActivity.class).setup().get();
        tapFirstRow(list, "1.七步洗手法");
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ExoVideoView video = player.findViewById(R.id.exo_play);
        // The test blocks until the video view reports that it is playing.
        ServerRule.await(video::isPlaying);
        assertEquals("七步洗手法", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shows(video, "七步洗手法"));
        // The server's file value for video 1 is the raw address that the bean keeps.
        String file = (String) rule.server.find("hospitalVideos", "VideoID", 1).get("file");
        // The view plays the cache proxy's address for that file, not the file address itself.
        assertEquals(VideoCacheManager.getProxy(player).getProxyUrl(file), video.getUrl());
        assertEquals(file, player.getHospitalVideoBean().getUrl());
    }

    @Test
    public void hospitalCoursewareTapOpensItsPage() {
        HospitalCourseWareActivity list = Robolectric.buildActivity(HospitalCourseWareActivity.class).setup().get();
        tapFirstRow(list, "1.院感防控培训");
        // A loading dialog is shown after the tap. The WebActivity intent is read only once that
        // dialog has closed.
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("院感防控培训", intent.getStringExtra("title"));
        assertEquals("https://courseware.example/html/fileManage/pdf/1/yuangan.pdf", intent.getStringExtra("url"));
    }

    @Test
    public void platformVideoScreenLoadsTheCategoryTree() {
        PlatformVideoActivity screen = Robolectric.buildActivity(PlatformVideoActivity.class).setup().get();
        assertEquals("平台精选视频教程", screen.tv_title.getText().toString());
        // The presenter's private "data" list is read by reflection and polled until it holds both
        // categories. This only works if the presenter fills that same list object.
        List<?> tree = ReflectionHelpers.getField(screen.mPresenter, "data");
        ServerRule.await(() -> tree.size() == 2);
        // The back button finishes the screen.
        screen.iv_back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void platformCoursewareScreenShowsItsTitle() {
        PlatformCourseWareActivity screen = Robolectric.buildActivity(PlatformCourseWareActivity.class).setup().get();
        assertEquals("平台精选课件", screen.tv_title.getText().toString());
        // The courseware screen shows its title and a visible back button without any tap, and
        // stays open.
        assertEquals(View.VISIBLE, screen.iv_back.getVisibility());
        assertFalse(screen.isFinishing());
    }
}
