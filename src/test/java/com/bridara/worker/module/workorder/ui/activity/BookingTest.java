/*
 * Drives the booking screen against a live server through Robolectric. Each test logs a seed
 * technician in and opens PlanDateAc, either directly with the extras the detail screen passes or
 * from a detail screen. It then taps days, slots, causes and the confirm button, and checks both
 * the toast and the order as the server returns it afterwards. The helpers share the ScreensRule
 * field for starting and awaiting screens, and they share the session that login fills. order()
 * reads its token from that session, so logIn() must run before order(). Every wait polls through
 * UiWait for at most WAIT milliseconds.
 */
package com.bridara.worker.module.workorder.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.module.workorder.ui.WorkDetailsSginInStandbyAc;
import com.bridara.worker.tools.ScreensRule;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.util.Tool;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a visit (PlanDateAc): first booking, a failed booking, a change; the slot cap and the today rule. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Every screen in these tests is started with this rule's start(), and each launch a screen
     * makes is awaited with its waitForStart().
     */
    @Rule
    public ScreensRule stub = new ScreensRule();

    /** Longest wait for the server's answer: the build machine may be busy. */
    private static final long WAIT = 15000;

    /**
     * LocalDate.toString gives yyyy-MM-dd, which is the form the tests compare directly with the
     * toast text and with the server's planDate.
     */
    private final String tomorrow = LocalDate.now().plusDays(1).toString();

    @Test
    public void aFirstBookingTakesTheChosenSlotAndOpensTheSignInScreen() throws Exception {
        PlanDateAc plan = planDate(logIn(), "S2024201", "JD");
        pickSlot(plan, 0); // tomorrow is preselected; 7-9
        // The single confirm tap submits the booking, and the screen then hands over to the
        // sign-in detail screen.
        plan.findViewById(R.id.plandate_tvok).performClick();

        stub.waitForStart(WorkDetailsSginInStandbyAc.class);
        UiWait.awaitEquals("预约至:" + tomorrow + " 7-9", ShadowToast::getTextOfLatestToast);
        JsonObject order = order("S2024201");
        assertEquals("ASSIGNED", order.get("flowStatus").getAsString());
        // The toast shows the slot as "7-9", but the server stores it zero-padded as "07-09", so
        // the two assertions spell the slot differently.
        assertEquals(tomorrow + " 07-09", order.get("planDate").getAsString() + " " + order.get("timeSlot").getAsString());
    }

    @Test
    public void aFailedBookingSetsTheDayToCallTheCustomerAgain() throws Exception {
        PlanDateAc plan = planDate(logIn(), "S2024201", "JD");
        // With the checkbox set, the test books a call-back day through the date field and a
        // failure cause instead of a time slot.
        plan.<android.widget.CheckBox>findViewById(R.id.plandate_cb).setChecked(true);
        plan.findViewById(R.id.plandate_tv_plandate).performClick();
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, WAIT);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate later = LocalDate.now().plusDays(3);
        // DatePicker months are zero-based, so getMonthValue() - 1 turns March (3) into 2.
        picker.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        clickRow(plan.findViewById(R.id.plandate_failure_recyclerview), 1); // 客户暂时不在家
        plan.<EditText>findViewById(R.id.plandate_ed_remark).setText("客户出差，周末回来");
        plan.findViewById(R.id.plandate_tvok).performClick();

        // A failed booking closes the screen instead of opening another one, so the test waits for
        // finishing rather than for a launch.
        UiWait.until(plan::isFinishing, WAIT);
        // The braces are part of the toast text itself.
        UiWait.awaitEquals("工单预约失败，请技师于{" + later + "}再次预约客户", ShadowToast::getTextOfLatestToast);
        JsonObject order = order("S2024201");
        assertEquals("NEXT", order.get("flowStatus").getAsString());
        assertEquals(later.toString(), order.get("planDate").getAsString());
        assertEquals("客户暂时不在家", order.get("errorReason").getAsString());
    }

    @Test
    public void aChangeFromTheSignInScreenNeedsACauseAndMovesTheVisit() throws Exception {
        // The change starts from an order that already stands at the sign-in step.
        WorkDetailsSginInStandbyAc detail = detail(logIn(), "S2024203");
        detail.findViewById(R.id.orderdetails_btn_gaiyue1).performClick();
        // The started screen receives exactly the intent that the detail screen built, extras
        // included.
        PlanDateAc plan = stub.start(PlanDateAc.class, stub.waitForStart(PlanDateAc.class));
        waitForSlots(plan);

        // Day 0 is today, and a change to today is refused with a toast before any slot is taken.
        // Day 2 is today + 2, which matches dayAfter below.
        clickRow(plan.findViewById(R.id.plandate_gr_date), 0);
        UiWait.awaitEquals("不能改约当天", ShadowToast::getTextOfLatestToast);
        clickRow(plan.findViewById(R.id.plandate_gr_date), 2);
        pickSlot(plan, 4); // 15-17
        plan.findViewById(R.id.plandate_tvok).performClick();
        // Confirming without a cause only shows a toast; nothing is sent until a cause row is
        // picked.
        UiWait.awaitEquals("请选择改约原因", ShadowToast::getTextOfLatestToast);
        clickRow(plan.findViewById(R.id.plandate_change_recyclerview), 0); // 客户要求改约
        plan.<EditText>findViewById(R.id.plandate_ed_remark).setText("客户临时加班");
        plan.findViewById(R.id.plandate_tvok).performClick();

        stub.waitForStart(WorkDetailsSginInStandbyAc.class);
        String dayAfter = LocalDate.now().plusDays(2).toString();
        UiWait.awaitEquals("改约至:" + dayAfter + " 15-17", ShadowToast::getTextOfLatestToast);
        JsonObject order = order("S2024203");
        assertEquals(dayAfter + " 15-17", order.get("planDate").getAsString() + " " + order.get("timeSlot").getAsString());
        // The chosen cause is stored as refuseReason on the first entry of planChanges.
        assertEquals("客户要求改约", order.getAsJsonArray("planChanges").get(0).getAsJsonObject().get("refuseReason").getAsString());
    }

    @Test
    public void aFullSlotCannotBeChosenAndOnlyTmallOrdersMayBeBookedForToday() throws Exception {
        PlanDateAc plan = planDate(logIn(), "S2024201", "JD");
        // A full slot is refused as soon as it is tapped, before any confirm.
        pickSlot(plan, 2); // tomorrow 11-13 already has 3 orders, the server's cap
        UiWait.awaitEquals("当前时间段工单已满", ShadowToast::getTextOfLatestToast);

        // Today passes the slot tap but is refused at confirm for this JD order.
        clickRow(plan.findViewById(R.id.plandate_gr_date), 0);
        pickSlot(plan, 6); // today 19-21
        plan.findViewById(R.id.plandate_tvok).performClick();
        UiWait.awaitEquals("只有天猫工单可以预约当天", ShadowToast::getTextOfLatestToast);
        // RECEIVED shows that neither refused attempt changed the order on the server.
        assertEquals("RECEIVED", order("S2024201").get("flowStatus").getAsString());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The second seed technician, whose orders stand at each step of the work, logs in from the launcher. */
    private MainActivity logIn() {
        // Fills the session with the token that order() sends later.
        MainActivity main = stub.logIn("13512345678", "123456");
        // the home screen loads the slot cap that the booking screen reads
        UiWait.until(() -> !LasDApplication.getApp().getSession().get("sysordermaxnum").isEmpty(), WAIT);
        return main;
    }

    /** The booking screen as the detail of an order to book opens it (WorkDetailsPlanDateStandbyAc.startPlanDate). */
    private PlanDateAc planDate(MainActivity main, String serviceId, String sourceType) {
        // These extras copy what the detail screen passes, so the booking screen loads as it does
        // in the app.
        Intent intent = new Intent(main, PlanDateAc.class).putExtra("serviceId", serviceId).putExtra("sourceType", sourceType)
                .putExtra("pullFlag", 0).putExtra("PlanType", "1").putExtra("title", "预约时间");
        PlanDateAc plan = stub.start(PlanDateAc.class, intent);
        waitForSlots(plan);
        return plan;
    }

    /** An order's detail screen, opened as a list row opens it (Tool's list -> detail router). */
    private WorkDetailsSginInStandbyAc detail(MainActivity main, String serviceId) throws Exception {
        // The server's order JSON is parsed into the list-row bean, so the router picks the detail
        // screen for the order's current step, here the sign-in screen.
        Tool.startTargetWorkListAc1(main, new Gson().fromJson(order(serviceId), OrderListBean.ListBean.class), 0);
        WorkDetailsSginInStandbyAc detail = stub.start(WorkDetailsSginInStandbyAc.class, stub.waitForStart(WorkDetailsSginInStandbyAc.class));
        TextView id = detail.findViewById(R.id.neworder_tv_workid);
        // Waits until the detail screen has loaded and shows the same id.
        UiWait.until(() -> serviceId.equals(id.getText().toString()), WAIT);
        return detail;
    }

    /**
     * The screen counts as ready once the slot grid holds seven slots and the day row has laid out
     * more than two days. The tests tap day 2, so at least three days are needed.
     */
    private static void waitForSlots(PlanDateAc plan) {
        GridView slots = plan.findViewById(R.id.plandate_lv);
        // Slot p covers 7+2p to 9+2p: 0 is 7-9, 2 is 11-13, 4 is 15-17 and 6 is 19-21.
        UiWait.until(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 7, WAIT);
        RecyclerView days = plan.findViewById(R.id.plandate_gr_date);
        UiWait.until(() -> days.getChildCount() > 2, WAIT);
    }

    private static void pickSlot(PlanDateAc plan, int position) {
        GridView slots = plan.findViewById(R.id.plandate_lv);
        // The view comes from the adapter, not from the grid's children, and performItemClick
        // calls the grid's listener with both position and id set to position.
        slots.performItemClick(slots.getAdapter().getView(position, null, slots), position, position);
    }

    private static void clickRow(RecyclerView list, int position) {
        // a list that just became visible is laid out on the next frame
        UiWait.until(() -> {
            // Each poll advances the main looper by 20 ms so that queued layout can run. Without
            // this, the view holder never appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        }, WAIT);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The order as the server now has it (its detail, read with the logged-in technician's token). */
    private static JsonObject order(String id) throws Exception {
        // The base URL comes from a system property. The request is a POST with an empty JSON
        // object body, authorised with the token saved at login.
        Request request = new Request.Builder().url(System.getProperty("bridara.base.url") + "/api/wom/m/workOrder/detail/" + id)
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns only the data member; try-with-resources closes the response.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
