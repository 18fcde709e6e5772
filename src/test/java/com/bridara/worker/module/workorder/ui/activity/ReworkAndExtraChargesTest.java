/*
 * Tests the on-site steps of one seed order against a live server. The first step is a rework that
 * books the next visit. The second is an extra charge that goes to review and blocks another, then
 * is listed, shown and cancelled. Each test opens the order's detail through the list router and
 * drives the child screen. returnResult() then hands the child's result to the detail, because the
 * child was started apart from the detail. Assertions read the toast and the server's copy through
 * post(), which reuses the login token.
 */
package com.bridara.worker.module.workorder.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.module.workorder.ui.WorkDetailsHeXiaoStandbyAc;
import com.bridara.worker.tools.ScreensRule;
import com.bridara.worker.tools.Ui;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.util.Tool;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;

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
import org.robolectric.shadows.ShadowToast;

/** Rework (ReWorkAc) and extra charges (AddExtraChargesAc, ExceptionfeeListAc, CostDetailsAc) of an order on site. */
@RunWith(RobolectricTestRunner.class)
public class ReworkAndExtraChargesTest {
    @Rule
    public ScreensRule stub = new ScreensRule();

    private static final long WAIT = 15000;
    /**
     * Every helper and every assertion targets this one order.
     */
    private static final String ORDER = "S2024204";

    @Test
    public void aReworkBooksTheNextVisitWithItsCauseAndPhotos() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"));
        detail.findViewById(R.id.orderdetails_btn_fangong).performClick();
        // The launch intent is kept so that the result can be returned against it later.
        Intent reworkIntent = stub.waitForStart(ReWorkAc.class);
        ReWorkAc rework = stub.start(ReWorkAc.class, reworkIntent);
        choose(rework.findViewById(R.id.rework_sp), 2); // 产品故障
        GridView slots = rework.findViewById(R.id.plandate_lv);
        UiWait.until(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 7, WAIT);
        // Slot p covers 7+2p to 9+2p, so position 1 is 9-11 on the preselected tomorrow.
        slots.performItemClick(slots.getAdapter().getView(1, null, slots), 1, 1); // tomorrow 9-11
        rework.<EditText>findViewById(R.id.pop_fangong_ed).setText("门锁把手松动，需要更换");
        Ui.addPhotos(rework, rework.findViewById(R.id.intsall_gr), 1);
        rework.findViewById(R.id.fangong_btnok).performClick();
        // Without this step the detail never receives the rework result and would not finish.
        returnResult(rework, detail, reworkIntent);

