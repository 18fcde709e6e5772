package com.bridara.worker.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ScreensRule;
import com.bridara.worker.tools.UiWait;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Scanning a code from the home screen (TestScanActivity): the text read opens as a page. The scan
 * in the verification screens is part of VerificationTest and SignInTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public ScreensRule stub = new ScreensRule();

    /**
     * 15 seconds, the same limit ScreensRule uses for its own waits.
     */
    private static final long WAIT = 15000;

    @Test
    public void aCodeScannedFromTheHomeScreenOpensAsAPage() {
        MainActivity main = stub.logIn(Screens.PHONE, Screens.PASSWORD);
        main.findViewById(R.id.home_iv_scan).performClick();
        // Only the intent is taken here; the scanner screen is built from it two lines below.
        Intent scan = stub.waitForStart(TestScanActivity.class);
        ZBarView.setNextResult("https://device.example/lock/X1-2024");
        TestScanActivity scanner = stub.start(TestScanActivity.class, scan);
        // Finishing marks that the scanner has set its result.
        UiWait.until(scanner::isFinishing, WAIT);
        // The two screens are built apart, so the result is handed to the home screen by hand;
        // receiveResult matches it to the request through the started intent.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent page = stub.waitForStart(WebViewAc.class);
        assertEquals("https://device.example/lock/X1-2024", page.getStringExtra("url"));
        assertEquals("设备管理", page.getStringExtra("title"));
    }

}
