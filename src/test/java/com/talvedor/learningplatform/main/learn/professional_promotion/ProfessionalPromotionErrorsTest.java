/*
 * Tests the professional promotion screens when requests fail or return nothing. In the first
 * test, the server-side sid is changed after login, and each screen is built in turn. The test
 * expects a login intent that clears the task, the session toast, and the saved user removed. The
 * second test loads both lists, empties their server tables, reloads through the presenters, and
 * expects zero adapter rows and no toast.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalVideoBean;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.videoplay.VideoPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The section's error paths: a stale session on each screen that calls the server, and empty lists. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalPromotionErrorsTest {
    /**
     * ServerRule supplies the server tables and the logged-in user for each test.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void staleSessionReturnsToLoginFromEveryScreen() {
        Context app = RuntimeEnvironment.getApplication();
        LoginBean user = rule.loggedInUser("13800000001", "123456");
        // Only the server record's sid changes, so the session saved on the device no longer
        // matches it.
        rule.server.find("users", "phone", "13800000001").put("sid", "logged-in-elsewhere");
        // Every screen gets this video bean as its "data" extra, which gives VideoPlayActivity
        // something to load.
        HospitalVideoBean video = new HospitalVideoBean();
        video.setVideoName("七步洗手法");
        List<Class<? extends Activity>> screens = Arrays.asList(HospitalVideoActivity.class,
                HospitalCourseWareActivity.class, PlatformVideoActivity.class, VideoPlayActivity.class);
        for (Class<? extends Activity> cls : screens) {
            // The saved user is written again on each pass, because the previous screen's redirect
            // cleared it (checked at the end of the loop).
            SPUtils.getInstance().saveData(app, "userInfo", user);
            Activity screen = Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("data", video)).setup().get();
            ServerRule.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent login = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The flags must be exactly new task plus clear task, so the login screen replaces the
            // whole back stack.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
            assertEquals("登录状态失效！请重新登录", ShadowToast.getTextOfLatestToast());
            assertNull(SPUtils.getInstance().getData(app, "userInfo", LoginBean.class));
        }
    }

    /** Reloading a list the server has emptied leaves no rows behind (rows and taps share one list). */
    @Test
    public void emptiedListsShowNoRows() {
        rule.loggedInUser("13800000001", "123456");
        HospitalVideoActivity videos = Robolectric.buildActivity(HospitalVideoActivity.class).setup().get();
        HospitalCourseWareActivity coursewares = Robolectric.buildActivity(HospitalCourseWareActivity.class).setup().get();
        // Both seeded tables hold two rows, and the test waits until both adapters report them.
        ServerRule.await(() -> videos.rv_home.getAdapter().getItemCount() == 2
                && coursewares.rv_home.getAdapter().getItemCount() == 2);
        rule.server.table("hospitalVideos").clear();
        rule.server.table("hospitalCoursewares").clear();
        // The reload goes straight through each presenter after the tables are cleared. It must
        // leave the adapters at zero rather than keep the old two rows.
        videos.mPresenter.videoList();
        coursewares.mPresenter.courseWareList();
        ServerRule.await(() -> videos.rv_home.getAdapter().getItemCount() == 0
                && coursewares.rv_home.getAdapter().getItemCount() == 0);
        // An empty reply shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
