/*
 * Logs in through the login screens, starts the main screen with the intent the login produced,
 * and taps each of the four bottom tabs in turn. After every tap it checks that only the matching
 * tab fragment is visible. It then moves the main looper's clock forward and presses back twice:
 * the first press must only show the exit hint, and the second must finish the screen.
 */
package com.bridara.worker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bridara.worker.R;
import com.bridara.worker.module.home.ui.fragment.HomeFragment;
import com.bridara.worker.module.my.ui.fragment.MyFragment;
import com.bridara.worker.module.socket.ui.fragment.NewChatFragment;
import com.bridara.worker.module.workorder.ui.fragment.WorkOrderFragment;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void theFourTabsSwitchAndBackTwiceLeaves() {
        Intent next = Screens.logIn(Screens.launch(), Screens.PHONE, Screens.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Login screens left over from earlier tests still hear the login replies and each hands over
        // again (clearing all activities); the main screen opens once that has settled.
        UiWait.until(() -> false, 1500);
        // Starting from the login's own intent gives the main screen whatever extras the login put
        // on it.
        MainActivity main = Screens.start(MainActivity.class, next);
        assertShown(main, HomeFragment.class);
        tap(main, R.id.main_piple_workorder);
        assertShown(main, WorkOrderFragment.class);
        tap(main, R.id.main_piple_exam);
        assertShown(main, NewChatFragment.class);
        tap(main, R.id.main_piple_me);
        assertShown(main, MyFragment.class);
        tap(main, R.id.main_piple_home);
        assertShown(main, HomeFragment.class);

        // Robolectric's clock starts near 0; a phone's reads far more than the 2 s the screen waits for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pressBack(main);
        UiWait.awaitEquals("再按一次退出程序", ShadowToast::getTextOfLatestToast);
        assertFalse(main.isFinishing());
        // A second press inside the exit window finishes the activity instead of showing the hint
        // again.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // The condition never holds, so this waits the full 300 ms, which gives the tab's fragment
        // transaction time to run before the next check.
        UiWait.until(() -> false, 300);
    }

    private static void pressBack(MainActivity main) {
        // A full press is sent, down then up, as a hardware key would deliver it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Exactly the one tab fragment of this class is added and showing. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> shown) {
        boolean found = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the four tab fragment types are judged; any other fragment the manager holds is
            // ignored.
            if (f instanceof HomeFragment || f instanceof WorkOrderFragment || f instanceof NewChatFragment
                    || f instanceof MyFragment) {
                boolean visible = f.isAdded() && !f.isHidden() && f.getView() != null;
                // The expected class and visibility must agree, so the chosen tab has to be
                // visible and every other tab must be hidden or have no view.
                assertEquals(f.getClass().getSimpleName() + " visible", shown.isInstance(f), visible);
                found |= visible;
            }
        }
        // Catches the case where the chosen tab is not in the manager at all, which the loop alone
        // would let pass.
        assertTrue(shown.getSimpleName() + " added", found);
    }
}
