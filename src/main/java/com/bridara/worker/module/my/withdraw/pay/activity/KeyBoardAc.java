/*
 * Collects a six-digit transaction password and, depending on the int "type" extra, sends one of
 * several requests through HttpRequestUtils, then reacts to the HttpEvent that comes back on the
 * main thread. Type 1, and any type other than 4, 661 and 135, first verifies the password; on
 * success type 1 adds the payment account, type 2 opens UpdatePayAccountInFoAc and type 3 opens
 * SetPayPwdAc. Type 4 withdraws the balance, 661 withdraws the deposit and 135 recharges the
 * balance, each sending the password with its request. The EventBus registration made in onCreate
 * is dropped in onDestroy.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.DepositWithDrawBean;
import com.bridara.worker.bean.TiXianBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.TiXianMoneyEvent;
import com.bridara.worker.http.event.UpdateDepositEvent;
import com.bridara.worker.http.event.WithDrawEvent;
import com.bridara.worker.module.my.withdraw.activity.TiXianOkAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.TitleView;
import com.bridara.worker.widgets.TransactionPasswordEditText;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*输入交易密码*/
public class KeyBoardAc extends FragmentActivity implements View.OnClickListener {
    /**
     * The defaults matter for types 661 and 135, which never read accountType, so the mapping in
     * initView still finds "ALIPAY" and keeps accountBelong as 支付宝.
     */
    private String accountNumber, accountName, accountBelong = "支付宝", accountType = "ALIPAY", payAmount, accountId = "", tAccountId;
    private int type = 1;
    private Button btn;
    TitleView title;
    TransactionPasswordEditText tpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_paypwdkeyborder);
        ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(3000000);
        LasDApplication.mApp.AddActivity(this);
        EventBus.getDefault().register(this);
        initView();
        showKeyboard();
    }

    private String acId = "";
    private double applyMoney = 0;
    private String name = "";

    private void initView() {
        // The user's name from the session is sent with the account when it is added.
        name = LasDApplication.getApp().getSession().get("name");
        type = this.getIntent().getIntExtra("type", 1);
        // Types 661 and 135 both take ac_id; only 135 also reads applymoney, which stays 0 when
        // that extra is missing.
        if (type == 661 || type == 135) {
            if (type == 135) {//充值
                acId = this.getIntent().getStringExtra("ac_id");
                applyMoney = this.getIntent().getDoubleExtra("applymoney", 0);
            } else {
                acId = this.getIntent().getStringExtra("ac_id");
            }
        } else {
            // A missing or empty accountId extra is stored as "", and type 2 forwards that value
            // to UpdatePayAccountInFoAc.
            accountId = StringUtil.isEmpty(this.getIntent().getStringExtra("accountId")) ? ""
                    : this.getIntent().getStringExtra("accountId");

            payAmount = this.getIntent().getStringExtra("payAmount");
            accountNumber = this.getIntent().getStringExtra("accountNumber");
            accountName = this.getIntent().getStringExtra("accountName");
            accountType = this.getIntent().getStringExtra("accountType");
        }
        // withdrawId is read for every type and serves as the account id for both the withdrawal
        // and the deposit-withdrawal requests.
        tAccountId = this.getIntent().getStringExtra("withdrawId");
        // Turns the account type into the owner name sent with AddPayMode; for UNIONPAY the bank
        // name comes from the accountBelong extra, and any other value keeps the current
        // accountBelong.
        if (accountType.equals("ALIPAY")) {
            accountBelong = "支付宝";
        } else if (accountType.equals("WX")) {
            accountBelong = "微信";
        } else if (accountType.equals("UNIONPAY")) {
            accountBelong = this.getIntent().getStringExtra("accountBelong");
        }

        btn = (Button) findViewById(R.id.keyboard_btn);
        if (type == 1) {
            btn.setText("完成");
        } else {
            btn.setText("下一步");
        }
        title = (TitleView) findViewById(R.id.title);
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.setTitle("输入交易密码");
        title.showLeftButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        tpwd = (TransactionPasswordEditText) findViewById(R.id.tpwd);
        // The 6 passed here matches the exact length that onClick requires before any request is
        // sent.
        tpwd.initStyle(R.drawable.black, 6, 1F, R.color.gray, R.color.black, 20);
        btn.setOnClickListener(this);
        findViewById(R.id.paypwdkeyborder_tvforgetpaypwd).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void CheckPayPwdCorrect(String paypwd) {
        HttpRequestUtils.getInstance().CheckPayPwdCorrect(this, paypwd, Action.newCheckPayPwdCorrect);
    }

    private void addpaymode() {
        HttpRequestUtils.getInstance().AddPayMode(this, accountNumber, accountBelong, accountName, accountType,
                name, Action.newAddPayMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // When a removal comes back 200 and its data parses as true, the current account
            // fields are added with AddPayMode; any other data does nothing.
            case newReMoveAccount:
                if (event.getCode() == 200) {
                    if (Boolean.parseBoolean(event.getData())) {
                        HttpRequestUtils.getInstance().AddPayMode(this, accountNumber, accountBelong, accountName,
                                accountType, name, Action.newAddPayMode);
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newAddPayMode:
                if (event.getCode() == 200) {
                    ToastUtil.showShort(this, "添加成功");
                    LasDApplication.mApp.RemoveActivity();
                    finish();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newCheckPayPwdCorrect:
                // After the password is verified, the follow-up depends on type: type 2 closes
                // this screen after opening the edit page, while type 3 leaves it open beneath
                // SetPayPwdAc.
                if (event.getCode() == 200) {
                    if (type == 1) {
                        addpaymode();
                    } else if (type == 2) {
                        Intent ii = new Intent(this, UpdatePayAccountInFoAc.class);
                        ii.putExtra("accountType", accountType);
                        ii.putExtra("accountId", accountId);
                        startActivity(ii);
                        finish();
                    } else if (type == 3) {
                        Intent intent = new Intent(this, SetPayPwdAc.class);
                        intent.putExtra("title", "修改支付密码");
                        startActivity(intent);
                    }
                } else {
                    // A wrong password clears the entered digits and refocuses the field so the
                    // user can retype at once.
                    pwdReset();
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newWithdraw:
                if (event.getCode() == 200) {
                    // Two events tell other subscribers to refresh their money and withdrawal
                    // data; the response JSON becomes a TiXianBean passed to TiXianOkAc under
                    // BALANCE_WITHDRAW.
                    EventBus.getDefault().post(new TiXianMoneyEvent());
                    EventBus.getDefault().post(new WithDrawEvent());
                    String result = event.getData();
                    TiXianBean t = GsonUtils.getInstance().fromJson(result, TiXianBean.class);
                    Intent intent = new Intent(this, TiXianOkAc.class);
                    intent.putExtra("BALANCE_WITHDRAW", t);
                    startActivity(intent);
                } else {
                    pwdReset();
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newDepositWithDraw:
                if (event.getCode() == 200) {
                    // Posts the withdrawal and deposit refresh events and passes the parsed
                    // DepositWithDrawBean as DEPOSIT_WITHDRAW; unlike newWithdraw, a failure here
                    // keeps the entered digits.
                    EventBus.getDefault().post(new WithDrawEvent());
                    EventBus.getDefault().post(new UpdateDepositEvent());
                    DepositWithDrawBean withDrawBean = GsonUtils.getInstance().fromJson(event.getData(), DepositWithDrawBean.class);
                    Intent intent = new Intent(this, TiXianOkAc.class);
                    intent.putExtra("DEPOSIT_WITHDRAW", withDrawBean);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newBalanceRecharge:
                if (event.getCode() == 200) {
                    // Recharge success posts the same two refresh events and calls RemoveActivity,
                    // without calling finish here.
                    ToastUtil.showShort("余额充值成功");
                    EventBus.getDefault().post(new WithDrawEvent());
                    EventBus.getDefault().post(new UpdateDepositEvent());
                    LasDApplication.mApp.RemoveActivity();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    private void pwdReset() {
        tpwd.clearText();
        tpwd.setFocus();
    }

    private void Pay() {
        // When the session phone occurs inside this fixed string, the 3000 limit check is skipped
        // and the withdrawal is sent directly.
        if ("13800000000,".contains(LasDApplication.mApp.getSession().get("phone"))) {
            HttpRequestUtils.getInstance().WithdDraw(this, tAccountId, payAmount, tpwd.getPwdText(),
                    Action.newWithdraw);
        } else {
            // payAmount is parsed as a number, so "3000" is sent while "3000.01" only shows the
            // daily-limit toast; a non-numeric amount makes parseDouble throw.
            if (Double.parseDouble(payAmount) > 3000) {
                ToastUtil.showShort(this, "每日限额3000元");
            } else {
                HttpRequestUtils.getInstance().WithdDraw(this, tAccountId, payAmount, tpwd.getPwdText(),
                        Action.newWithdraw);
            }
        }
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs right after initView, which must already have found tpwd.
        inputMethodManager.showSoftInput(tpwd, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.keyboard_btn:
                // Nothing is sent unless exactly six characters were entered; five digits, for
                // example, only show the prompt.
                if (tpwd.getPwdText().length() == 6) {
                    if (type == 1) {
                        CheckPayPwdCorrect(tpwd.getPwdText());
                    } else if (type == 4) {
                        Pay();
                    } else if (type == 661) { //保证金提现
                        DepositWithDraw();
                    } else if (type == 135) { //余额充值
                        balanceRecharge();
                    } else {
                        CheckPayPwdCorrect(tpwd.getPwdText());
                    }
                } else {
                    ToastUtil.showShort(this, "请输入6位数字的交易密码");
                }
                break;
            // The forgot-password link opens SetPayPwdAc in its forgetpaypwd mode with the 找回支付密码
            // title.
            case R.id.paypwdkeyborder_tvforgetpaypwd:
                intent = new Intent(this, SetPayPwdAc.class);
                intent.putExtra("type", "forgetpaypwd");
                intent.putExtra("title", "找回支付密码");
                startActivity(intent);
                break;
        }
    }

    private void balanceRecharge() {
        // The amount goes out as text made by concatenating a double, so 50 becomes "50.0"; the
        // channel is fixed to LPAY.
        HttpRequestUtils.getInstance().recharge(this, acId, "LPAY",
                applyMoney + "", tpwd.getPwdText(), Action.newBalanceRecharge);
    }

    /*保证金提现*/
    private void DepositWithDraw() {
        // Sends the deposit id from ac_id, the target account from withdrawId and the entered
        // password.
        HttpRequestUtils.getInstance()
                .depositWithDraw(this, acId, tAccountId, tpwd.getPwdText(), Action.newDepositWithDraw);
    }
}
