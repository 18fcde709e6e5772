/*
 * Exercises the materials screens reached from the Me tab. The tests cover the stock list,
 * applying and paying from the balance, a refused pay password, and reporting stock. They also pay
 * for, cancel or confirm receipt of an application from the progress list. Screens are reached
 * through openFromMe and openApplication, the apply screen is filled through choose, and
 * payWithPassword steps through the pay-mode dialog and then the password dialog. After the UI
 * steps, each test posts to the server itself through server, reusing the session token the app
 * stored, so what the screen reported is matched against what the server kept.
 */
package com.bridara.worker.module.my.ui.activity;

import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.next;
import static com.bridara.worker.tools.Ui.started;
import static com.bridara.worker.tools.Ui.confirm;
import static com.bridara.worker.tools.Ui.row;
import static com.bridara.worker.tools.Ui.tapText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzj.pass.dialog.PayPassDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** My materials, applying for materials and paying for them, and the applications' progress. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void applyingForMaterialsPaysFromTheBalanceWithThePayPassword() {
        MyMaterialAc mine = openFromMe("我的配件", MyMaterialAc.class);
        RecyclerView stock = mine.findViewById(R.id.mymaterial_gg_recy);
        // Row 1 is the first goods row, below the header at 0. The wait covers the stock reply
        // arriving before the texts are read.
        UiWait.awaitEquals("锁体 6068", () -> text(row(stock, 1), R.id.item_lookmaterial_tv_one));
        assertEquals("2", text(row(stock, 1), R.id.item_lookmaterial_tv_two));

        MaterialApplyAc apply = next(mine, R.id.my_material_tv_apply, MaterialApplyAc.class);
        // Two of the first goods row. The 70.00 total asserted below is what the server charges
        // for that choice.
        choose(apply, 1, 2);
        ((EditText) apply.findViewById(R.id.mymaterial_ed_name)).setText("王建国");
        ((EditText) apply.findViewById(R.id.mymaterial_ed_phone)).setText("13912345678");
        ((EditText) apply.findViewById(R.id.mymaterial_ed_address)).setText("南京市玄武区北京东路1号");
        apply.findViewById(R.id.my_material_tv_submit).performClick();
        payWithPassword("246810");

        assertTrue(UiWait.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // 1210.50 is the 1280.50 that the refused-payment test finds untouched, less the 70.00
        // total, given both tests start from the same server data.
        assertEquals(1210.50, server("/api/tech/m/account/loadAccount", "{}").getAsJsonObject().get("balance").getAsDouble(), 0.001);
        // Index 0 of the record list is taken to be the application just made.
        JsonElement first = server("/api/wom/m/material/findMaterialApplyRecording", "{}").getAsJsonArray().get(0);
        assertEquals("70.00", first.getAsJsonObject().get("totalPrice").getAsString());
        // payStatus 1 here, against 0 in the refused case, marks the application paid.
        assertEquals(1, first.getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaid() {
        // Same path as the test above, chained in one line: the apply screen opened from My
        // materials.
        MaterialApplyAc apply = next(openFromMe("我的配件", MyMaterialAc.class), R.id.my_material_tv_apply, MaterialApplyAc.class);
        choose(apply, 1, 1);
        ((EditText) apply.findViewById(R.id.mymaterial_ed_name)).setText("王建国");
        ((EditText) apply.findViewById(R.id.mymaterial_ed_phone)).setText("13912345678");
        ((EditText) apply.findViewById(R.id.mymaterial_ed_address)).setText("南京市玄武区北京东路1号");
        apply.findViewById(R.id.my_material_tv_submit).performClick();
        payWithPassword("135790");

        assertTrue(UiWait.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused password still opens the progress screen, with payFlag 1 in its intent. The
        // default 0 would mean the extra was absent.
        assertEquals(1, started(MaterialApplicationStatusAc.class).getIntExtra("payFlag", 0));
        // The balance is left as it was and the new application stays unpaid.
        assertEquals(1280.50, server("/api/tech/m/account/loadAccount", "{}").getAsJsonObject().get("balance").getAsDouble(), 0.001);
        JsonElement first = server("/api/wom/m/material/findMaterialApplyRecording", "{}").getAsJsonArray().get(0);
        assertEquals(0, first.getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void reportingStockSetsTheReportedCounts() {
        MyMaterialAc mine = openFromMe("我的配件", MyMaterialAc.class);
        mine.findViewById(R.id.my_material_tv_report).performClick();
        // The first confirm accepts the report prompt, which starts the apply screen checked
        // below.
        confirm();
        Intent intent = started(MaterialApplyAc.class);
        // The report opens the apply screen with 313 in MY_MATERIAL_TYPE_STR. A result of 0 would
        // mean the extra is absent.
        assertEquals(313, intent.getIntExtra("MY_MATERIAL_TYPE_STR", 0));
        // The screen is built from the started intent, so it sees that extra.
        MaterialApplyAc report = Screens.start(MaterialApplyAc.class, intent);
        // Three of the goods row at position 2. The check below expects one M02 stock row holding
        // 3.
        choose(report, 2, 3);
        report.findViewById(R.id.my_material_tv_submit).performClick();
        confirm();

        assertTrue(UiWait.until(() -> "报备成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The typeNo filter narrows the stock detail to one kind, and exactly one row must come
        // back.
        JsonElement rows = server("/api/wom/m/material/findMaterialStockDetail", "{\"typeNo\":\"M02\"}");
        assertEquals(1, rows.getAsJsonArray().size());
        assertEquals(3, rows.getAsJsonArray().get(0).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void theProgressListOpensAnApplicationWhoseUnpaidBillIsPaidThere() {
        // Row 0 of the 全部 tab must show MA1002 before it is opened.
        MaterialDetailAc detail = openApplication(0, "订单号：MA1002");
        UiWait.awaitEquals("5号碱性电池(4节)", () -> text(row(detail.findViewById(R.id.material_detail_recyclerview), 0), R.id.item_materialdetail_tv_name));
        View line = row(detail.findViewById(R.id.material_detail_recyclerview), 0);
        // The count text carries a leading space, so it must match exactly.
        assertEquals(" x 2", text(line, R.id.item_materialdetail_tv_num));

        detail.findViewById(R.id.material_btn).performClick();
        payWithPassword("246810");

        // Paying from the detail screen closes it, so isFinishing is the success sign here rather
        // than a toast.
        assertTrue(UiWait.until(detail::isFinishing, 5000));
        // Against the 1280.50 the refused-payment test leaves, this is 24.00 less, given the same
        // starting data.
        assertEquals(1256.50, server("/api/tech/m/account/loadAccount", "{}").getAsJsonObject().get("balance").getAsDouble(), 0.001);
        // The list filtered with status "0" still holds MA1002 first, now with payStatus 1.
        JsonElement waiting = server("/api/wom/m/material/findMaterialApplyRecording", "{\"status\":\"0\"}").getAsJsonArray().get(0);
        assertEquals("MA1002", waiting.getAsJsonObject().get("id").getAsString());
        assertEquals(1, waiting.getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void anUnpaidApplicationIsCancelledWithARemark() {
        MaterialDetailAc detail = openApplication(0, "订单号：MA1002");
        detail.findViewById(R.id.material_btn_cancel).performClick();
        // Waits for the dialog that holds the remark box, not just any dialog, because the cast
        // below needs that field.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_material_edit_ed) != null, 5000);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_material_edit_ed)).setText("型号选错了");
        confirm();

        assertTrue(UiWait.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The list filtered with status "-1" holds MA1002 first, with the typed remark saved.
        JsonElement cancelled = server("/api/wom/m/material/findMaterialApplyRecording", "{\"status\":\"-1\"}").getAsJsonArray().get(0);
        assertEquals("MA1002", cancelled.getAsJsonObject().get("id").getAsString());
        assertEquals("型号选错了", cancelled.getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void confirmingReceiptOfAShippedApplicationPutsItsMaterialsInStock() {
        MaterialDetailAc detail = openApplication(1, "订单号：MA1001");
        // The confirm button is tapped only once it shows.
        UiWait.awaitEquals(View.VISIBLE, () -> detail.findViewById(R.id.material_btn_confirm).getVisibility());
        detail.findViewById(R.id.material_btn_confirm).performClick();

        // The button hides once the receipt goes through. The server then reports 已完成 and an M02
        // stock of 4.
        assertTrue(UiWait.until(() -> detail.findViewById(R.id.material_btn_confirm).getVisibility() == View.GONE, 5000));
        assertEquals("已完成", server("/api/wom/m/material/loadMaterialApplyDetail/MA1001", "{}").getAsJsonObject().get("statusStr").getAsString());
        JsonElement stock = server("/api/wom/m/material/findMaterialStockDetail", "{\"typeNo\":\"M02\"}").getAsJsonArray().get(0);
        assertEquals(4, stock.getAsJsonObject().get("stock").getAsInt());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in, opens the Me tab and taps the option with this title. */
    private static <T extends Activity> T openFromMe(String title, Class<T> cls) {
        // Waits for the options list, then goes through the adapter positions with row and clicks
        // the first option whose text matches. The screen is then built from the intent that click
        // started.
        MainActivity main = Screens.loggedIn(MainActivity.class);
        main.findViewById(R.id.main_piple_me).performClick();
        UiWait.until(() -> main.findViewById(R.id.my_recyclerview) != null, 5000);
        RecyclerView options = main.findViewById(R.id.my_recyclerview);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = row(options, i);
            if (title.equals(text(row, R.id.item_my_options_tv))) {
                row.performClick();
                break;
            }
        }
        return Screens.start(cls, started(cls));
    }

    /** From My materials, 申请进度 -> the 全部 tab -> the application in this row. */
    private static MaterialDetailAc openApplication(int position, String number) {
        MyMaterialAc mine = openFromMe("我的配件", MyMaterialAc.class);
        // assertTrue fails the test if tapText reports no 申请进度 under the title.
        assertTrue(tapText(mine.findViewById(R.id.title), "申请进度"));
        MaterialApplicationStatusAc status = Screens.start(MaterialApplicationStatusAc.class, started(MaterialApplicationStatusAc.class));
        // Waiting for this row's order number confirms that the list reply arrived in the expected
        // order before the row is tapped.
        UiWait.awaitEquals(number, () -> text(row(status.findViewById(R.id.type_lv), position), R.id.item_material_application_status_tv_d_no));
        View application = row(status.findViewById(R.id.type_lv), position);
        application.performClick();
        return Screens.start(MaterialDetailAc.class, started(MaterialDetailAc.class));
    }






    /** On the apply screen: taps "＋" count times on the goods row at this position (0 is the brand/type header). */
    private static void choose(MaterialApplyAc apply, int position, int count) {
        // Each tap on the add button must raise the count from zero by one, so two taps must show
        // "2".
        View goods = row(apply.findViewById(R.id.mymaterial_gg_recy), position);
        for (int i = 0; i < count; i++) goods.findViewById(R.id.shopcart_child_tv_add).performClick();
        assertEquals(String.valueOf(count), text(goods, R.id.shopcart_child_tv_num));
    }

    /** Confirms 余额 in the pay-mode dialog and types the password on the PayPass dialog. */
    private static void payWithPassword(String password) {
        // The pay-mode dialog is a support-library AlertDialog. The PayPassDialog is checked for
        // only after that dialog is confirmed.
        assertTrue(UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog, 5000));
        confirm();
        Dialog pass = ShadowDialog.getLatestDialog();
        assertTrue(pass instanceof PayPassDialog);
        // Each digit is entered by tapping the key on the pay view whose text is that digit.
        for (char c : password.toCharArray()) {
            tapText(((PayPassDialog) pass).getPayViewPass(), String.valueOf(c));
        }
    }


    /** Asks the stand-in server directly, as the logged-in technician; returns data. */
    private JsonElement server(String path, String body) {
        // Posts the body as raw UTF-8 JSON to the rule's local port with the session's
        // Authorization value, so the reply is the logged-in technician's. Any IOException is
        // rethrown unchecked, including the one getInputStream throws for an HTTP error status.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + stub.server.port() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // Only the data member of the reply object is returned. readAllBytes needs Java 9
                // or later.
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
