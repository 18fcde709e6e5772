/*
 * Drives the deposit screens end to end under Robolectric against the stub server that ServerRule
 * provides. The first test tops up one deposit from the wallet balance and withdraws another to
 * the payout account. The second follows an Alipay top-up through a failed payment, a waiting
 * order, the closing of that order and a paid retry. Both tests start with openDeposits, which
 * logs in, opens Me and stores the main screen in main so later steps can read the wallet total
 * there. Every move to another screen goes through next, which takes the intent the current screen
 * started, builds that activity and keeps its controller in screens so that finished screens can
 * be torn down.
 */
package com.bridara.worker.module.my.withdraw.activity;

import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.tapRow;
import static com.bridara.worker.tools.Ui.findText;
import static com.bridara.worker.tools.Ui.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.alipay.sdk.app.PayTask;
import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.module.my.withdraw.pay.activity.KeyBoardAc;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test; both tests expect the
     * same starting totals from it.
     */
    @Rule
    public ServerRule stub = new ServerRule();

    /**
     * Set by openDeposits and valid only after that call; the tests read it later to find the
     * wallet total shown on Me.
     */
    private MainActivity main;

    /**
     * Me → 押金: the 窗帘 deposit is topped up from the balance with the pay password, then the 电子门锁
     * deposit is withdrawn to the payout account; the totals follow the server's record.
     */
    @Test
    public void aTopUpFromTheBalanceAndAWithdrawalOfTheDeposit() {
        DepositAc deposits = openDeposits();
        // The deposits screen's starting total; the top-up below raises it to ¥1000.00 and the
        // withdrawal brings it back to ¥500.00.
        assertEquals("¥500.00", text(deposits, R.id.deposit_tv_total));

        DepositDetailAc curtain = openDeposit(deposits, "窗帘保证金");
        assertTrue(curtain.findViewById(R.id.deposit_detail_btn_topup).isEnabled());
        click(curtain.findViewById(R.id.deposit_detail_btn_topup));
        TopUpAc topUp = next(curtain, TopUpAc.class);
        assertEquals("¥500.00", text(topUp, R.id.topup_ed)); // the group's limit less what is paid
        click(topUp.findViewById(R.id.topup_btn)); // 余额支付 is chosen at first
        KeyBoardAc keyboard = next(topUp, KeyBoardAc.class);
        ((EditText) keyboard.findViewById(R.id.tpwd)).setText("246810");
        click(keyboard.findViewById(R.id.keyboard_btn));
        // until only waits, and after 5 s it gives up quietly; the assert that follows is what
        // fails the test if the toast never came.
        UiWait.until(() -> "余额充值成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("余额充值成功", ShadowToast.getTextOfLatestToast());
        // A successful balance payment closes the top-up screen, and next tears it down on the
        // following screen change.
        assertTrue(topUp.isFinishing());
        // The deposits screen updates while it stays open underneath: 500.00 + 500.00 = 1000.00.
        UiWait.until(() -> text(deposits, R.id.deposit_tv_total).equals("¥1000.00"), 5000);
        assertEquals("¥1000.00", text(deposits, R.id.deposit_tv_total));
        // the wallet paid it: 1280.50 − 500.00, plus 320.00 on the way
        UiWait.until(() -> findText(main.findViewById(R.id.container), "¥1100.50") != null, 5000);
        assertNotNull(findText(main.findViewById(R.id.container), "¥1100.50"));

        DepositDetailAc lock = openDeposit(deposits, "电子门锁保证金");
        // This deposit offers no top-up, but it can still show its records and be withdrawn.
        assertFalse(lock.findViewById(R.id.deposit_detail_btn_topup).isEnabled());
        click(lock.findViewById(R.id.deposit_detail_tv_flowrecord));
        DepositFlowRecordAc flow = next(lock, DepositFlowRecordAc.class);
        // These are this deposit's records from the server; openDeposit has already waited for the
        // detail screen to load them.
        assertNotNull(findText(flow.findViewById(R.id.deposit_flowrecord_recyclerview), "DR1001"));
        assertNotNull(findText(flow.findViewById(R.id.deposit_flowrecord_recyclerview), "已完成"));

        click(lock.findViewById(R.id.deposit_detail_btn_withdraw));
        InputMoneyAc input = next(lock, InputMoneyAc.class);
        // The payout account's name comes from the server, so the amount is read only once it
        // shows; the amount is prefilled with the whole 500.0 of this deposit.
        UiWait.until(() -> text(input, R.id.inputmoney1_tv_receivables_name).equals("13912345678"), 5000);
        assertEquals("500.0", text(input, R.id.inputmoney1_ed_receivables_withdrawmoney));
        click(input.findViewById(R.id.inputmoney1_btn));
        KeyBoardAc pay = next(input, KeyBoardAc.class);
        ((EditText) pay.findViewById(R.id.tpwd)).setText("246810");
        click(pay.findViewById(R.id.keyboard_btn));
        // The right pay password opens the success screen straight from the keyboard.
        TiXianOkAc done = next(pay, TiXianOkAc.class);
        assertEquals("500.0元", text(done, R.id.tixianok_tv_moeny));
        assertEquals("到账支付宝", text(done, R.id.tixianok_tv_accountstr));
        // Withdrawing 500.00 takes the total from 1000.00 back to 500.00.
        UiWait.until(() -> text(deposits, R.id.deposit_tv_total).equals("¥500.00"), 5000);
        assertEquals("¥500.00", text(deposits, R.id.deposit_tv_total));
    }

    /**
     * A top-up by Alipay that is not paid leaves the deposit as it was and waits for payment; paying
     * again answers the same order, and closing it leads to a new top-up. Once Alipay pays that one,
     * its notice books it: the deposit rises and no record waits.
     */
    @Test
    public void anAlipayTopUpCountsOnlyOncePaid() {
        DepositAc deposits = openDeposits();
        DepositDetailAc curtain = openDeposit(deposits, "窗帘保证金");
        click(curtain.findViewById(R.id.deposit_detail_btn_topup));
        TopUpAc topUp = next(curtain, TopUpAc.class);
        click(topUp.findViewById(R.id.topup_ll_zhifubao));
        click(topUp.findViewById(R.id.topup_btn));
        UiWait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The count is taken before the reload so that the wait below can tell a new dialog from
        // the ones already shown.
        int shown = ShadowDialog.getShownDialogs().size(); // each load that finds a deposit lacking asks for it
        click(deposits.findViewById(R.id.deposit_title)); // reload
        UiWait.until(() -> ShadowDialog.getShownDialogs().size() > shown, 5000);
        // The failed Alipay payment changed nothing: the deposit total and the wallet total of
        // ¥1600.50 are as they were at the start.
        assertEquals("¥500.00", text(deposits, R.id.deposit_tv_total));
        assertNotNull(findText(main.findViewById(R.id.container), "¥1600.50"));

        DepositDetailAc again = openDeposit(deposits, "窗帘保证金");
        click(again.findViewById(R.id.deposit_detail_btn_topup));
        // While an unpaid order is pending, the top-up button leads to that order instead of to a
        // new top-up screen.
        TobePaidAc waiting = next(again, TobePaidAc.class);
        assertEquals("￥500.0元", text(waiting, R.id.tobepaid_tv_money));
        // The condition is never true, so this call only lets 600 ms pass before the tap, so the
        // tap is not swallowed.
        UiWait.until(() -> false, 600); // one tap per 500 ms
        click(waiting.findViewById(R.id.tobepaid_tv_continue));
        // Requiring a count of two means this is a fresh failure toast from the repeated payment,
        // not the first one still showing.
        UiWait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2, 5000);
        assertEquals(2, ShadowToast.shownToastCount());

        UiWait.until(() -> false, 600);
        click(waiting.findViewById(R.id.tobepaid_tv_cancel));
        // Closing the order leads to a fresh top-up screen that asks for the full ¥500.00 again.
        TopUpAc fresh = next(waiting, TopUpAc.class);
        assertEquals("¥500.00", text(fresh, R.id.topup_ed));

        click(fresh.findViewById(R.id.topup_ll_zhifubao));
        // This is called before the tap because the tap creates the order; after it the test
        // expects 支付成功.
        PayTask.payNextOrder();
        click(fresh.findViewById(R.id.topup_btn));
        UiWait.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The paid order is booked only now: the total rises from 500.00 to 1000.00.
        UiWait.until(() -> text(deposits, R.id.deposit_tv_total).equals("¥1000.00"), 5000);
        assertEquals("¥1000.00", text(deposits, R.id.deposit_tv_total));
        DepositDetailAc paid = openDeposit(deposits, "窗帘保证金");
        assertFalse(paid.findViewById(R.id.deposit_detail_btn_topup).isEnabled());
        click(paid.findViewById(R.id.deposit_detail_tv_flowrecord));
        View records = next(paid, DepositFlowRecordAc.class).findViewById(R.id.deposit_flowrecord_recyclerview);
        // Both orders are listed, the closed one as 已关闭 and the paid one as 已完成, and none is left
        // 进行中.
        assertNotNull(findText(records, "已关闭"));
        assertNotNull(findText(records, "已完成"));
        assertNull(findText(records, "进行中"));
    }

    /**
     * Logs in, opens Me and waits for the wallet total of ¥1600.50 (1280.50 available plus 320.00
     * on the way), then opens the deposits screen.
     */
    private DepositAc openDeposits() {
        main = Screens.loggedIn(MainActivity.class);
        click(main.findViewById(R.id.main_piple_me));
        UiWait.until(() -> findText(main.findViewById(R.id.container), "¥1600.50") != null, 5000);
        click(main.findViewById(R.id.me_ll_deposit));
        DepositAc deposits = next(main, DepositAc.class);
        // The total text stays empty until the server answers.
        UiWait.until(() -> !text(deposits, R.id.deposit_tv_total).isEmpty(), 5000);
        return deposits;
    }

    /**
     * Opens the deposit group whose row shows group and checks the detail screen's title. It then
     * waits, by reflection, until the screen's flowRecordBean field is set, so that later steps
     * that open the flow records find them loaded.
     */
    private DepositDetailAc openDeposit(DepositAc deposits, String group) {
        tapRow(deposits.findViewById(R.id.deposit_recyclerview), group);
        DepositDetailAc detail = next(deposits, DepositDetailAc.class);
        assertEquals(group, text(detail, R.id.deposit_detail_tv_title));
        UiWait.until(() -> ReflectionHelpers.getField(detail, "flowRecordBean") != null, 5000); // its flow records
        return detail;
    }

    // ---- helpers -----------------------------------------------------------------------------------


    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Opens the screen that from started; screens the app has finished are destroyed first. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // Polls for up to 5 s because screens often start the next one only after a server reply.
        UiWait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        // getNextStartedActivity takes the intent off the queue, so the next call waits for a new
        // one; the peek above leaves it in place.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Screens the app has finished are paused, stopped and destroyed and then dropped from the
        // map, so their teardown runs before the new screen is built.
        screens.entrySet().removeIf(e -> {
            if (e.getKey().isFinishing()) e.getValue().pause().stop().destroy();
            return e.getKey().isFinishing();
        });
        // setup takes the new activity through create, start and resume with the app's own intent,
        // and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        screens.put(c.get(), c);
        return c.get();
    }





}
