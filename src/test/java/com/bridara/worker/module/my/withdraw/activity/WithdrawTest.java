/*
 * Exercises withdrawals from the wallet under Robolectric with the stub server. One test picks a
 * bank card on the method screen, withdraws 200 and checks the balance on Me and the withdrawal
 * records. The other feeds the input screen amounts it must refuse, then hits the keyboard's own
 * cap and a wrong pay password, using a second seed technician. logInAndOpenMe logs in and waits
 * for the expected total on Me, and next and back build and tear down each screen through the
 * controllers kept in screens.
 */
package com.bridara.worker.module.my.withdraw.activity;

import static com.bridara.worker.tools.Ui.text;
import static com.bridara.worker.tools.Ui.tapRow;
import static com.bridara.worker.tools.Ui.findText;
import static com.bridara.worker.tools.Ui.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.module.my.withdraw.pay.activity.KeyBoardAc;
import com.bridara.worker.tools.Screens;
import com.bridara.worker.tools.ServerRule;
import com.bridara.worker.tools.UiWait;

import java.time.LocalDate;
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
public class WithdrawTest {
    @Rule
    public ServerRule stub = new ServerRule();

    /** Me → wallet → 提现 to the bank card with the pay password: the balance drops and the records show it. */
    @Test
    public void aWithdrawalToTheChosenCardLowersTheBalance() {
        // ¥1600.50 is the available 1280.50 plus the 320.00 still on the way, as the wallet screen
        // below shows.
        MainActivity main = logInAndOpenMe(Screens.PHONE, Screens.PASSWORD, "¥1600.50");
        click(main.findViewById(R.id.me_ll_mymoney));
        WithdrawAc wallet = next(main, WithdrawAc.class);
        UiWait.awaitEquals("¥1280.50", () -> text(wallet, R.id.withdraw_tv_canwithdraw));
        UiWait.awaitEquals("待入账金额：¥320.00", () -> text(wallet, R.id.withdraw_tv_coolingmoney));
        // The next entry date is today plus three days, compared in LocalDate's yyyy-MM-dd form.
        UiWait.awaitEquals("下个入账日期：" + LocalDate.now().plusDays(3), () -> text(wallet, R.id.withdraw_tv_date));

        click(wallet.findViewById(R.id.withdraw_btn));
        InputMoneyAc input = next(wallet, InputMoneyAc.class);
        UiWait.until(() -> text(input, R.id.inputmoney1_tv_receivables_name).equals("13912345678"), 5000);
        click(input.findViewById(R.id.inputmoney1_ll_choice_paymentmethod));
        // The request intent is peeked before next takes it off the queue, because receiveResult
        // needs it to match the method screen's answer to the request.
        Intent choose = shadowOf(input).peekNextStartedActivity();
        WithDrawMethodAc method = next(input, WithDrawMethodAc.class);
        tapRow(method.findViewById(R.id.withdrawmethoid_rv), "6222020200112233445 中国工商银行");
        // Robolectric does not pass results between activities that are built separately, so the
        // method screen's result code and intent are handed to the input screen by hand.
        shadowOf(input).receiveResult(choose, shadowOf(method).getResultCode(), shadowOf(method).getResultIntent());
        // The chosen card's bank now shows as the payout account.
        UiWait.awaitEquals("中国工商银行", () -> text(input, R.id.inputmoney1_tv_receivables_accountnumber));

        ((EditText) input.findViewById(R.id.inputmoney1_ed_receivables_withdrawmoney)).setText("200");
        click(input.findViewById(R.id.inputmoney1_btn));
        KeyBoardAc keyboard = next(input, KeyBoardAc.class);
        ((EditText) keyboard.findViewById(R.id.tpwd)).setText("246810");
        click(keyboard.findViewById(R.id.keyboard_btn));
        TiXianOkAc done = next(keyboard, TiXianOkAc.class);
        // The success screen shows the amount with one decimal: the typed "200" becomes 200.0元.
        UiWait.awaitEquals("200.0元", () -> text(done, R.id.tixianok_tv_moeny));
        UiWait.awaitEquals("到账银行卡", () -> text(done, R.id.tixianok_tv_accountstr));
        UiWait.awaitEquals("6222020200112233445", () -> text(done, R.id.tixianok_tv_accountnumber));

        // Me hears of the withdrawal and reloads the account: 1080.50 + 320.00 on the way
        UiWait.until(() -> findText(main.findViewById(R.id.container), "¥1400.50") != null, 5000);
        assertNotNull(findText(main.findViewById(R.id.container), "¥1400.50"));

        // The wallet screen is still open under the others, so its records button can be tapped
        // directly.
        click(wallet.findViewById(R.id.yi_withdraw_btn));
        WithDrawRecordAc records = next(wallet, WithDrawRecordAc.class);
        UiWait.awaitEquals("4", () -> text(records, R.id.withdrawrecord_tv_yijiesuan));
        UiWait.awaitEquals("2", () -> text(records, R.id.withdrawrecord_tv_daijiesuan)); // the new one and one in progress
        ListView list = records.findViewById(R.id.withdrawrecord_lv);
        UiWait.until(() -> list.getCount() > 0, 5000);
        // The row is built straight from the adapter, so the check does not depend on the ListView
        // having laid out its children.
        View first = list.getAdapter().getView(0, null, list);
        // The newest withdrawal comes first: 200.0, marked as not yet arrived.
        assertEquals("200.0", ((TextView) first.findViewById(R.id.item_earnings_tv_workordertype)).getText().toString());
        assertEquals("未到账", ((TextView) first.findViewById(R.id.item_earnings_tv_status)).getText().toString());
    }

