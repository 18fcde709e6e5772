/*
 * Checks that the Me tab shows the technician's and account's figures as the server reports them,
 * and that each entry on it opens its screen. The expected values come from data, which posts to
 * the base URL given as a system property with the same session token the app holds, so the test
 * fixes no figures of its own. opens clicks an entry, checks the started intent's class, builds
 * that screen, and fails if the screen is finishing after half a second.
 */
package com.bridara.worker.module.my.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.module.home.ui.activity.HomeWorkOrderListAc;
import com.bridara.worker.module.my.personalinfo.activity.PersonalDataAc111;
import com.bridara.worker.module.my.team.activity.TeamAc;
import com.bridara.worker.module.my.ui.activity.BillActivity;
import com.bridara.worker.module.my.ui.activity.HelpAc;
import com.bridara.worker.module.my.ui.activity.MyMaterialAc;
import com.bridara.worker.module.my.ui.activity.SetAc;
import com.bridara.worker.module.my.withdraw.activity.DepositAc;
import com.bridara.worker.module.my.withdraw.activity.WithdrawAc;
import com.bridara.worker.module.my.withdraw.pay.activity.SetPayMethodAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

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

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public ServerRule stub = new ServerRule();

    @Test
    public void theMeTabShowsTheTechnicianAndAccountAndOpensEachEntry() throws IOException {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        UiWait.until(() -> !LasDApplication.getApp().getSession().get("tno").isEmpty(), 5000);
        main.findViewById(R.id.main_piple_me).performClick();
        UiWait.until(() -> main.findViewById(R.id.my_tv_withdraw) != null, 5000);
        // Reads views from the fragment's own view, so the ids are looked up in the Me tab.
        View me = fragment(main).getView();
        // Both replies are fetched only once the tab is open, using the token the app stored at
        // login.
        JsonObject tech = data("/api/tech/m/technician/detail"), account = data("/api/tech/m/account/loadAccount");
        TextView money = me.findViewById(R.id.my_tv_withdraw);

        UiWait.awaitEquals(tech.get("name").getAsString(), () -> text(me, R.id.me_tv_name));
        UiWait.awaitEquals("技师编号：" + tech.get("technicianNo").getAsString(), () -> text(me, R.id.my_tv_t_id));
        UiWait.awaitEquals(tech.get("endNum").getAsInt() + "单", () -> text(me, R.id.my_tv_daihuifang));
        // Only the ending is fixed, so any leading text on that line is allowed.
        assertTrue(UiWait.until(() -> text(me, R.id.me_tv_join_jiedan).endsWith("共接单" + tech.get("totalNum").getAsInt() + "笔"), 5000));
        UiWait.awaitEquals(View.VISIBLE, () -> me.findViewById(R.id.me_ll_personalinfo).getVisibility());
        // The amount shown is balance plus coolingMoney to two places, so 1200.00 and 80.50 give
        // ¥1280.50.
        UiWait.awaitEquals(String.format("¥%.2f", account.get("balance").getAsDouble() + account.get("coolingMoney").getAsDouble()),
                () -> money.getText().toString());
        UiWait.awaitEquals(String.format("¥%.2f", account.get("depositMoney").getAsDouble()),
                () -> text(me, R.id.me_tv_quality_retention_money));

        opens(main, me.findViewById(R.id.me_ll_personalinfo), PersonalDataAc111.class);
        opens(main, me.findViewById(R.id.me_ll_mymoney), WithdrawAc.class);
        opens(main, me.findViewById(R.id.me_ll_deposit), DepositAc.class);
        opens(main, me.findViewById(R.id.me_ll_dhf), HomeWorkOrderListAc.class);
        RecyclerView options = me.findViewById(R.id.my_recyclerview);
        // Adapter positions 0 to 5 must open these screens in this order. Each position must be
        // laid out, because findViewHolderForAdapterPosition returns null for a position with no
        // view.
        Class<?>[] screens = {BillActivity.class, TeamAc.class, SetPayMethodAc.class, MyMaterialAc.class, HelpAc.class, SetAc.class};
        for (int i = 0; i < screens.length; i++) {
            opens(main, options.findViewHolderForAdapterPosition(i).itemView, screens[i]);
        }
    }

    /** Tapping the entry starts this screen, and the screen opens. */
    private static void opens(MainActivity main, View entry, Class<?> screen) {
        entry.performClick();
        UiWait.until(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A missing intent fails as a name mismatch against null rather than with a
        // NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity opened = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        // The 500 ms pause gives a screen that closes itself on load time to do so before the
        // check.
        UiWait.until(() -> false, 500);
        assertFalse(screen.getSimpleName() + " closed at once", opened.isFinishing());
        // Finishing it keeps it from staying open while the later entries are tried.
        opened.finish();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first MyFragment among the support fragments, or fails with an AssertionError if
     * none is attached.
     */
    private static MyFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no MyFragment");
    }

    /** The server's own answer (data) to a POST, asked with the technician's token. */
    private static JsonObject data(String path) throws IOException {
        // Posts an empty JSON object and returns the data object of the reply. try-with-resources
        // closes the response.
        Request request = new Request.Builder().url(System.getProperty("bridara.base.url") + path)
                .header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
