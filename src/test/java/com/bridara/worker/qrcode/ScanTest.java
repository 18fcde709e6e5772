package com.bridara.worker.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridara.worker.R;
import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Scanning a code from the home screen (TestScanActivity): the text read opens as a page. The scan
 * in the verification screens is part of VerificationTest and SignInTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public ServerRule stub = new ServerRule();

    private static final long WAIT = 15000;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        UiWait.until(() -> false, 500); // EventBus stops delivering when a test ends with its message queued
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        UiWait.until(() -> false, 100);
    }

    @Test
    public void aCodeScannedFromTheHomeScreenOpensAsAPage() {
        MainActivity main = logIn();
        main.findViewById(R.id.home_iv_scan).performClick();
        Intent scan = waitForStart(TestScanActivity.class);
        ZBarView.setNextResult("https://device.example/lock/X1-2024");
        TestScanActivity scanner = start(TestScanActivity.class, scan);
        UiWait.until(scanner::isFinishing, WAIT);
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent page = waitForStart(WebViewAc.class);
        assertEquals("https://device.example/lock/X1-2024", page.getStringExtra("url"));
        assertEquals("设备管理", page.getStringExtra("title"));
    }

    private MainActivity logIn() {
        Screens.grantPermissions();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginTwoAc login = start(LoginTwoAc.class, launch);
        Intent next = Screens.logIn(login, Screens.PHONE, Screens.PASSWORD);
        // a slow machine: the login may take longer than Screens waits
        return start(MainActivity.class, next != null ? next : waitForStart(MainActivity.class));
    }

    /** The next screen started for {@code cls} (Robolectric keeps one queue of started screens for the app). */
    private static Intent waitForStart(Class<? extends Activity> cls) {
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

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        UiWait.until(() -> false, 300);
        return controller.get();
    }
}
