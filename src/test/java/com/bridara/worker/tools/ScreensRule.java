package com.bridara.worker.tools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The stand-in server of {@link ServerRule} for tests that walk through several screens: the
 * screens they open are closed after the test, before the server stops.
 */
public class ScreensRule extends ServerRule {
    private static final long WAIT = 15000;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        UiWait.until(() -> false, 300);
        return controller.get();
    }

    /** The controller of a screen this test opened. */
    public ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> c : opened) if (c.get() == screen) return c;
        throw new IllegalArgumentException(screen + " was not opened here");
    }

    /** Closes a screen before the test ends, as the back key does. */
    public void close(Activity screen) {
        ActivityController<?> c = controllerOf(screen);
        opened.remove(c);
        c.pause().stop().destroy();
    }

    /** The first started intent for this screen, waited for. */
    public Intent waitForStart(Class<? extends Activity> cls) {
        Intent[] found = {null};
        UiWait.until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        }, WAIT);
        assertTrue(cls.getSimpleName() + " was not started", found[0] != null);
        return found[0];
    }

    /** Logs a technician in from the launcher and opens the home screen. */
    public MainActivity logIn(String phone, String password) {
        Screens.grantPermissions();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginTwoAc login = start(LoginTwoAc.class, launch);
        Intent next = Screens.logIn(login, phone, password);
        // a slow machine: the login may take longer than Screens waits
        return start(MainActivity.class, next != null ? next : waitForStart(MainActivity.class));
    }

    @Override
    protected void after() {
        UiWait.until(() -> false, 500); // EventBus stops delivering when a test ends with its message queued
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        UiWait.until(() -> false, 100);
        System.clearProperty("bridara.qiniu.upload.url");
        System.clearProperty("bridara.geocode.url");
        super.after();
    }
}
