/*
 * Exercises the order-search drawer on the work-order tab against the test server. Each test logs
 * in, opens the drawer and fills the keyword, status, date or service-id fields. It then taps
 * confirm and starts the captured SearchAc intent. The result count is read from the results
 * screen's title and the order ids from its list. openDrawer() sets main, which the other helpers
 * read, so it must run first in each test.
 */
package com.bridara.worker.module.workorder.ui.activity;

import static com.bridara.worker.tools.Ui.orderIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.widgets.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Searching orders from the filter drawer of the work-order tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {
    @Rule
    public ServerRule stub = new ServerRule();

    /**
     * Null until openDrawer() sets it.
     */
    private MainActivity main;


    @Test
    public void aKeywordAndAStatusFindTheMatchingOrders() {
        openDrawer();
        ((EditText) main.findViewById(R.id.search_ed_content)).setText("陈女士");
        GridView statuses = main.findViewById(R.id.pop_workoder_screening_gr_workorderstatus);
        // getChildAt(2) is the third status cell. It is non-null only once the grid has laid out
        // its cells.
        statuses.performItemClick(statuses.getChildAt(2), 2, 0); // 待预约
        SearchAc results = search();

        // The count in the title proves the server returned exactly one match before the rows are
        // read.
        UiWait.awaitEquals("搜索结果(1)", () -> title(results));
        UiWait.awaitEquals(List.of("S2024003"), () -> orderIds(results.findViewById(R.id.search_lv)));
    }

    @Test
    public void aSearchThatFindsNothingShowsTheNoDataView() {
        openDrawer();
        ((EditText) main.findViewById(R.id.search_ed_content)).setText("没有这个客户");
        SearchAc results = search();

        UiWait.awaitEquals("搜索结果(0)", () -> title(results));
        RecyclerView list = results.findViewById(R.id.search_lv);
        assertTrue(orderIds(list).isEmpty());
        // The text is searched among the RecyclerView's own descendants, which is where the
        // adapter shows its empty view.
        assertTrue(UiWait.until(() -> hasText(list, "暂无数据"), 5000));
    }

    @Test
    public void aServiceIdWithADateRangeFindsOnlyThatOrder() {
        openDrawer();
        // A seven-day window ending today.
        pick(R.id.pop_workoder_screening_tv_startdate, LocalDate.now().minusDays(7));
        pick(R.id.pop_workoder_screening_tv_stopdate, LocalDate.now());
        ((EditText) main.findViewById(R.id.search_ed_serviceid)).setText("S2024007");
        SearchAc results = search();

        UiWait.awaitEquals("搜索结果(1)", () -> title(results));
        UiWait.awaitEquals(List.of("S2024007"), () -> orderIds(results.findViewById(R.id.search_lv)));
    }

    private void openDrawer() {
        main = Screens.loggedIn(MainActivity.class);
        main.findViewById(R.id.main_piple_workorder).performClick();
        // The tab's fragment attaches later, so the search button is looked up until it exists.
        UiWait.until(() -> main.findViewById(R.id.myworkorder_tv_search) != null, 3000);
        main.findViewById(R.id.myworkorder_tv_search).performClick();
        DrawerLayout drawer = main.findViewById(R.id.fragment_order_draw);
        // The fields are typed into only after the right panel reports that it is open.
        UiWait.until(() -> drawer.isDrawerOpen(main.findViewById(R.id.fragment_order_right)), 3000);
    }

    /** Taps 确定 in the drawer and opens the results screen it starts. */
    private SearchAc search() {
        main.findViewById(R.id.search_tv_ok).performClick();
        // peekNextStartedActivity waits without consuming the intent. getNextStartedActivity then
        // takes it, so a later search sees only its own launch.
        UiWait.until(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAc.class.getName(), next.getComponent().getClassName());
        return Screens.start(SearchAc.class, next);
    }

    /** Picks a day in the drawer's date field through its picker, as a user does. */
    private void pick(int field, LocalDate day) {
        main.findViewById(field).performClick();
        // Requiring a showing dialog keeps a dismissed picker from an earlier pick from being
        // reused.
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing(), 3000);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so getMonthValue() - 1 is passed.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows the day as yyyy-MM-dd, which is the form LocalDate.toString produces.
        UiWait.awaitEquals(day.toString(), () -> ((TextView) main.findViewById(field)).getText().toString());
    }

    private static String title(SearchAc screen) {
        return ((TitleView) screen.findViewById(R.id.title)).getTitle();
    }


    /**
     * Searches depth-first. A TextView whose text matches exactly counts only if it is shown (it
     * and every ancestor visible); a hidden match returns false, and the search moves on.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
