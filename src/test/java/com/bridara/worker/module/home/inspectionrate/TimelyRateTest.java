/*
 * Opens the on-time-rate screen from the home tab of a logged-in main screen, picks the current
 * month and then the first quarter, and checks what the screen shows. The shown ratio and list
 * sizes are compared with the server's own statistics for the same range, fetched over OkHttp with
 * the session token. The intents the screens start are caught through the shadow and launched with
 * Screens.start. The test ends on the rule screen.
 */
package com.bridara.worker.module.home.inspectionrate;

import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;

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

@RunWith(RobolectricTestRunner.class)
public class TimelyRateTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void theLateListsFollowThePickedMonthAndQuarter() throws IOException {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        tap(main, R.id.main_click_ll_yuyuelv);
        // Launching with the caught intent passes its extras, such as the title, on to the rate
        // screen.
        ThreeTimelyRateAc rate = Screens.start(ThreeTimelyRateAc.class, next(main, ThreeTimelyRateAc.class));
        assertEquals("预约不及时列表", rate.getIntent().getStringExtra("title"));
        TextView planRate = rate.findViewById(R.id.threetimelyrate_plandate_list_timelyrate);
        // The ratio reads as dashes until the first statistics arrive, so that change shows the
        // screen has loaded.
        assertTrue(UiWait.until(() -> !planRate.getText().toString().equals("--"), 5000));

        // this month, from the month picker
        tap(rate, R.id.threetimelyrate_ll_month);
        // The picker is confirmed with its default, which has to be the current month.
        confirmPicker();
        YearMonth month = YearMonth.now();
        UiWait.awaitEquals(month.toString(), () -> text(rate, R.id.threetimelyrate_tv_month));
        // The range covers the whole month: for a 30-day month, day 1 at 00:00:00 through day 30
        // at 23:59:59.
        JsonObject data = data(month.atDay(1) + " 00:00:00", month.atEndOfMonth() + " 23:59:59");
        assertTrue(UiWait.until(() -> planRate.getText().toString().equals(percent(data, "planRatio")), 5000));
        RecyclerView list = rate.findViewById(R.id.threetimelyrate_recyclerview);
        // The plan list must hold exactly as many rows as the server's plan entries.
        UiWait.awaitEquals(data.getAsJsonArray("planDto").size(), () -> list.getAdapter().getItemCount());
        // The sign-in tab switches the same list over to the visit entries.
        tap(rate, R.id.threetimelyrate_tv_sginin);
        UiWait.awaitEquals(data.getAsJsonArray("visitDto").size(), () -> list.getAdapter().getItemCount());

        // the first quarter of this year, from the options picker
        tap(rate, R.id.threetimelyrate_ll_quarter);
        // Confirming the quarter picker's default has to select the first quarter of this year.
        confirmPicker();
        int year = LocalDate.now().getYear();
        UiWait.awaitEquals(year + "年第1个季度", () -> text(rate, R.id.threetimelyrate_tv_quarter));
        UiWait.awaitEquals(year + "-01-01 至 " + year + "-03-31", () -> text(rate, R.id.threetimelyrate_tvyearmonth));

        tap(rate, R.id.threetimelyrate_tvrule);
        TimeRateRuleAc rule = Screens.start(TimeRateRuleAc.class, next(rate, TimeRateRuleAc.class));
        assertTrue(UiWait.until(() -> text(rule, R.id.timelyraterule_tv_jishilv).endsWith("98%"), 5000));
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // The condition never holds, so this always waits the full 300 ms before the caller looks
        // again.
        UiWait.until(() -> false, 300);
    }

    private static String percent(JsonObject data, String ratio) {
        String r = data.getAsJsonObject("statisDto").get(ratio).getAsString();
        // An empty ratio shows the no-data text. Otherwise it is scaled by 100 and rounded:
        // "0.987" gives 98.7, shown as "99%".
        return r.isEmpty() ? "暂无数据" : Math.round(Float.parseFloat(r) * 100) + "%";
    }

    /** Taps 确定 on the picker that is showing. */
    private static void confirmPicker() {
        // The latest dialog must be the picker just opened and still showing.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The confirm button is found by its text inside the dialog's view tree.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        UiWait.until(() -> false, 300);
    }



    private static Intent next(Activity from, Class<?> expected) {
        // Waits without consuming anything, then pops the one start and checks it is for the
        // expected screen.
        UiWait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The server's own statistics with their late lists for the range, asked with the technician's token. */
    private static JsonObject data(String from, String to) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("bridara.base.url") + "/api/wom/m/quota/findStatisWithData")
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"beginTime\":\"" + from + "\",\"endTime\":\"" + to + "\"}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the data object is returned; the caller reads the statistics and both late
            // lists from it.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
