/*
 * Checks the work-order tab and the home screen's status tiles against the test server. It covers
 * the count on each tab, each status page's list, two pages reloading at once, paging of the
 * all-orders page, and a tile opening its list. Pages are reached through the TabLayout and the
 * pager's adapter. Order ids are read from the BaseQuickAdapter's data rather than from views, and
 * every wait polls through UiWait. openOrdersTab() sets main, so it must run before the tab
 * helpers.
 */
package com.bridara.worker.module.workorder.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.module.home.ui.activity.HomeWorkOrderListAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The work-order tab: counts per status, one list per status, paging; the home tiles' lists. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderListTest {
    @Rule
    public ServerRule stub = new ServerRule();

    /**
     * Set by openOrdersTab() or by the home tile test.
     */
    private MainActivity main;


    @Test
    public void eachStatusTabShowsTheServersCountAndItsOrders() {
        openOrdersTab();
        // Tab 0 counts all 12 orders, which matches the 10 + 2 rows in the paging test.
        assertEquals("12", tabCount(0));
        assertEquals("2", tabCount(2));
        assertEquals("1", tabCount(9));

        showTab(0); // every tab hears every list reply: let the 全部 tab's own arrive first
        RecyclerView toBook = showTab(2);
        UiWait.awaitEquals(List.of("S2024002", "S2024003"), () -> orderIds(toBook));
        UiWait.awaitEquals("待预约", () -> rowText(toBook, 0, R.id.item_main_todayorderwork_tvworkstatus));
    }

    @Test
    public void twoStatusTabsPulledAtOnceEachShowTheirOwnOrders() {
        openOrdersTab();
        // The tabs are shown in turn, and each call waits for its own list to fill.
        RecyclerView toAccept = showTab(1), toBook = showTab(2);
        UiWait.awaitEquals(List.of("S2024001"), () -> orderIds(toAccept));
        UiWait.awaitEquals(List.of("S2024002", "S2024003"), () -> orderIds(toBook));

        // both tabs are pulled again before either reply is back: their rows go and each asks again
        for (int tab = 1; tab <= 2; tab++) {
            // Each page's rows are emptied through reflection, and its getListData is called with
            // its own bean. Both pages therefore ask again before either reply arrives.
            WorkStatusFragment page = page(tab);
            ((List<?>) ReflectionHelpers.getField(page, "list")).clear();
            ReflectionHelpers.callInstanceMethod(page, "getListData",
                    ClassParameter.from(MyWorkOrderBean.class, ReflectionHelpers.getField(page, "bean")));
        }
        // Passes only if each page ends up with its own rows and not the other page's.
        assertTrue(UiWait.until(() -> ids(toAccept).equals(List.of("S2024001"))
                && ids(toBook).equals(List.of("S2024002", "S2024003")), 5000));
    }

    @Test
    public void theAllTabLoadsTheNextPageWhenScrolledToItsEndAndThenHasNoMore() {
        openOrdersTab();
        RecyclerView all = showTab(0);
        // The first page holds 10 orders.
        UiWait.awaitEquals(10, () -> all.getAdapter().getItemCount());

        // Scrolling far past the end loads the next page, which adds the remaining 2 orders: 10 +
        // 2 = 12.
        all.scrollBy(0, 100000);
        UiWait.awaitEquals(12, () -> all.getAdapter().getItemCount());

        // A further scroll finds no more orders, so a toast appears and the count stays at 12.
        all.scrollBy(0, 100000);
        UiWait.awaitEquals("没有更多数据了", ShadowToast::getTextOfLatestToast);
        assertEquals(12, all.getAdapter().getItemCount());
    }

    @Test
    public void aHomeTileOpensTheListOfItsOrders() {
        main = Screens.loggedIn(MainActivity.class);
        RecyclerView tiles = main.findViewById(R.id.home_recyclerview_workstatus);
        UiWait.until(() -> tiles.getChildCount() > 0, 5000);
        tiles.getChildAt(0).performClick();
        // The tap's intent is only recorded, so the list screen is started from it here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeWorkOrderListAc.class.getName(), next.getComponent().getClassName());

        HomeWorkOrderListAc list = Screens.start(HomeWorkOrderListAc.class, next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list refreshes 100 ms after it opens
        TextView title = list.findViewById(R.id.todayorderwork_tv_title);
        UiWait.awaitEquals("待接单(1)", () -> title.getText().toString());
        UiWait.awaitEquals(List.of("S2024001"), () -> orderIds(list.findViewById(R.id.todayorderwork_recyclerview)));
    }

    private void openOrdersTab() {
        main = Screens.loggedIn(MainActivity.class);
        main.findViewById(R.id.main_piple_workorder).performClick();
        // The tab is ready once the layout shows all eleven status tabs.
        UiWait.until(() -> main.findViewById(R.id.tablayout) != null
                && ((TabLayout) main.findViewById(R.id.tablayout)).getTabCount() == 11, 5000);
    }

    private String tabCount(int index) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        ViewGroup custom = (ViewGroup) tabs.getTabAt(index).getCustomView();
        // The count is the second child of the tab's custom view.
        return ((TextView) custom.getChildAt(1)).getText().toString();
    }

    /** Selects a status tab as the user does and waits for its page to load. */
    private RecyclerView showTab(int index) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        tabs.getTabAt(index).select();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The page comes from the pager's adapter. Its list counts as ready once it has laid out
        // at least one row.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        RecyclerView list = page.findViewById(R.id.type_lv);
        UiWait.until(() -> list.getChildCount() > 0, 5000);
        return list;
    }

    private WorkStatusFragment page(int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return (WorkStatusFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The orders the list holds (rows below the screen's end are not laid out). */
    private static List<String> orderIds(RecyclerView list) {
        // Waits for one laid-out row, then reads all of the adapter's data, including rows that
        // are not laid out.
        UiWait.until(() -> list.getChildCount() > 0, 5000);
        return ids(list);
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each row is cast to the list bean, and its getId gives the order id that the tests
            // compare.
            ids.add(((OrderListBean.ListBean) row).getId());
        }
        return ids;
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // Reads a laid-out child; its index matches the adapter position only while the list is
        // scrolled to the top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
