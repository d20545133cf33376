/*
 * Checks MainActivity's shell with a saved logged-in user. The bottom navigation swaps the
 * fragment in fl_container between LearnFragment and MyFragment, and LearnFragment is shown first.
 * The back key toasts a warning on the first press and gives a different status from Exits on the
 * second.
 */
package com.talvedor.learningplatform.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.talvedor.learningplatform.Exits;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.my.MyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main shell: the bottom navigation and the double back that ends the app. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void bottomNavigationSwitchesTabs() {
        // Both tests save a logged-in user before MainActivity is built.
        rule.loggedInUser("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LearnFragment);

        main.findViewById(R.id.menu_my).performClick();
        // The container is looked up again after each tap, because the shown fragment is replaced
        // rather than changed.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MyFragment);
        main.findViewById(R.id.menu_learn).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LearnFragment);
    }

    @Test
    public void backOnceWarnsAndTwiceEndsTheApp() {
        rule.loggedInUser("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Exits.statusOf runs the key handler and reports a status. The first press gives -1 and
        // only shows the warning toast.
        assertEquals(-1, Exits.statusOf(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The second press comes straight after the first with no looper time passing in between,
        // and it gives 1.
        assertEquals(1, Exits.statusOf(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
    }
}
