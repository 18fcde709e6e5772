/*
 * Checks the home tab of the logged-in main screen against answers fetched straight from the
 * server. One test compares the dashboard figures: order tiles, timeliness rates and their
 * colours, the urgent-order dialog, the values saved to the session, the push alias and the
 * banner. The others toggle a time slot, open the tab for a technician without skills, and refresh
 * two day pages back to back. Expected values come from data, which posts to the base URL with the
 * session's token, so a login must come before any data call. The UI side is read through polling
 * waits, so replies that arrive late don't fail the checks.
 */
package com.bridara.worker.module.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.adapter.HomeWorkStatusAdapter;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.HomeWorkStatusBean;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.bridara.worker.widgets.ExigencyOrderDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void theDashboardShowsTheServersFigures() throws IOException {
        // Both conditions must hold before any figure is compared: the plan rate text ends in %
        // and the badge is visible.
        MainActivity main = Screens.loggedIn(MainActivity.class);
        View home = home(main).getView();
        TextView planRate = home.findViewById(R.id.head_main_tv_plandatetimelyrate);
        assertTrue(UiWait.until(() -> planRate.getText().toString().endsWith("%") && badge(home) == View.VISIBLE, 5000));

        // tiles: the server's counts of the technician's orders
        JsonObject n = data("/api/wom/m/workOrder/statisWomNum", "{}").getAsJsonObject();
        UiWait.awaitEquals(n.get("planNun").getAsInt(), () -> tiles(home).get("待预约"));
        Map<String, Integer> tiles = tiles(home);
        assertEquals(n.get("receiveNum").getAsInt(), (int) tiles.get("待接单"));
        assertEquals(n.get("reachNum").getAsInt(), (int) tiles.get("待上门"));
        assertEquals(n.get("failNum").getAsInt(), (int) tiles.get("预约失败"));
        // The overdue tile is the sum of three server counts. For example, oPlanNum 2, oReachNum 1
        // and oIdentifyNum 0 must show 3.
        assertEquals(n.get("oPlanNum").getAsInt() + n.get("oReachNum").getAsInt() + n.get("oIdentifyNum").getAsInt(),
                (int) tiles.get("超时工单"));
        // Requires a non-zero count so the comparisons above can't all pass with zeros on both
        // sides.
        assertTrue(tiles.get("待预约") > 0);

        // timeliness of the last seven days, as the server counts it
        String from = LocalDate.now().minusDays(7) + " 00:00:00", to = LocalDate.now().minusDays(1) + " 23:59:59";
        JsonObject quota = data("/api/wom/m/quota/findStatis", "{\"beginTime\":\"" + from + "\",\"endTime\":\"" + to + "\"}").getAsJsonObject();
        TextView identifyRate = home.findViewById(R.id.head_main_tv_hexiaotimelyrate);
        // Ratios arrive as fractions and are scaled to percent, then rounded for the label: 0.975
        // becomes 97.5 and is shown as 98%.
        float plan = quota.get("planRatio").getAsFloat() * 100, identify = quota.get("identifyRatio").getAsFloat() * 100;
        UiWait.awaitEquals(Math.round(plan) + "%", () -> planRate.getText().toString());
        UiWait.awaitEquals(Math.round(identify) + "%", () -> identifyRate.getText().toString());
        // green from 98% (booking) and 90% (verification) up, red below
        assertEquals(main.getResources().getColor(plan >= 98 ? R.color.msf_green : R.color.red), planRate.getCurrentTextColor());
        assertEquals(main.getResources().getColor(identify >= 90 ? R.color.msf_green : R.color.red), identifyRate.getCurrentTextColor());

        // urgent orders pop up in their dialog
        UiWait.until(() -> urgent() != null, 5000);
        ExigencyOrderDialog urgent = urgent();
        assertNotNull(urgent);
        // The title embeds how many important orders the server returns; five entries must give
        // 待办工单(5).
        assertEquals("待办工单(" + data("/api/wom/m/workOrder/findImportant", "{}").getAsJsonArray().size() + ")",
                ((TextView) urgent.findViewById(R.id.dialog_exigencyorder_tv_title)).getText().toString());

        // slot cap and technician stored for the other screens; the push alias is the technician id
        JsonObject me = data("/api/tech/m/technician/curr", "{}").getAsJsonObject();
        // Each check polls the session or the JPush alias until it equals the server's value, so
        // values saved after a late reply still pass.
        UiWait.awaitEquals(data("/api/admin/sys/config/getByKey/TIMIE_SLOT_MAX_PLAN_NUM", "{}").getAsJsonObject().get("configValue").getAsString(),
                () -> LasDApplication.getApp().getSession().get("sysordermaxnum"));
        UiWait.awaitEquals(me.get("technicianNo").getAsString(), () -> LasDApplication.getApp().getSession().get("tno"));
        UiWait.awaitEquals(me.get("id").getAsString(), JPushInterface::getAlias);

        // the banner shows the server's pictures; a tap opens its page
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.id_banner)).getChildAt(0);
        UiWait.awaitEquals(data("/api/admin/dict/find/tech_banner_imgs", "{}").getAsJsonArray().size(), () -> banner.getAdapter().getCount());
        urgent.dismiss();
        banner.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent the tap recorded. Its target must be WebViewAc,
        // with the page passed in the url extra.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewAc.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.site.example/h5/recommend.html", page.getStringExtra("url"));
    }

    @Test
    public void aFreeSlotTogglesBetweenFreeAndLeaveOnTheServer() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        GridView grid = home(main).getView().findViewById(R.id.plandate_lv);
        assertTrue(UiWait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000));
        // free is the first slot whose mark contains 空 and booked the first whose mark contains 单.
        // slot throws if either is missing.
        int free = slot(grid, "空"), booked = slot(grid, "单");

        // Tapping a slot that holds an order must only produce this toast.
        tapSlot(grid, booked);
        UiWait.awaitEquals("当前时间段不能切换", ShadowToast::getTextOfLatestToast);

        tapSlot(grid, free);
        // Once the tap has been handled, the free slot's mark must read 假.
        assertTrue(UiWait.until(() -> status(grid, free).equals("假"), 5000));
        // what the server answers next: the technician opens the app again
        MainActivity again = Screens.start(MainActivity.class, new Intent(main, MainActivity.class));
        GridView grid2 = home(again).getView().findViewById(R.id.plandate_lv);
        assertTrue(UiWait.until(() -> grid2.getAdapter() != null && status(grid2, free).equals("假"), 5000));
        tapSlot(grid2, free);
        assertTrue(UiWait.until(() -> status(grid2, free).equals("空"), 5000));
    }

    @Test
    public void theHomeTabShowsForANewTechnicianWithNoSkillsYet() {
        // This test logs in with its own account instead of the default login that
        // Screens.loggedIn uses.
        MainActivity main = Screens.start(MainActivity.class, Screens.logIn(Screens.launch(), "13600000003", "123456"));
        HomeFragment home = home(main);
        // the server's ability reply: no categories yet
        assertTrue(UiWait.until(() -> ReflectionHelpers.getField(home, "techAbilityBean") != null, 5000));
        assertTrue(home.isVisible());
        // what a reply handler throws, the bus logs as an error and drops
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("EventBus")) assertTrue(l.msg, l.type < Log.ERROR);
    }

    @Test
    public void twoDayTabsLoadingAtOnceEachShowTheirOwnDaysOrders() throws IOException {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        // Day pages count only once their view exists, and they are taken in fragment-manager
        // order.
        assertTrue(UiWait.until(() -> dayPages(main).size() >= 2, 5000));
        HomeOrderFragment first = dayPages(main).get(0), second = dayPages(main).get(1);
        // Each page's expected ids come from the server for that page's own date range. The two
        // lists must differ, or the test couldn't tell the pages apart.
        List<String> firstDay = ownOrders(first), secondDay = ownOrders(second);
        assertFalse(secondDay.isEmpty());
        assertNotEquals(firstDay, secondDay);
        assertTrue(UiWait.until(() -> ids(first).equals(firstDay), 5000));

        // the first day is pulled again and the user moves on before its reply is back
        ReflectionHelpers.callInstanceMethod(first, "refreshData");
        ReflectionHelpers.callInstanceMethod(second, "refreshData");
        assertTrue(UiWait.until(() -> ids(first).equals(firstDay) && ids(second).equals(secondDay), 5000));
    }

    /** The first of today's slots whose mark contains the text. */
    private static int slot(GridView grid, String mark) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // contains rather than equals, so a mark with extra text around it still matches.
            if (status(grid, i).contains(mark)) return i;
        }
        throw new AssertionError("no slot marked " + mark);
    }

    private static String status(GridView grid, int i) {
        // Asks the adapter for a fresh row view, without a recycled one. The text therefore
        // reflects the adapter's current data, even for rows not laid out.
        View v = grid.getAdapter().getView(i, null, grid);
        return ((TextView) v.findViewById(R.id.item_plantime_tv_status)).getText().toString();
    }

    private static void tapSlot(GridView grid, int i) {
        // The index is passed as both position and id. The wait's condition is never true, so it
        // only lets up to 300 ms pass for the click's work.
        grid.performItemClick(grid.getChildAt(i), i, i);
        UiWait.until(() -> false, 300);
    }

    /** The home tiles' counts by title. */
    private static Map<String, Integer> tiles(View home) {
        // If two tiles share a title, only the last one's count is kept.
        Map<String, Integer> tiles = new HashMap<>();
        for (HomeWorkStatusBean t : ((HomeWorkStatusAdapter) ((RecyclerView) home.findViewById(R.id.home_recyclerview_workstatus)).getAdapter()).getData()) {
            tiles.put(t.getTitle(), t.getNum());
        }
        return tiles;
    }

    private static ExigencyOrderDialog urgent() {
        // Returns the first ExigencyOrderDialog that is still showing among the dialogs
        // Robolectric recorded, or null. isShowing skips dismissed dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ExigencyOrderDialog && d.isShowing()) return (ExigencyOrderDialog) d;
        }
        return null;
    }

    private static int badge(View home) {
        return home.findViewById(R.id.head_main_tv_noticesize).getVisibility();
    }

    private static List<HomeOrderFragment> dayPages(MainActivity main) {
        List<HomeOrderFragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Pages without a view are left out, so the list grows as the pager creates pages.
            if (f instanceof HomeOrderFragment && f.getView() != null) pages.add((HomeOrderFragment) f);
        }
        return pages;
    }

    private static List<String> ids(HomeOrderFragment page) {
        List<String> ids = new ArrayList<>();
        // Ids are kept in adapter order, so comparing two lists checks both content and order.
        for (OrderListBean.ListBean o : ((ToDayOrderWorkAdapter) ((RecyclerView) page.getView().findViewById(R.id.type_lv)).getAdapter()).getData()) {
            ids.add(o.getId());
        }
        return ids;
    }

    /** The server's first page of orders for the page's day. */
    private static List<String> ownOrders(HomeOrderFragment page) throws IOException {
        // Rebuilds the page's query: page 1, seven orders, bounded by the from and to dates of the
        // bean read from the page by reflection.
        MyWorkOrderBean day = ReflectionHelpers.getField(page, "bean");
        JsonObject q = new JsonObject();
        q.addProperty("pageNum", 1);
        q.addProperty("pageSize", 7);
        q.addProperty("beginTime", day.getFrom_date());
        q.addProperty("endTime", day.getTo_date());
        List<String> ids = new ArrayList<>();
        for (JsonElement o : data("/api/wom/m/workOrder/find", q.toString()).getAsJsonObject().getAsJsonArray("list")) {
            ids.add(o.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    /** The server's own answer (data) to a POST, asked with the technician's token. */
    private static JsonElement data(String path, String body) throws IOException {
        // The base URL comes from the bridara.base.url system property, and the token from the
        // session's newApiAuthorization. The body is parsed and its data member returned.
        // Try-with-resources closes the response.
        Request request = new Request.Builder().url(System.getProperty("bridara.base.url") + path)
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
        }
    }
}
