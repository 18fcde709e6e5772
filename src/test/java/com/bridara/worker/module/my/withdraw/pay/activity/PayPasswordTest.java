/*
 * Tests the pay-method screens under Robolectric with the stub server. One test changes the Alipay
 * payout account behind the pay password, then changes the pay password with an SMS code. The
 * other sends a wrong SMS code. The codes are read from the stub's record of sent codes.
 * openPayMethods reaches the pay-method list from Me, next, back and reopen build, tear down and
 * resume screens through the controllers kept in screens, and type enters a password on the
 * keyboard screen.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.layOut;
import static com.bridara.worker.tools.Ui.findText;
import static com.bridara.worker.tools.Ui.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    @Rule
    public ServerRule stub = new ServerRule();

    /**
     * Me → 支付方式: the Alipay payout account is changed behind the pay password, then the pay
     * password itself with an SMS code; afterwards the keyboard takes the new password only.
     */
    @Test
    public void thePayoutAccountAndThePayPasswordAreChanged() {
        SetPayMethodAc methods = openPayMethods();
        tapRow(methods.findViewById(R.id.setpaymethod_rv), "支付宝 王建国");
        PayAccountInFoAc account = next(methods, PayAccountInFoAc.class);
        // The account screen shows the current account before it is changed.
        UiWait.awaitEquals("13912345678", () -> text(account, R.id.paymentaccountinfo_tv_user));
        click(account.findViewById(R.id.paymentaccountinfo_btn));
        KeyBoardAc keyboard = next(account, KeyBoardAc.class);
        // The right pay password opens the edit screen straight from the keyboard.
        type(keyboard, "246810");
        UpdatePayAccountInFoAc update = next(keyboard, UpdatePayAccountInFoAc.class);
        ((EditText) update.findViewById(R.id.updatepaymentaccount_edaccount)).setText("13800001111");
        ((EditText) update.findViewById(R.id.updatepaymentaccount_edname)).setText("王建国");
        click(update.findViewById(R.id.updatepaymentaccount_btn));
        UiWait.awaitEquals("修改成功", ShadowToast::getTextOfLatestToast);
        // Leaving the account screen returns to the pay-method list; reopen then runs it through
        // stop and restart so that it reloads its accounts.
        back(account);
        RecyclerView accounts = reopen(methods).findViewById(R.id.setpaymethod_rv);
        UiWait.until(() -> findText(accounts, "13800001111 支付宝") != null, 5000);
        assertNotNull(findText(accounts, "13800001111 支付宝"));
        // The new account replaces the old one instead of adding a row.
        assertNull(findText(accounts, "13912345678 支付宝"));

        click(methods.findViewById(R.id.setpaymethod_ll_paypwd));
        PayPwdInFoAc info = next(methods, PayPwdInFoAc.class);
        click(info.findViewById(R.id.paypwdinfo_btn));
        KeyBoardAc check = next(info, KeyBoardAc.class);
        type(check, "246810");
        SetPayPwdAc set = next(check, SetPayPwdAc.class);
        click(set.findViewById(R.id.setpaypwd_tv_getyzm));
        // The stub server keeps the code it sent for this phone and purpose; the test polls until
        // one exists, then types it into the form.
        UiWait.until(() -> stub.server.lastCode(Screens.PHONE, "SMS_PAY_CODE") != null, 5000);
        ((EditText) set.findViewById(R.id.setpaypwd_ed_yzm)).setText(stub.server.lastCode(Screens.PHONE, "SMS_PAY_CODE"));
        ((EditText) set.findViewById(R.id.setpaypwd_ed_pwd1)).setText("135790");
        ((EditText) set.findViewById(R.id.setpaypwd_ed_pwd2)).setText("135790");
        click(set.findViewById(R.id.setpaypwd_btn));
        SetPayPwdOkAc ok = next(set, SetPayPwdOkAc.class);
        // Success closes the form and opens the done screen.
        assertTrue(set.isFinishing());

        // Backing out of the done screen and the checking keyboard leaves info on top, so its
        // button can be tapped again.
        back(ok);
        back(check);
        click(info.findViewById(R.id.paypwdinfo_btn));
        KeyBoardAc old = next(info, KeyBoardAc.class);
        type(old, "246810");
        // The old password is now refused and the keyboard stays open; typing the new one on the
        // same keyboard then opens the form.
        UiWait.awaitEquals("支付密码错误", ShadowToast::getTextOfLatestToast);
        type(old, "135790");
        next(old, SetPayPwdAc.class);
    }

    /** A wrong SMS code is refused with the server's message, and the old pay password stays. */
    @Test
    public void aWrongSmsCodeLeavesThePayPasswordAsItWas() {
        SetPayMethodAc methods = openPayMethods();
        click(methods.findViewById(R.id.setpaymethod_ll_paypwd));
        PayPwdInFoAc info = next(methods, PayPwdInFoAc.class);
        click(info.findViewById(R.id.paypwdinfo_btn));
        KeyBoardAc check = next(info, KeyBoardAc.class);
        type(check, "246810");
        SetPayPwdAc set = next(check, SetPayPwdAc.class);
        click(set.findViewById(R.id.setpaypwd_tv_getyzm));
        UiWait.until(() -> stub.server.lastCode(Screens.PHONE, "SMS_PAY_CODE") != null, 5000);
        // Picks a code that surely differs from the one sent: "111111" when the real code is
        // "000000", and "000000" otherwise.
        String wrong = stub.server.lastCode(Screens.PHONE, "SMS_PAY_CODE").equals("000000") ? "111111" : "000000";
        ((EditText) set.findViewById(R.id.setpaypwd_ed_yzm)).setText(wrong);
        ((EditText) set.findViewById(R.id.setpaypwd_ed_pwd1)).setText("135790");
        ((EditText) set.findViewById(R.id.setpaypwd_ed_pwd2)).setText("135790");
        click(set.findViewById(R.id.setpaypwd_btn));
        UiWait.awaitEquals("验证码错误或已过期", ShadowToast::getTextOfLatestToast);
        // The refusal keeps the form open and starts nothing.
        assertNull(shadowOf(set).peekNextStartedActivity());

        back(set);
        back(check);
        click(info.findViewById(R.id.paypwdinfo_btn));
        // The unchanged old password still opens the form.
        type(next(info, KeyBoardAc.class), "246810");
        next(info, SetPayPwdAc.class);
    }

    /**
     * Logs in, opens Me and waits for the ¥1600.50 wallet total so that Me has loaded. It then
     * taps the 支付方式 row and waits until the list shows the Alipay account row.
     */
    private SetPayMethodAc openPayMethods() {
        MainActivity main = Screens.loggedIn(MainActivity.class);
        click(main.findViewById(R.id.main_piple_me));
        UiWait.until(() -> findText(main.findViewById(R.id.container), "¥1600.50") != null, 5000);
        tapRow(main.findViewById(R.id.my_recyclerview), "支付方式");
        SetPayMethodAc methods = next(main, SetPayMethodAc.class);
        UiWait.until(() -> findText(methods.findViewById(R.id.setpaymethod_rv), "支付宝 王建国") != null, 5000);
        return methods;
    }

    /** The pay-method screen as the user finds it again (it reloads its accounts). */
    private SetPayMethodAc reopen(SetPayMethodAc methods) {
        // Stopping, then restarting and resuming, runs onRestart and onResume on the same
        // instance, as when a user comes back to the screen.
        screens.get(methods).pause().stop().restart().resume();
        return methods;
    }

    /**
     * Enters the password in the keyboard's field and confirms; the caller checks what opens next.
     */
    private static void type(KeyBoardAc keyboard, String password) {
        ((EditText) keyboard.findViewById(R.id.tpwd)).setText(password);
        click(keyboard.findViewById(R.id.keyboard_btn));
    }

    // ---- helpers -----------------------------------------------------------------------------------


    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Opens the screen that from started; screens the app has finished are destroyed first. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        UiWait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Screens the app has finished are paused, stopped, destroyed and dropped before the new
        // screen is built.
        screens.entrySet().removeIf(e -> {
            if (e.getKey().isFinishing()) e.getValue().pause().stop().destroy();
            return e.getKey().isFinishing();
        });
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        screens.put(c.get(), c);
        // The condition is never true, so this is a plain 200 ms pause after the new screen is up.
        UiWait.until(() -> false, 200);
        return c.get();
    }

    /** The user leaves a screen with the back key. */
    private void back(Activity a) {
        a.finish();
        // remove drops the controller, so next will not tear the screen down a second time. For a
        // screen not opened through next, remove returns null and the chained call throws a
        // NullPointerException.
        screens.remove(a).pause().stop().destroy();
    }


    /** Taps the row of a list that shows text, scrolling the list to it. */
    private static void tapRow(RecyclerView list, String text) {
        // Walks every adapter position, scrolling it into view and laying the list out, then
        // checks every attached row; a row that is already visible therefore matches on the first
        // pass.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // findText searches one row's views for the text, and the first row that matches
                // is clicked.
                if (findText(list.getChildAt(i), text) != null) {
                    list.getChildAt(i).performClick();
                    // Gives the click 100 ms to take effect before returning.
                    UiWait.until(() -> false, 100);
                    return;
                }
            }
        }
        // No row in the whole adapter showed the text.
        throw new AssertionError("no row shows " + text);
    }



}
