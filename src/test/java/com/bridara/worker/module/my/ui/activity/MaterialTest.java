package com.bridara.worker.module.my.ui.activity;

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
        assertEquals("锁体 6068", text(row(stock, 1), R.id.item_lookmaterial_tv_one));
        assertEquals("2", text(row(stock, 1), R.id.item_lookmaterial_tv_two));

        MaterialApplyAc apply = next(mine, R.id.my_material_tv_apply, MaterialApplyAc.class);
        chooseTwoOfTheFirstSpecification(apply);
        ((EditText) apply.findViewById(R.id.mymaterial_ed_name)).setText("王建国");
        ((EditText) apply.findViewById(R.id.mymaterial_ed_phone)).setText("13912345678");
        ((EditText) apply.findViewById(R.id.mymaterial_ed_address)).setText("南京市玄武区北京东路1号");
        apply.findViewById(R.id.my_material_tv_submit).performClick();
        payWithPassword("246810");

        assertTrue(UiWait.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1210.50", server("/api/tech/m/account/loadAccount", "{}").getAsJsonObject().get("balance").getAsString());
        JsonElement first = server("/api/wom/m/material/findMaterialApplyRecording", "{}").getAsJsonArray().get(0);
        assertEquals("70.00", first.getAsJsonObject().get("totalPrice").getAsString());
        assertEquals(1, first.getAsJsonObject().get("payStatus").getAsInt());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in, opens the Me tab and taps the option with this title. */
    private static <T extends Activity> T openFromMe(String title, Class<T> cls) {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        main.findViewById(R.id.main_piple_me).performClick();
        UiWait.until(() -> false, 300);
        RecyclerView options = main.findViewById(R.id.my_recyclerview);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = row(options, i);
            if (title.equals(text(row, R.id.item_my_options_tv))) {
                row.performClick();
                break;
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return Screens.start(cls, next);
    }

    /** Taps a view and opens the screen it starts. */
    private static <T extends Activity> T next(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Screens.start(cls, next);
    }

    /** Waits for the list to show the row at this adapter position and returns it. */
    private static View row(RecyclerView list, int position) {
        assertTrue("row " + position, UiWait.until(() -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** On the apply screen: the first goods row (after the brand/type header) gets "＋" twice. */
    private static void chooseTwoOfTheFirstSpecification(MaterialApplyAc apply) {
        RecyclerView specs = apply.findViewById(R.id.mymaterial_gg_recy);
        View goods = row(specs, 1);
        goods.findViewById(R.id.shopcart_child_tv_add).performClick();
        goods.findViewById(R.id.shopcart_child_tv_add).performClick();
        assertEquals("2", text(goods, R.id.shopcart_child_tv_num));
    }

    /** Confirms 余额 in the pay-mode dialog and types the password on the PayPass dialog. */
    private static void payWithPassword(String password) {
        assertTrue(UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog, 5000));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiWait.until(() -> false, 100);
        Dialog pass = ShadowDialog.getLatestDialog();
        assertTrue(pass instanceof PayPassDialog);
        for (char c : password.toCharArray()) {
            tapText(((PayPassDialog) pass).getPayViewPass(), String.valueOf(c));
        }
    }

    private static boolean tapText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Asks the stand-in server directly, as the logged-in technician; returns data. */
    private JsonElement server(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + stub.server.port() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