        UiWait.until(detail::isFinishing, WAIT);
        UiWait.awaitEquals("工单号 S2024204:已返工，请到【我的工单】-【已返工工单】中查看。", ShadowToast::getTextOfLatestToast);
        JsonObject order = order();
        assertEquals("REWORK", order.get("flowStatus").getAsString());
        // The server reports status "4" together with flowStatus REWORK, and it zero-pads the slot
        // as "09-11".
        assertEquals("4", order.get("status").getAsString());
        assertEquals(LocalDate.now().plusDays(1) + " 09-11", order.get("planDate").getAsString() + " " + order.get("timeSlot").getAsString());
        assertEquals("产品故障", order.get("errorReason").getAsString());
        // The single photo is listed under the REWORK key of imgs.
        assertEquals(1, order.getAsJsonObject("imgs").getAsJsonArray("REWORK").size());
    }

    @Test
    public void anExtraChargeGoesToReviewAndBlocksAnotherOne() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"));
        applyForCharge(detail);
        UiWait.awaitEquals("申请成功", ShadowToast::getTextOfLatestToast);
        JsonObject charge = charges().get(0).getAsJsonObject();
        assertEquals("高空作业费", charge.get("subject").getAsString());
        // A new charge has status 0; after the cancel in the next test it reads 2.
        assertEquals(0, charge.get("status").getAsInt());

        // A second request is refused while the first is still under review.
        detail.findViewById(R.id.orderdetails_btn_addextracharges).performClick();
        UiWait.awaitEquals("有额外费用正在审核，无法进行下一步操作，请尽快联系客服！", ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void aChargeUnderReviewIsListedShownAndCancelled() throws Exception {
        WorkDetailsHeXiaoStandbyAc detail = detail(stub.logIn("13512345678", "123456"));
        applyForCharge(detail);
        // This row becomes visible only after the detail reloads its charges, which applyForCharge
        // waits for.
        detail.findViewById(R.id.workdetails_additionalcosts_ll).performClick();
        ExceptionfeeListAc list = stub.start(ExceptionfeeListAc.class, stub.waitForStart(ExceptionfeeListAc.class));
        // Row 0 is the charge that was just applied for.
        clickRow(list.findViewById(R.id.exceptionfeedetails_recyclerview), 0);
        CostDetailsAc cost = stub.start(CostDetailsAc.class, stub.waitForStart(CostDetailsAc.class));
        TextView status = cost.findViewById(R.id.costdetails_tv_status);
        // The status text confirms that the screen has loaded from the server before the other
        // fields are read.
        UiWait.until(() -> "申请中".equals(status.getText().toString()), WAIT);
        UiWait.awaitEquals("高空作业费", () -> cost.<TextView>findViewById(R.id.costdetails_tv_type).getText().toString());
        UiWait.awaitEquals("需要登高作业", () -> cost.<EditText>findViewById(R.id.costdetails_ed_remark).getText().toString());

        cost.findViewById(R.id.costdetail_btn_cancel).performClick();
        UiWait.until(cost::isFinishing, WAIT);
        UiWait.awaitEquals("取消成功", ShadowToast::getTextOfLatestToast);
        assertEquals(2, charges().get(0).getAsJsonObject().get("status").getAsInt());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** 额外费用 on the detail screen: 高空作业费 with a remark and a photo, then back to the detail. */
    private void applyForCharge(WorkDetailsHeXiaoStandbyAc detail) throws Exception {
        // The detail screen launches AddExtraChargesAc; its intent is kept for returnResult.
        detail.findViewById(R.id.orderdetails_btn_addextracharges).performClick();
        Intent chargeIntent = stub.waitForStart(AddExtraChargesAc.class);
        AddExtraChargesAc charge = stub.start(AddExtraChargesAc.class, chargeIntent);
        choose(charge.findViewById(R.id.rework_sp), 2); // 高空作业费
        charge.<EditText>findViewById(R.id.pop_fangong_ed).setText("需要登高作业");
        Ui.addPhotos(charge, charge.findViewById(R.id.intsall_gr), 1);
        charge.findViewById(R.id.addextracharges_btn).performClick();
        returnResult(charge, detail, chargeIntent);
        View costs = detail.findViewById(R.id.workdetails_additionalcosts_ll);
        UiWait.until(() -> costs.getVisibility() == View.VISIBLE, WAIT); // the detail reloads its charges
    }

    /** Picks an entry of a spinner once the server's list is in it. */
    private static void choose(Spinner spinner, int position) {
        // Waits until the server's list has filled the adapter up to the wanted position.
        UiWait.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position, WAIT);
        spinner.setSelection(position);
        UiWait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the selection is reported on the next frame
            return spinner.getSelectedItemPosition() == position;
        }, WAIT);
        // The condition is never true, so this only spends its 100 ms timeout before the next
        // step.
        UiWait.until(() -> false, 100);
    }

    private static void clickRow(RecyclerView list, int position) {
        UiWait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a list that just filled lays out on the next frame
            return list.findViewHolderForAdapterPosition(position) != null;
        }, WAIT);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Waits for the child to finish, then delivers its result code and intent to the parent as the
     * reply to startedWith.
     */
    private void returnResult(Activity child, Activity parent, Intent startedWith) {
        UiWait.until(child::isFinishing, WAIT);
        shadowOf(parent).receiveResult(startedWith, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The order's detail screen, opened as a list row opens it (Tool's list -> detail router). */
    private WorkDetailsHeXiaoStandbyAc detail(MainActivity main) throws Exception {
        // The parsed order bean lets the router choose the detail screen for the order's current
        // step.
        Tool.startTargetWorkListAc1(main, new Gson().fromJson(order(), OrderListBean.ListBean.class), 0);
        WorkDetailsHeXiaoStandbyAc detail = stub.start(WorkDetailsHeXiaoStandbyAc.class, stub.waitForStart(WorkDetailsHeXiaoStandbyAc.class));
        TextView id = detail.findViewById(R.id.neworder_tv_workid);
        UiWait.until(() -> ORDER.equals(id.getText().toString()), WAIT);
        return detail;
    }

    private static JsonObject order() throws Exception {
        return post("/api/wom/m/workOrder/detail/" + ORDER).getAsJsonObject();
    }

    private static com.google.gson.JsonArray charges() throws Exception {
        // The order's charges come back as a JSON array, and the newest-tested charge is read at
        // index 0.
        return post("/api/wom/m/cost/findBySid/" + ORDER).getAsJsonArray();
    }

    /** data of a call to the server with the logged-in technician's token. */
    private static JsonElement post(String path) throws Exception {
        // The base URL comes from a system property; each call is a POST with an empty JSON body
        // and the session's token.
        Request request = new Request.Builder().url(System.getProperty("bridara.base.url") + path)
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns data unconverted; callers turn it into an object or an array as each path
            // returns.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
        }
    }
}
