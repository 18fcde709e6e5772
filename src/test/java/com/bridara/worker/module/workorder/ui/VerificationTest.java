/*
 * Runs the verification step for several kinds of order end to end. Each test opens a signed-in
 * order's detail screen through the list router, taps 核销 and fills in the screens that follow,
 * then reads the order from the server to check its status and stored data. Screens opened for a
 * result are started one at a time through the ScreensRule, and their results are handed back by
 * hand with receiveResult, innermost screen first. Verification codes are taken from the server
 * stub's record of what it sent. Taps the app limits to one per 500 ms are preceded by a 600 ms
 * wait.
 */
package com.bridara.worker.module.workorder.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.bean.OrderMaterialBean;
import com.bridara.worker.qrcode.TestScanActivity;
import com.bridara.worker.tools.ScreensRule;
import com.bridara.worker.tools.Ui;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.util.Tool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tmall.mmaster.IdentifyActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Verification on site (WorkDetailsHeXiaoStandbyAc): a plain install with photos and the customer's
 * code (HxAc), a door-lock measurement (LockInfoTwoAc..FiveAc), a curtain-track measurement
 * (WindowInfoOneAc, WindowInfoTwoAc), a repair through the fault tree (LvMalfunctionAc) and a Tmall
 * order through the Tmall master app.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * Logs in, starts and closes screens, waits for started screens and exposes the server stub
     * used to read sent codes.
     */
    @Rule
    public ScreensRule stub = new ScreensRule();

    /**
     * Timeout in milliseconds for the UiWait polls in this class.
     */
    private static final long WAIT = 15000;

    @Test
    public void anInstallIsVerifiedWithFourPhotosTheScannedSnTheUsedMaterialsAndTheCustomersCode() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"), "S2024204");
        HxAc hx = stub.start(HxAc.class, tapVerify(detail, HxAc.class));
        hx.findViewById(R.id.dialog_hx_rb1).performClick(); // 使用物料: one choice for each type of the order's materials
        RecyclerView materials = hx.findViewById(R.id.dialog_hx_recyclerview);
        pick(materials, 0, "锁体", 1); // 锁体 5050
        pick(materials, 1, "电池", 0); // 5号碱性电池(4节)
        // Four photos meet the screen's minimum; the next test shows that three are refused.
        Ui.addPhotos(hx, hx.findViewById(R.id.dialog_hx_gr), 4);
        ZBarView.setNextResult("SN-X1-2024");
        hx.findViewById(R.id.dialog_hx_iv_sncode).performClick();
        scanFor(hx);
        assertEquals("SN-X1-2024", hx.<EditText>findViewById(R.id.dialog_hx_ed_sncode).getText().toString());
        // The code is requested from the server for this order and typed in as the customer would
        // read it.
        String code = requestCode(hx, R.id.dialog_hx_tv_sendhxm, "S2024204");
        hx.<EditText>findViewById(R.id.dialog_hx_ed_hxm).setText(code);
        confirm(hx);

        // A successful verification opens the review screen and leaves the order in IDENTIFY.
        stub.waitForStart(WorkDetailsShenHeStandbyAc.class);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = order("S2024204");
        assertEquals("IDENTIFY", order.get("flowStatus").getAsString());
        assertEquals(4, order.getAsJsonObject("imgs").getAsJsonArray("DONE").size());
        assertEquals("SN-X1-2024", order.get("sourceNo").getAsString());
        // The used materials are compared as exact JSON array text, so the order of the two ids
        // matters as well.
        assertEquals("[\"MT004\",\"MT003\"]", order.getAsJsonObject("identify").getAsJsonArray("useMaterials").toString());
    }

    @Test
    public void fewerPhotosARepeatedCodeRequestAndAWrongCodeAreRefused() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"), "S2024204");
        HxAc hx = stub.start(HxAc.class, tapVerify(detail, HxAc.class));
        // Three photos, one short of four, so confirming is refused before the code is ever
        // checked.
        Ui.addPhotos(hx, hx.findViewById(R.id.dialog_hx_gr), 3);
        requestCode(hx, R.id.dialog_hx_tv_sendhxm, "S2024204");
        hx.<EditText>findViewById(R.id.dialog_hx_ed_hxm).setText("000000");
        confirm(hx);
        assertEquals("请上传安装图片不少于4张", ShadowToast.getTextOfLatestToast());

        hx.findViewById(R.id.dialog_hx_tv_sendhxm).setEnabled(true); // the countdown, 60 s on the phone
        // A second request inside the countdown is refused by the server with a rate-limit toast.
        hx.findViewById(R.id.dialog_hx_tv_sendhxm).performClick();
        UiWait.until(() -> "获取核销码频繁，请稍等一会再试...".equals(ShadowToast.getTextOfLatestToast()), WAIT);

        // One more photo makes 3 + 1 = 4, so the next confirm passes the photo check and reaches
        // the code check, where 000000 fails.
        Ui.addPhotos(hx, hx.findViewById(R.id.dialog_hx_gr), 1);
        confirm(hx);
        UiWait.until(() -> "核销码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals("核销码错误或已过期", ShadowToast.getTextOfLatestToast());
        // None of the refusals changed the order, which is still signed in but not verified.
        assertEquals("REACHED", order("S2024204").get("flowStatus").getAsString());
    }

    @Test
    public void aDoorLockMeasurementIsSentWithItsDoorData() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"), "S2024206");
        // For this door-lock order, 核销 leads into a four-screen measurement, starting with the
        // door-direction list.
        Intent twoIntent = tapVerify(detail, LockInfoTwoAc.class);
        LockInfoTwoAc two = stub.start(LockInfoTwoAc.class, twoIntent);
        clickRow(two.findViewById(R.id.lockinfo_two_recyclerview), 0); // 左内开
        two.findViewById(R.id.lockinfo_two_tv_next).performClick();
        Intent threeIntent = stub.waitForStart(LockInfoThreeAc.class);
        LockInfoThreeAc three = stub.start(LockInfoThreeAc.class, threeIntent);
        // Checks the group's second radio button directly instead of tapping it.
        three.<RadioGroup>findViewById(R.id.lockinfo_three_rg).check(R.id.lockinfo_three_rb2);
        three.findViewById(R.id.lockinfo_three_tv_next).performClick();
        Intent fourIntent = stub.waitForStart(LockInfoFourAc.class);
        LockInfoFourAc four = stub.start(LockInfoFourAc.class, fourIntent);
        type(four, R.id.lockinfo_four_ed_thick, "60");
        type(four, R.id.lockinfo_four_ed_height, "240");
        type(four, R.id.lockinfo_four_ed_width, "24");
        clickRow(four.findViewById(R.id.lockinfo_four_dxprecyclerview), 0);
        clickRow(four.findViewById(R.id.lockinfo_four_doorrecyclerview), 4); // 木门
        four.findViewById(R.id.lockinfo_four_tv_next).performClick();
        Intent fiveIntent = stub.waitForStart(LockInfoFiveAc.class);
        LockInfoFiveAc five = stub.start(LockInfoFiveAc.class, fiveIntent);
        type(five, R.id.lockinfo_five_ed_doorheight, "2050");
        type(five, R.id.lockinfo_five_ed_doorwidth, "960");
        type(five, R.id.lockinfo_five_ed_doordistance, "15");
        // The get-code button is tapped and the code received before the field is filled with it.
        type(five, R.id.lockinfo_five_ed_yzm, requestCode(five, R.id.lockinfo_five_tv_getyzm, "S2024206"));
        five.findViewById(R.id.lockinfo_five_tv_ok).performClick();

        // each step closes and hands the result back to the one before it
        returnResult(five, four, fiveIntent);
        // Each returnResult waits for its child screen to finish, and a step finishes only after
        // its own child's result has arrived, so the chain runs from the fifth screen outward.
        returnResult(four, three, fourIntent);
        returnResult(three, two, threeIntent);
        returnResult(two, detail, twoIntent);
        stub.waitForStart(WorkDetailsShenHeStandbyAc.class);
        JsonObject order = order("S2024206");
        assertEquals("IDENTIFY", order.get("flowStatus").getAsString());
        // The door data sits under the first attribute's wom_door_check, and each field keeps its
        // value in fieldVal.
        JsonObject door = order.getAsJsonArray("attributes").get(0).getAsJsonObject().getAsJsonObject("wom_door_check");
        assertEquals("木门", door.getAsJsonObject("doorMaterial").get("fieldVal").getAsString());
        assertEquals("左内开", door.getAsJsonObject("doordirection").get("fieldVal").getAsString());
    }

    @Test
    public void aCurtainMeasurementKeepsItsTracksOnTheServer() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"), "S2024207");
        Intent oneIntent = tapVerify(detail, WindowInfoOneAc.class);
        WindowInfoOneAc one = stub.start(WindowInfoOneAc.class, oneIntent);
        addTrack(one, "主卧", "3200");
        addTrack(one, "次卧", "1800");
        // Each track is on the server as soon as it has been added, one attribute per track.
        assertEquals(2, order("S2024207").getAsJsonArray("attributes").size());
        RecyclerView tracks = one.findViewById(R.id.windowinfo_one_recylerview);
        // Taps the delete icon in row 1, the 次卧 track, and then waits for the server to drop it.
        clickRow(tracks, 1, R.id.item_gd_iv_del);
        UiWait.until(() -> order("S2024207").getAsJsonArray("attributes").size() == 1, WAIT);
        assertEquals(1, order("S2024207").getAsJsonArray("attributes").size());

        type(one, R.id.windowinfo_one_ed_yzm, requestCode(one, R.id.windowinfo_one_tv_getyzm, "S2024207"));
        one.findViewById(R.id.windowinfo_one_btn).performClick();
        // Entering the code and tapping the button finishes the track list, whose result the
        // detail screen then receives.
        returnResult(one, detail, oneIntent);
        stub.waitForStart(WorkDetailsShenHeStandbyAc.class);
        JsonObject order = order("S2024207");
        assertEquals("IDENTIFY", order.get("flowStatus").getAsString());
        JsonObject track = order.getAsJsonArray("attributes").get(0).getAsJsonObject().getAsJsonObject("wom_supply_track");
        // The attribute that remains is the first track, 主卧.
        assertEquals("主卧", track.getAsJsonObject("room").get("fieldVal").getAsString());
    }

    @Test
    public void aRepairNamesItsFaultWayAndTheScannedPart() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"), "S2024208");
        // The flag is a private field read by reflection, and the test waits for it before
        // tapping.
        UiWait.until(() -> ReflectionHelpers.<Boolean>getField(detail, "isMalfunction"), WAIT); // the brand's fault tree decides where 核销 leads
        LvMalfunctionAc faults = stub.start(LvMalfunctionAc.class, tapVerify(detail, LvMalfunctionAc.class));
        clickRow(faults.findViewById(R.id.lv_malfunction_recyclerview_type), 0); // 开锁故障
        clickRow(faults.findViewById(R.id.lv_malfunction_recyclerview_name), 0); // 指纹无法识别
        clickRow(faults.findViewById(R.id.lv_malfunction_recyclerview_method), 0); // 更换指纹模组
        ZBarView.setNextResult("SN-F5-0009");
        // Primes the scanner, then taps the scan icon inside the first parts row rather than the
        // row itself.
        clickRow(faults.findViewById(R.id.lv_malfunction_recyclerview_bom), 0, R.id.item_lv_malfunction_iv_sncode);
        scanFor(faults);
        // Submitting the fault choices leads on to the ordinary HxAc screen for the photos and the
        // code.
        faults.findViewById(R.id.lv_malfunction_submit).performClick();

        HxAc hx = stub.start(HxAc.class, stub.waitForStart(HxAc.class));
        Ui.addPhotos(hx, hx.findViewById(R.id.dialog_hx_gr), 4);
        type(hx, R.id.dialog_hx_ed_hxm, requestCode(hx, R.id.dialog_hx_tv_sendhxm, "S2024208"));
        confirm(hx);
        stub.waitForStart(WorkDetailsShenHeStandbyAc.class);
        // The chosen way's id and the scanned part code are read back from identify.faultItemVo.
        JsonObject repair = order("S2024208").getAsJsonObject("identify").getAsJsonObject("faultItemVo");
        assertEquals("W01", repair.getAsJsonArray("faultWayIds").get(0).getAsString());
        assertEquals("SN-F5-0009", repair.getAsJsonArray("materials").get(0).getAsJsonObject().get("snCode").getAsString());
    }

    @Test
    public void aTmallOrderIsVerifiedInTheTmallMasterAppThenChecked() throws Exception {
        // Registers a package named com.tmall.mmaster with the shadow package manager, so the app
        // finds it installed.
        PackageInfo mmaster = new PackageInfo();
        mmaster.packageName = "com.tmall.mmaster";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mmaster);
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"), "S2024205");

        Intent link = openTmallMaster(detail);
        // The link carries the order id as outId.
        assertEquals("msf://identify?outId=S2024205&tpId=YOUR_TP_ID&serviceType=3", link.getDataString());
        // Coming back cancelled without visiting the app makes the detail screen check with the
        // server, which reports failure, and the order stays REACHED.
        shadowOf(detail).receiveResult(link, Activity.RESULT_CANCELED, null); // back without verifying
        UiWait.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("喵师傅核销检核失败"), WAIT);
        assertEquals("REACHED", order("S2024205").get("flowStatus").getAsString());

        // A wait of 600 ms gets past the 500 ms tap window with 100 ms to spare.
        UiWait.until(() -> false, 600); // one tap per 500 ms
        link = openTmallMaster(detail);
        // The link is opened in IdentifyActivity, which does the verification, yet the detail
        // screen still gets RESULT_CANCELED, so the success below comes from the server's check
        // and not from the result code.
        IdentifyActivity app = stub.start(IdentifyActivity.class, new Intent(link));
        UiWait.until(app::isFinishing, WAIT);
        shadowOf(detail).receiveResult(link, Activity.RESULT_CANCELED, null);
        stub.waitForStart(WorkDetailsShenHeStandbyAc.class);
        assertEquals("喵师傅核销检核成功", ShadowToast.getTextOfLatestToast());
        assertEquals("IDENTIFY", order("S2024205").get("flowStatus").getAsString());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** 核销 on the detail screen, then the screen it opens for this order. */
    private Intent tapVerify(WorkDetailsHeXiaoStandbyAc detail, Class<? extends Activity> next) {
        // The condition never holds, so this only lets 600 ms pass before the tap.
        UiWait.until(() -> false, 600); // one tap per 500 ms
        detail.findViewById(R.id.orderdetails_btn_hexiao).performClick();
        return stub.waitForStart(next);
    }

    /** 核销 on a Tmall order: the prompt, then the link that opens the Tmall master app. */
    private static Intent openTmallMaster(WorkDetailsHeXiaoStandbyAc detail) {
        // On this path a prompt popup comes first; its OK starts the link for a result, and the
        // intent is read back from the shadow.
        detail.findViewById(R.id.orderdetails_btn_hexiao).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_hexiao_btnok).performClick();
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    /** 确认核销 (one tap per 500 ms counts). */
    private static void confirm(HxAc hx) {
        // Waits out the tap window as in tapVerify, so that a confirm soon after an earlier one
        // still counts.
        UiWait.until(() -> false, 600);
        hx.findViewById(R.id.dialog_hx_tv_ok).performClick();
    }

    /** Asks the server to send the customer the verification code, and reads it as the customer does. */
    private String requestCode(Activity screen, int button, String serviceId) {
        // Waits until the server stub holds a code for this order and the app has shown its sent
        // toast, then returns the latest code the stub holds.
        screen.findViewById(button).performClick();
        UiWait.until(() -> stub.server.lastIdentifyCode(serviceId) != null, WAIT);
        UiWait.until(() -> "已发送核销码，请注意查收！".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        return stub.server.lastIdentifyCode(serviceId);
    }

    /** 添加轨道 on the track list: a straight track of the given length, saved on the server. */
    private void addTrack(WindowInfoOneAc one, String room, String length) {
        // Each track is entered on WindowInfoTwoAc: the given room and length, a straight track,
        // the fixed values 2600 and 150, and the first option of two more groups.
        one.findViewById(R.id.windowinfo_one_ll_add).performClick();
        Intent twoIntent = stub.waitForStart(WindowInfoTwoAc.class);
        WindowInfoTwoAc two = stub.start(WindowInfoTwoAc.class, twoIntent);
        type(two, R.id.windowinfo_two_ed_room, room);
        two.<RadioGroup>findViewById(R.id.windowinfo_two_rg_gdxz).check(R.id.windowinfo_two_rb_gdxz_z);
        type(two, R.id.windowinfo_two_ed_z_gdlen, length);
        type(two, R.id.windowinfo_two_ed_z_gdheight, "2600");
        type(two, R.id.windowinfo_two_ed_z_window_with_height, "150");
        two.<RadioGroup>findViewById(R.id.windowinfo_two_rg_gdcs).check(R.id.windowinfo_two_rb_gdcs1);
        two.<RadioGroup>findViewById(R.id.windowinfo_three_rg_install).check(R.id.windowinfo_three_rb_install1);
        two.findViewById(R.id.windowinfo_two_btn_next).performClick();
        // Hands the new track back to the list screen; by the time addTrack returns, the test
        // expects it on the server.
        returnResult(two, one, twoIntent);
    }

    /** Waits for a screen to close and hands its result to the screen that opened it. */
    private void returnResult(Activity child, Activity parent, Intent startedWith) {
        // Waits for the child to finish, delivers its result code and intent to the parent for the
        // intent that started it, then closes the child through the rule.
        UiWait.until(child::isFinishing, WAIT);
        shadowOf(parent).receiveResult(startedWith, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        stub.close(child);
    }

    private static void type(Activity screen, int field, String text) {
        screen.<EditText>findViewById(field).setText(text);
    }

    private static void clickRow(RecyclerView list, int position) {
        clickRow(list, position, 0);
    }

    /** Taps a row of a list (or the child {@code part} of it), once the list has laid it out. */
    private static void clickRow(RecyclerView list, int position, int part) {
        // A part of 0 taps the row itself; any other id taps that child view inside the row.
        View row = Ui.row(list, position);
        (part == 0 ? row : row.findViewById(part)).performClick();
    }

    /** Chooses a material in the spinner of a type on the list of 使用物料. */
    private static void pick(RecyclerView materials, int position, String type, int choice) {
        View row = Ui.row(materials, position);
        // Checks the row's type label first, so a change in row order fails here instead of
        // picking the wrong material.
        assertEquals(type, Ui.text(row, R.id.dialog_hx_tv_dxp));
        Spinner spinner = row.findViewById(R.id.dialog_hx_sp_dxp);
        spinner.setSelection(choice);
        // The bean behind the choice is read at once, and the wait below ends only when its
        // isSelect flag is true.
        OrderMaterialBean.MaterialsBean chosen = (OrderMaterialBean.MaterialsBean) spinner.getItemAtPosition(choice);
        UiWait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the spinner reports the choice once laid out
            return chosen.isSelect();
        }, WAIT);
    }

    private void scanFor(Activity screen) {
        // Finds the scan screen by waiting for its start, then runs it and hands its result back
        // like any other child screen.
        Intent scan = stub.waitForStart(TestScanActivity.class);
        TestScanActivity scanner = stub.start(TestScanActivity.class, scan);
        returnResult(scanner, screen, scan);
    }

    /** The order's detail screen, opened as a list row opens it (Tool's list -> detail router). */
    private WorkDetailsHeXiaoStandbyAc detail(MainActivity main, String serviceId) throws Exception {
        // Maps the server's order JSON into the list bean a row would hold and calls the router
        // with position 0; the wait expects the detail class used for verification.
        Tool.startTargetWorkListAc1(main, new Gson().fromJson(order(serviceId), OrderListBean.ListBean.class), 0);
        WorkDetailsHeXiaoStandbyAc detail = stub.start(WorkDetailsHeXiaoStandbyAc.class, stub.waitForStart(WorkDetailsHeXiaoStandbyAc.class));
        TextView id = detail.findViewById(R.id.neworder_tv_workid);
        // The order number appears only once the screen has loaded this order.
        UiWait.until(() -> serviceId.equals(id.getText().toString()), WAIT);
        return detail;
    }

    private static JsonObject order(String id) {
        // Sends the same POST as the other server calls, with an empty JSON object body and the
        // session token from logIn.
        Request request = new Request.Builder().url(System.getProperty("bridara.base.url") + "/api/wom/m/workOrder/detail/" + id)
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The data member must be a JSON object; an IOException is rethrown unchecked so order
            // can be called from the wait lambda in the curtain test.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
