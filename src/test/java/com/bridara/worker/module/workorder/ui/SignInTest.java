/*
 * Runs the sign-in half of an order's flow end to end under Robolectric. A test places the
 * simulated GPS position, logs in through the ScreensRule and opens the order's detail screen
 * through the app's list router. It then taps through the screens and reads the order and the
 * technician's open trip back from the server over HTTP. The server state is what each test
 * checks: the order's flowStatus and, in the navigation tests, whether a trip is still open. The
 * position has to be placed before detail() is called, because the screens read it from the
 * location service.
 */
package com.bridara.worker.module.workorder.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.map.MapNaviActivity;
import com.bridara.worker.qrcode.TestScanActivity;
import com.bridara.worker.tools.ScreensRule;
import com.bridara.worker.tools.Ui;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.util.Tool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Travel and sign-in (WorkDetailsSginInStandbyAc): setting off and the navigation's automatic
 * sign-in within 500 m (MapNaviActivity), sign-in on site with photos (UpLoadIntsallImgAc), the
 * order number's distance check, and a trip that has to be ended first. The technician's position
 * is set on Android's LocationManager; order S2024203 is at 32.048, 118.790.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Each test logs in, starts and closes screens, and waits for screens to be started through
     * this rule.
     */
    @Rule
    public ScreensRule stub = new ScreensRule();

    /**
     * Timeout in milliseconds for the UiWait polls in this class.
     */
    private static final long WAIT = 15000;
    private static final String ORDER = "S2024203";

    @Test
    public void settingOffStartsATripAndTheNavigationSignsInWithin500m() throws Exception {
        // Latitude 32.066 is 0.018 degrees north of the order, about 2 km at 111 km per degree, so
        // setting off here starts a trip without signing in.
        placeTechnicianAt(32.066, 118.790); // 2 km north
        WorkDetailsSginInStandbyAc detail = detail(stub.logIn("13512345678", "123456"));
        MapNaviActivity navi = setOff(detail);
        // The server records the departure as LEAVE once the navigation has reported it.
        assertEquals("LEAVE", order(ORDER).get("flowStatus").getAsString());

        // A difference of 0.002 degrees is about 220 m, inside the 500 m radius, so the running
        // navigation is expected to sign in by itself and show its toast.
        placeTechnicianAt(32.050, 118.790); // 220 m away
        UiWait.until(() -> "500内自动签到成功，请继续行驶".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals("REACHED", order(ORDER).get("flowStatus").getAsString());
        navi.findViewById(R.id.navi_btn_end).performClick();
        UiWait.until(navi::isFinishing, WAIT);
        // Ending the navigation closes the trip, so the server reports none and openTrip returns
        // "".
        assertEquals("", openTrip());

        // Clears the recorded starts, including the navigation screen, so the wait below sees only
        // the start that the resume triggers.
        shadowOf(detail).clearNextStartedActivities();
        stub.controllerOf(detail).pause().resume(); // back from the navigation, the signed-in order moves on to verification
        stub.waitForStart(WorkDetailsHeXiaoStandbyAc.class);
    }

    @Test
    public void signingInOnSiteSendsTheEntryPhotosAndTheScannedSnCode() throws Exception {
        // Latitude 32.060 is about 1.3 km from the order, outside 500 m, yet signing in through
        // the button still goes through the photo screen.
        placeTechnicianAt(32.060, 118.790);
        WorkDetailsSginInStandbyAc detail = detail(stub.logIn("13512345678", "123456"));
        detail.findViewById(R.id.orderdetails_btn_sginin).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_sginin_btnok).performClick();
        // The popup's OK started the photo screen for a result; the same intent is kept so its
        // result can be delivered back for it below.
        Intent photoScreen = shadowOf(detail).getNextStartedActivityForResult().intent;
        UpLoadIntsallImgAc upload = stub.start(UpLoadIntsallImgAc.class, photoScreen);

        // Two photos are added here, and the server is later expected to hold exactly 2 images
        // under REACH.
        Ui.addPhotos(upload, upload.findViewById(R.id.upload_install_gr), 2);
        ZBarView.setNextResult("SN-X1-0001");
        upload.findViewById(R.id.upload_install_iv_scan).performClick();
        scanFor(upload);
        assertEquals("SN-X1-0001", upload.<EditText>findViewById(R.id.upload_install_ed_sncode).getText().toString());
        upload.findViewById(R.id.upload_install_btn_ok).performClick();
        UiWait.until(upload::isFinishing, WAIT);

        // Delivers the photo screen's result to the detail screen as if it had returned; after
        // that the order is expected to be REACHED with the scanned code as sourceNo.
        shadowOf(detail).receiveResult(photoScreen, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        stub.waitForStart(WorkDetailsHeXiaoStandbyAc.class);
        JsonObject order = order(ORDER);
        assertEquals("REACHED", order.get("flowStatus").getAsString());
        assertEquals("SN-X1-0001", order.get("sourceNo").getAsString());
        assertEquals(2, order.getAsJsonObject("imgs").getAsJsonArray("REACH").size());
    }

    @Test
    public void theOrderNumbersDistanceCheckSignsInDirectlyOnlyWithin500m() throws Exception {
        // A difference of 0.010 degrees is about 1.1 km, so tapping the order number opens the
        // photo screen instead of signing in, and the status stays ASSIGNED.
        placeTechnicianAt(32.058, 118.790); // 1.1 km away
        WorkDetailsSginInStandbyAc detail = detail(stub.logIn("13512345678", "123456"));
        detail.findViewById(R.id.neworder_tv_workid).performClick();
        stub.waitForStart(UpLoadIntsallImgAc.class);
        assertEquals("ASSIGNED", order(ORDER).get("flowStatus").getAsString());

        placeTechnicianAt(32.049, 118.790); // 110 m away
        // The condition never holds, so this only lets 300 ms pass after the position moves and
        // before the next tap.
        UiWait.until(() -> false, 300);
        detail.findViewById(R.id.neworder_tv_workid).performClick();
        stub.waitForStart(WorkDetailsHeXiaoStandbyAc.class);
        assertEquals("REACHED", order(ORDER).get("flowStatus").getAsString());
    }

    @Test
    public void aTripStillOpenIsEndedBeforeSigningIn() throws Exception {
        placeTechnicianAt(32.066, 118.790);
        WorkDetailsSginInStandbyAc detail = detail(stub.logIn("13512345678", "123456"));
        MapNaviActivity navi = setOff(detail);
        stub.close(navi); // back to the order, the trip left open
        // Latitude 32.049 is about 110 m from the order, close enough to sign in directly once the
        // trip is dealt with.
        placeTechnicianAt(32.049, 118.790);
        UiWait.until(() -> false, 300);

        detail.findViewById(R.id.neworder_tv_workid).performClick();
        // Within 500 m but with a trip still open, the tap brings a dialog and a toast instead of
        // signing in.
        UiWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, WAIT);
        UiWait.awaitEquals("存在未完成行程，请先结束行程", ShadowToast::getTextOfLatestToast);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 结束
        stub.waitForStart(WorkDetailsHeXiaoStandbyAc.class);
        assertEquals("REACHED", order(ORDER).get("flowStatus").getAsString());
        // Confirming the dialog ended the trip before the sign-in, so no trip is left open.
        assertEquals("", openTrip());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** 出发: the dress hint, then the navigation, which reports the departure once it has a position. */
    private MapNaviActivity setOff(WorkDetailsSginInStandbyAc detail) throws Exception {
        // Setting off shows a dress-hint popup first, and only its OK button starts the
        // navigation.
        detail.findViewById(R.id.orderdetails_btn_leave).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_leave_ok).performClick();
        MapNaviActivity navi = stub.start(MapNaviActivity.class, stub.waitForStart(MapNaviActivity.class));
        // Waiting until the server shows an open trip keeps the caller's assertions from racing
        // the departure report.
        UiWait.until(() -> openTrip().length() > 0, WAIT);
        Ui.awaitReplies(navi); // the navigation loads the trip it is on
        return navi;
    }

    /**
     * Enables the GPS provider and pushes one position through the shadow LocationManager, which
     * the app then receives as the technician's location.
     */
    private static void placeTechnicianAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // An accuracy of 5 m and timestamps on both the wall clock and the elapsed-realtime clock
        // make the position look fresh and precise.
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(here);
    }

    /** Picks photos in the app's picker for the photo grid of a screen. */
    /** The scan screen a screen opened reads the code and hands it back. */
    private void scanFor(Activity screen) {
        // Takes the scan screen that the tap started for a result, runs it until it finishes, and
        // delivers its result code and intent back to the calling screen.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        TestScanActivity scanner = stub.start(TestScanActivity.class, scan);
        UiWait.until(scanner::isFinishing, WAIT);
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The order's detail screen, opened as a list row opens it (Tool's list -> detail router). */
    private WorkDetailsSginInStandbyAc detail(MainActivity main) throws Exception {
        // Maps the server's order JSON into the list bean that a list row would hold, and calls
        // the router with position 0.
        Tool.startTargetWorkListAc1(main, new Gson().fromJson(order(ORDER), OrderListBean.ListBean.class), 0);
        WorkDetailsSginInStandbyAc detail = stub.start(WorkDetailsSginInStandbyAc.class, stub.waitForStart(WorkDetailsSginInStandbyAc.class));
        TextView id = detail.findViewById(R.id.neworder_tv_workid);
        // The order number is filled in only once the screen has loaded the order, so this waits
        // for its data and not just its creation.
        UiWait.until(() -> ORDER.equals(id.getText().toString()), WAIT);
        return detail;
    }

    private static JsonObject order(String id) throws Exception {
        // Returns the data object of the order's current server record; it throws if data is not a
        // JSON object.
        return post("/api/wom/m/workOrder/detail/" + id).getAsJsonObject();
    }

    /** The technician's trip that has not ended, as its id ("" when there is none). */
    private static String openTrip() {
        try {
            com.google.gson.JsonElement trip = post("/api/wom/m/route/doing");
            // When no trip is open, data is not a JSON object and "" is returned.
            return trip.isJsonObject() ? trip.getAsJsonObject().get("id").getAsString() : "";
        } catch (Exception e) {
            // Rethrown unchecked so openTrip can be called from the wait lambda in setOff.
            throw new IllegalStateException(e);
        }
    }

    /** data of a call to the server with the logged-in technician's token. */
    private static com.google.gson.JsonElement post(String path) throws Exception {
        // Every call is a POST with an empty JSON object body, sent to the base URL from the
        // bridara.base.url property with the token from the session's newApiAuthorization entry,
        // so it needs a prior logIn.
        Request request = new Request.Builder().url(System.getProperty("bridara.base.url") + path)
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        // Try-with-resources closes the response; only the data member of the JSON envelope is
        // returned.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
        }
    }
}
