/*
 * Drives the bill screen, reached from the Me tab, against the replies served through ServerRule.
 * The tests check that the kind, type and date pop-ups narrow the bill list, that a bill opens its
 * payment details, and that the chart tab's legend shares add up. Each test starts with openBills,
 * which waits until both filter pop-up fields exist, because a filter tapped earlier has nothing
 * to show. The helpers read the list by laying it out and then counting or reading on-screen rows.
 * next pops the screen a tap started, checks its class and builds it so the test can go on with
 * it.
 */
package com.bridara.worker.module.my.ui.activity;

import static com.bridara.worker.tools.Ui.tapRow;
import static com.bridara.worker.tools.Ui.layOut;
import static com.bridara.worker.tools.Ui.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.module.my.withdraw.activity.PaymentDetailsAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test method.
     */
    @Rule
    public ServerRule stub = new ServerRule();

    /** Me → 账单: the server's bills by month; the kind pop-up narrows them; a bill opens its details; the chart tab. */
    @Test
    public void theBillsShowTheServersMonthsKindsAndDetails() {
        BillActivity bills = openBills();
        // the first page: the 5 newest of the technician's bills, under their month headers
        UiWait.awaitEquals(5, () -> rows(bills, R.id.item_bill_tv_title));

        // The shadow application's latest pop-up window is taken to be the one this click showed.
        bills.findViewById(R.id.bill_ll_billclassify).performClick();
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(kinds.isShowing());
        tapRow((RecyclerView) kinds.getContentView().findViewById(R.id.pop_billclassify_recyclerview), "晾衣架");
        // Waits up to 5 s for exactly one titled row, so the texts read below come from the
        // filtered list and not the first page.
        UiWait.until(() -> rows(bills, R.id.item_bill_tv_title) == 1, 5000);
        RecyclerView list = bills.findViewById(R.id.recycler_views);
        UiWait.awaitEquals("工单收入-晾衣架", () -> shown(list, R.id.item_bill_tv_title));
        assertEquals("+¥3880.00", shown(list, R.id.details_item_amount));
        assertEquals("总收入¥3880.00", shown(list, R.id.total_in));

        find(list, R.id.details_item_r).performClick();
        // next fails unless the tap started PaymentDetailsAc, and the built screen is what the
        // checks below read.
        PaymentDetailsAc details = next(bills, PaymentDetailsAc.class);
        UiWait.awaitEquals("+¥3880.00", () -> ((TextView) details.findViewById(R.id.paymentdetails_tv_money)).getText().toString());
        // The order number gets its own wait, separate from the amount, before it is asserted.
        UiWait.until(() -> findText(details.getWindow().getDecorView(), "S2024030") != null, 5000);
        assertNotNull(findText(details.getWindow().getDecorView(), "S2024030")); // 工单号

        bills.findViewById(R.id.bill_ll_statistics).performClick();
        assertEquals(View.VISIBLE, bills.findViewById(R.id.bill_include_statis).getVisibility());
        // Waits until the statistics reply has filled the legend with three rows.
        UiWait.awaitEquals(3, () -> ((ListView) bills.findViewById(R.id.home_pielv)).getAdapter().getCount());
        // each row's share is its orders' share of the chart's orders
        ListView legend = bills.findViewById(R.id.home_pielv);
        String[] keys = new String[3];
        int[] orders = new int[3], shares = new int[3];
        for (int i = 0; i < 3; i++) {
            // getView with a null convertView builds each legend row afresh, so rows off screen
            // can be read too.
            View row = legend.getAdapter().getView(i, null, legend);
            keys[i] = shown(row, R.id.item_pie_legend_tv_key);
            // The order count is every digit in the key text joined in order, so a key whose only
            // digits are 12 gives 12.
            orders[i] = Integer.parseInt(keys[i].replaceAll("\\D", ""));
            shares[i] = Integer.parseInt(shown(row, R.id.item_pie_legend_tv_label).replace("%", ""));
        }
        for (int i = 0; i < 3; i++) {
            // Each share must lie within 1 point of its exact percentage. With 1, 1 and 1 orders
            // each exact share is 33.33, so labels 33, 33 and 34 pass here and also total 100
            // below.
            assertEquals(keys[i], 100f * orders[i] / (orders[0] + orders[1] + orders[2]), shares[i], 1);
        }
        assertEquals(100, shares[0] + shares[1] + shares[2]);
    }

    /** The type pop-up, then a kind with no such bills, then the date pop-up from the empty view. */
    @Test
    public void theTypeKindAndDateFiltersNarrowTheList() {
        BillActivity bills = openBills();
        bills.findViewById(R.id.bill_ll_billfilter).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow((RecyclerView) types.getContentView().findViewById(R.id.pop_billfilter_recyclerview), "退款");
        // With type 退款 only one bill remains, and its amount is checked once the list shows it.
        UiWait.until(() -> rows(bills, R.id.item_bill_tv_title) == 1, 5000);
        RecyclerView list = bills.findViewById(R.id.recycler_views);
        UiWait.awaitEquals("+¥30.00", () -> shown(list, R.id.details_item_amount));

        bills.findViewById(R.id.bill_ll_billclassify).performClick();
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow((RecyclerView) kinds.getContentView().findViewById(R.id.pop_billclassify_recyclerview), "窗帘");
        // With 退款 still set, the kind 窗帘 leaves no rows, so the empty view with its date link
        // appears.
        UiWait.until(() -> rows(bills, R.id.item_bill_tv_title) == 0, 5000);

        findText(list, "选择其他日期").performClick();
        PopupWindow dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A ten-day range, 95 to 85 days back. The expected message prints both ends with
        // LocalDate.toString, which is the ISO year-month-day form.
        LocalDate from = LocalDate.now().minusDays(95), to = LocalDate.now().minusDays(85);
        pick(dates.getContentView().findViewById(R.id.bill_date_pop_tv_start), from);
        pick(dates.getContentView().findViewById(R.id.bill_date_pop_tv_stop), to);
        findText(dates.getContentView(), "完成").performClick();
        UiWait.awaitEquals("没有找到" + from + " 至 " + to + "的相关记录", () -> shown(list, R.id.no_data_bill_tv_nodata));

        // every type again: in that range, of kind 窗帘, the penalty; then every kind: a withdrawal too
        bills.findViewById(R.id.bill_ll_billfilter).performClick();
        // Reuses the type pop-up fetched at the start of this test rather than asking for the
        // latest window.
        tapRow((RecyclerView) types.getContentView().findViewById(R.id.pop_billfilter_recyclerview), "全部");
        // Clearing the type while the kind and the dates stay set leaves one bill, the penalty
        // checked next.
        UiWait.until(() -> rows(bills, R.id.item_bill_tv_title) == 1, 5000);
        UiWait.awaitEquals("处罚-窗帘", () -> shown(list, R.id.item_bill_tv_title));
        assertEquals("-¥50.00", shown(list, R.id.details_item_amount));
        bills.findViewById(R.id.bill_ll_billclassify).performClick();
        tapRow((RecyclerView) kinds.getContentView().findViewById(R.id.pop_billclassify_recyclerview), "全部");
        // Clearing the kind as well brings the withdrawal into the same range, so there are two
        // rows.
        UiWait.until(() -> rows(bills, R.id.item_bill_tv_title) == 2, 5000);
        assertNotNull(findText(list, "-¥3000.00"));
    }

    /**
     * Logs in through Screens and opens Me, then waits for the amount that shows Me's data has
     * arrived. It taps 账单 and returns the bill screen once that screen has rows and both pop-up
     * fields are set, with a 10 s limit for the fields.
     */
    private BillActivity openBills() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        main.findViewById(R.id.main_piple_me).performClick();
        UiWait.until(() -> findText(main.findViewById(R.id.container), "¥1600.50") != null, 5000);
        tapRow((RecyclerView) main.findViewById(R.id.my_recyclerview), "账单");
        BillActivity bills = next(main, BillActivity.class);
        UiWait.until(() -> rows(bills, R.id.item_bill_tv_title) > 0, 5000);
        // the type and kind pop-ups are built from their own replies; a tap before them finds none
        UiWait.until(() -> ReflectionHelpers.getField(bills, "billFilterPopWindow") != null
                && ReflectionHelpers.getField(bills, "billClassifyPopWindow") != null, 10000);
        return bills;
    }

    /**
     * Opens the date dialog from a field, sets the day and confirms. DatePickerDialog months run 0
     * to 11, so month 3 becomes 2. The last wait's condition never holds, so it only pauses 100 ms
     * before the next step.
     */
    private static void pick(View field, LocalDate day) {
        field.performClick();
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, 2000);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiWait.until(() -> false, 100);
    }

    // ---- helpers -----------------------------------------------------------------------------------


    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // peek waits without taking the intent, then getNextStartedActivity takes it, so a later
        // call sees the following start. setup creates, starts and resumes the screen.
        UiWait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }



    /**
     * Counts only attached children that hold this id, after layOut. Rows without the id and rows
     * never laid out add nothing, and an empty list gives 0.
     */
    private static int rows(BillActivity bills, int id) {
        RecyclerView list = bills.findViewById(R.id.recycler_views);
        layOut(list);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(id) != null) n++;
        return n;
    }

    /**
     * find fails first when the id is missing. A view that is not a TextView throws
     * ClassCastException here.
     */
    private static String shown(View root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static View find(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        return v;
    }

    /**
     * Prints the view tree one line per view, with two spaces of indent per level. Ids not above
     * 0x7f000000, and lookups that throw, print an empty name.
     */
    private static void dump(View v, String indent) {
        String id = "";
        try { id = v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (RuntimeException e) { }
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

}