    /**
     * The second seed technician has ¥5000.00 and a daily limit of ¥4000.00: the input screen refuses
     * a lone ".", more than the balance and more than the limit, the keyboard more than 3000, the
     * server a wrong pay password; nothing leaves the balance.
     */
    @Test
    public void overTheBalanceTheDailyLimitOr3000OrAWrongPayPasswordIsRefused() {
        MainActivity main = logInAndOpenMe("13712345678", "abc12345", "¥5000.00");
        click(main.findViewById(R.id.me_ll_mymoney));
        WithdrawAc wallet = next(main, WithdrawAc.class);
        click(wallet.findViewById(R.id.withdraw_btn));
        InputMoneyAc input = next(wallet, InputMoneyAc.class);
        UiWait.until(() -> text(input, R.id.inputmoney1_tv_receivables_name).equals("13712345678"), 5000);
        EditText amount = input.findViewById(R.id.inputmoney1_ed_receivables_withdrawmoney);

        amount.setText(".");
        click(input.findViewById(R.id.inputmoney1_btn));
        UiWait.awaitEquals("请输入正确的提现金额", ShadowToast::getTextOfLatestToast);
        // After the lone ".", no screen opens; the input screen stops at the toast.
        assertEquals(null, shadowOf(input).peekNextStartedActivity());
        amount.setText("5000.01");
        click(input.findViewById(R.id.inputmoney1_btn));
        // 5000.01 is over both the balance and the limit, yet the balance message is expected, so
        // the balance is checked first.
        UiWait.awaitEquals("当前可提现金额不足", ShadowToast::getTextOfLatestToast);
        amount.setText("4500");
        click(input.findViewById(R.id.inputmoney1_btn));
        // 4500 is within the 5000.00 balance but over the 4000.0 limit.
        UiWait.awaitEquals("每日限额4000.0元", ShadowToast::getTextOfLatestToast);

        // 3500 passes the input screen's checks, being under both 5000.00 and 4000.0, so it
        // reaches the keyboard, which refuses it against its own 3000 cap once the password is
        // entered.
        amount.setText("3500");
        click(input.findViewById(R.id.inputmoney1_btn));
        KeyBoardAc keyboard = next(input, KeyBoardAc.class);
        ((EditText) keyboard.findViewById(R.id.tpwd)).setText("135790");
        click(keyboard.findViewById(R.id.keyboard_btn));
        UiWait.awaitEquals("每日限额3000元", ShadowToast::getTextOfLatestToast);

        // Closing the keyboard returns to the same input screen, and its amount field is reused.
        back(keyboard);
        amount.setText("100");
        click(input.findViewById(R.id.inputmoney1_btn));
        KeyBoardAc again = next(input, KeyBoardAc.class);
        ((EditText) again.findViewById(R.id.tpwd)).setText("111111");
        click(again.findViewById(R.id.keyboard_btn));
        UiWait.awaitEquals("支付密码错误", ShadowToast::getTextOfLatestToast);
        // A wrong pay password clears the field and opens nothing, so the balance stays untouched.
        assertEquals("", ((EditText) again.findViewById(R.id.tpwd)).getText().toString());
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
    }

    /**
     * Launches the app, logs in with phone and password, and starts main with the intent the login
     * returns. It then opens Me and waits until the given wallet total is shown.
     */
    private static MainActivity logInAndOpenMe(String phone, String password, String wallet) {
        Intent next = Screens.logIn(Screens.launch(), phone, password);
        MainActivity main = Screens.start(MainActivity.class, next);
        click(main.findViewById(R.id.main_piple_me));
        UiWait.until(() -> findText(main.findViewById(R.id.container), wallet) != null, 5000);
        assertNotNull(findText(main.findViewById(R.id.container), wallet));
        return main;
    }

    // ---- helpers -----------------------------------------------------------------------------------



    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /**
     * Finished screens stay in screens here; only back tears one down.
     */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // Polls for up to 5 s for the screen that from starts, then takes its intent off the
        // queue.
        UiWait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume with the app's own intent.
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        screens.put(c.get(), c);
        // The condition is never true, so this is a plain 200 ms pause after the new screen is up.
        UiWait.until(() -> false, 200);
        return c.get();
    }

    /** The user leaves a screen with the back key. */
    private void back(Activity a) {
        // finish marks the screen as finishing, then its controller runs pause, stop and destroy.
        // The controller stays in screens, and a screen not opened through next has no entry, so
        // get returns null.
        a.finish();
        screens.get(a).pause().stop().destroy();
    }




}
