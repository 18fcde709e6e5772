/*
 * Lets the user withdraw wallet money to a saved payout account, then hands the request to
 * KeyBoardAc. initView reads an AccountBean extra to show the wallet and withdrawable amounts.
 * setData asks the server for saved payout accounts and can lock the amount to a deposit balance.
 * onEventMainThread fills the account card from the first returned account, and picking another
 * account goes through WithDrawMethodAc with request code 222 and comes back in onActivityResult.
 * The submit button either forwards a deposit withdrawal directly or checks the typed amount
 * against the stored limits, so these callbacks must keep withdrawId, payAccountInfoBean and the
 * list in step.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.AccountBean;
import com.bridara.worker.bean.PayAccountInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.my.withdraw.pay.activity.AddPayMethodAc;
import com.bridara.worker.module.my.withdraw.pay.activity.KeyBoardAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 提现页面
 */

public class InputMoneyAc extends BaseActivity {

    /**
     * Bound fields are package-private because InputMoneyAc_ViewBinding assigns them directly;
     * making them private would break the binding.
     */
    @BindView(R.id.inputmoney1_tv_receivables_pursebalance)
    TextView tvPurseBalance;
    @BindView(R.id.inputmoney1_tv_receivables_current_amount_of_available_cash)
    TextView tvCurrentAmount;
    @BindView(R.id.inputmoney1_iv_receivables_icon)
    ImageView ivReceivablesIcon;
    @BindView(R.id.inputmoney1_tv_receivables_name)
    TextView tvReceivablesName;
    @BindView(R.id.inputmoney1_tv_receivables_accountnumber)
    TextView tvReceivablesAccountNumber;
    @BindView(R.id.inputmoney1_ed_receivables_withdrawmoney)
    EditText edMoney;
    @BindView(R.id.inputmoney1_btn)
    Button btn;
    @BindView(R.id.inputmoney1_ll_choice_paymentmethod)
    View vPaymentMethod;
    @BindView(R.id.inputmoney1_ll_add_account)
    View vAdd;
    @BindView(R.id.inputmoney1_tv_receivables_username)
    TextView tvUserName;
    @BindView(R.id.inputmoney1_tv_remark)
    TextView tvReMark;
    @BindView(R.id.inputmoney1_ll_balance)
    View vBalance;

    /**
     * The selected payout account. It is replaced by the first server result or by the account
     * returned from WithDrawMethodAc, and its card number becomes accountBelong at submit.
     */
    private PayAccountInfoBean payAccountInfoBean = new PayAccountInfoBean();
    /**
     * Accounts from the server, with the selected one flagged as chosen; it is passed to
     * WithDrawMethodAc so that screen can show the current selection.
     */
    private List<PayAccountInfoBean> payAccountInfoBeanList = new ArrayList<>();
    /**
     * Withdrawable amount, taken from the AccountBean balance; typed amounts above it are
     * rejected.
     */
    private double money = 0;
    /**
     * Wallet total shown to the user, balance plus cooling money: 80 + 20 shows 100, while only 80
     * is withdrawable.
     */
    private double balance = 0;
    /**
     * Set at submit from the account-number text and also sent with the account query.
     */
    private String accountType = "";
    private String accountBelong = "";
    private AccountBean accountBean;
    /**
     * Amount from the "balance" extra; above zero it puts the screen in deposit-withdrawal mode
     * with a fixed amount.
     */
    double depositBalance = 0;
    /**
     * Id of the selected payout account, forwarded to KeyBoardAc on both submit paths.
     */
    private String withdrawId;

    @Override
    protected void initTitle() {
        setTitleDefault("提现");
    }

    @Override
    protected void initView() {
        // Registration lets onEventMainThread receive the account query result; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        LasDApplication.mApp.AddActivity(this);
        // Without this extra the balance block is hidden and money stays 0, so any positive typed
        // amount fails the withdrawable check.
        accountBean = getIntent().getParcelableExtra("ACOOUNTBEAN");
        if (accountBean != null) {
            this.money = accountBean.getBalance();
            this.balance = accountBean.getBalance() + accountBean.getCoolingMoney();
            this.tvReMark.setText("单笔最高可提" + getResources().getString(R.string.rmb, accountBean.getMaxDayCash()) + ",每日限额" + getResources().getString(R.string.rmb, accountBean.getMaxDayCash()) + "元");
            this.tvPurseBalance.setText("钱包余额" + getResources().getString(R.string.rmb_X, balance) + "元");
            this.tvCurrentAmount.setText("当前可提现金额：" + getResources().getString(R.string.rmb_X, money) + "元");
        } else {
            vBalance.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the three views wired by the binding class: open the account chooser, add an
     * account, or submit.
     */
    @OnClick({R.id.inputmoney1_ll_choice_paymentmethod, R.id.inputmoney1_ll_add_account, R.id.inputmoney1_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inputmoney1_ll_choice_paymentmethod:
                Intent intent = new Intent(this, WithDrawMethodAc.class);
                // The cast holds because the list is an ArrayList: either the initial field or the
                // one Gson builds for a List target.
                intent.putParcelableArrayListExtra("bean_list", (ArrayList<? extends Parcelable>) payAccountInfoBeanList);
                // Request code 222 is matched in onActivityResult to read back the chosen account.
                startActivityForResult(intent, 222);
                break;
            case R.id.inputmoney1_ll_add_account:
                startActivity(new Intent(this, AddPayMethodAc.class));
                break;
            case R.id.inputmoney1_btn:
                // Deposit mode skips every amount check, because setData already filled and locked
                // the field; KeyBoardAc gets type 661 plus the ac_id extra this screen received.
                if (depositBalance > 0) {
                    Intent intent2 = new Intent(this, KeyBoardAc.class);
                    intent2.putExtra("type", 661);
                    intent2.putExtra("ac_id", getIntent().getStringExtra("ac_id"));
                    intent2.putExtra("withdrawId", withdrawId);
                    startActivity(intent2);
                } else {

                    // The account-number text holds the selected account's bankNo; the two listed
                    // values map to ALIPAY and WX, and any other text falls back to UNIONPAY.
                    if (tvReceivablesAccountNumber.getText().toString().trim().equals("支付宝"))
                        accountType = "ALIPAY";
                    else if (tvReceivablesAccountNumber.getText().toString().trim().equals("微信"))
                        accountType = "WX";
                    else
                        accountType = "UNIONPAY";
                    accountBelong = payAccountInfoBean.getCardNo();

                    //输入有效性判断
                    if (TextUtils.isEmpty(edMoney.getText().toString().trim())) {
                        ToastUtil.showShort("请输入提现金额");
                        return;
                    }

                    double inputMoney;
                    try {
                        inputMoney = Double.parseDouble(edMoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtil.showShort("请输入正确的提现金额");
                        return;
                    }
                    if (inputMoney == 0) {
                        ToastUtil.showShort("不能提现0元");
                        return;
                    }

                    // With money at 80, typing 100 is rejected here and 80 passes.
                    if (Double.parseDouble(edMoney.getText().toString()) > this.money) {
                        ToastUtil.showShort("当前可提现金额不足");
                        return;
                    }
                    // If the session phone value is found inside this literal, the daily-limit
                    // check is skipped. Otherwise an amount above getMaxDayCash is rejected: 600
                    // against a limit of 500 shows the limit toast.
                    if (!"13800000000,".contains(LasDApplication.mApp.getSession().get("phone"))) {
                        if (Double.parseDouble(edMoney.getText().toString()) > this.money) {
                            ToastUtil.showShort("当前可提现金额不足");
                            return;
                        }
                        if (Double.parseDouble(edMoney.getText().toString()) >  accountBean.getMaxDayCash()) {
                            ToastUtil.showShort("每日限额" + accountBean.getMaxDayCash() + "元");
                            return;
                        }
                    }
                    // Both branches start KeyBoardAc with type 4 and the same account and amount
                    // extras; the amount goes as the trimmed text, not the parsed double.
                    Intent intent21 = null;
                    if ("13800000000,".contains(LasDApplication.mApp.getSession().get("phone"))){
                        intent21 = new Intent(this, KeyBoardAc.class);
                        intent21.putExtra("type", 4);
                        intent21.putExtra("accountType", accountType);
                        intent21.putExtra("accountBelong", accountBelong);
                        intent21.putExtra("accountNumber", tvReceivablesAccountNumber.getText().toString().trim());
                        // Trimming removes the leading space that onEventMainThread puts before
                        // the bank name.
                        intent21.putExtra("accountName", tvUserName.getText().toString().trim());
                        intent21.putExtra("payAmount", edMoney.getText().toString().trim());
                        intent21.putExtra("withdrawId", withdrawId);

                    }else{
                        intent21 = new Intent(this, KeyBoardAc.class);
                        intent21.putExtra("type", 4);
                        intent21.putExtra("accountType", accountType);
                        intent21.putExtra("accountBelong", accountBelong);
                        intent21.putExtra("accountNumber", tvReceivablesAccountNumber.getText().toString().trim());
                        intent21.putExtra("accountName", tvUserName.getText().toString().trim());
                        intent21.putExtra("payAmount", edMoney.getText().toString().trim());
                        intent21.putExtra("withdrawId", withdrawId);
                    }
                    startActivity(intent21);
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_inputmoney1;
    }

    @Override
    protected void setData() {
        selectPayAccountInfo();
        // A positive deposit amount is written as its double string, such as 50.0, and editing is
        // disabled so the submit sends exactly that sum.
        depositBalance = getIntent().getDoubleExtra("balance", 0);
        if (depositBalance > 0) {
            edMoney.setText(depositBalance + "");
            edMoney.setEnabled(false);
            // In deposit mode this replaces the remark with the DEPOSIT_TYPE extra.
            tvReMark.setText("当前为" + getIntent().getStringExtra("DEPOSIT_TYPE") + "提现");
        } else {
            edMoney.setEnabled(true);
        }
    }

    private void selectPayAccountInfo() {
        // The action passed here is the one onEventMainThread switches on to handle the response.
        HttpRequestUtils.getInstance().selectpayaccountinfo(this, accountType, Action.newQueryAllpayaccountinfo);
    }

    /**
     * Runs on the main thread so views can be updated directly; events with other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryAllpayaccountinfo:
                if (event.getCode() == 200) {
                    // Replaces the whole list, dropping any choice flags set earlier.
                    payAccountInfoBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<PayAccountInfoBean>>() {
                    }.getType());
                    // An empty list shows only the add-account entry and hides the submit button,
                    // so no withdrawal can start without an account.
                    if (payAccountInfoBeanList.size() > 0) {
                        vAdd.setVisibility(View.GONE);
                        vPaymentMethod.setVisibility(View.VISIBLE);
                        btn.setVisibility(View.VISIBLE);
                        // The first account becomes the default selection, and WithDrawMethodAc
                        // sees this flag.
                        payAccountInfoBeanList.get(0).setChoice(true);
                        // Icons are chosen by bankType; any other type keeps the icon id the bean
                        // already holds.
                        for (int i = 0; i < payAccountInfoBeanList.size(); i++) {
                            if (payAccountInfoBeanList.get(i).getBankType().equals("ALIPAY")) {
                                payAccountInfoBeanList.get(i).setIconResid(R.drawable.zhifubao_icon);
                            } else if (payAccountInfoBeanList.get(i).getBankType().equals("WX")) {
                                payAccountInfoBeanList.get(i).setIconResid(R.drawable.vx_icon);
                            } else if (payAccountInfoBeanList.get(i).getBankType().equals("UNIONPAY")) {
                                payAccountInfoBeanList.get(i).setIconResid(R.drawable.bank_icon);
                            }
                        }
                        payAccountInfoBean = payAccountInfoBeanList.get(0);
                        ivReceivablesIcon.setImageResource(payAccountInfoBean.getIconResid());
                        // withdrawId follows the displayed account so the submit extras match what
                        // the user sees.
                        withdrawId = payAccountInfoBean.getId();
                        tvReceivablesName.setText(payAccountInfoBean.getCardNo());
                        tvReceivablesAccountNumber.setText(payAccountInfoBean.getBankNo());
                        tvUserName.setText(" " + payAccountInfoBean.getBankName());
                    } else {
                        vAdd.setVisibility(View.VISIBLE);
                        vPaymentMethod.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code shows the server message and leaves the screen unchanged.
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 222:
                if (resultCode == RESULT_OK) {
                    // Reads the chosen account back from WithDrawMethodAc; a cancelled result
                    // skips all of this.
                    payAccountInfoBean = data.getParcelableExtra("payaccountinfo");
                    if (payAccountInfoBean != null) {
                        withdrawId = payAccountInfoBean.getId();
                        // Only entries whose id matches the returned account keep the choice flag,
                        // so the chooser shows that selection if it reopens.
                        for (int i = 0; i < payAccountInfoBeanList.size(); i++) {
                            if (payAccountInfoBean.getId().equals(payAccountInfoBeanList.get(i).getId())) {
                                payAccountInfoBeanList.get(i).setChoice(true);
                            } else {
                                payAccountInfoBeanList.get(i).setChoice(false);
                            }
                        }
                        tvReceivablesName.setText(payAccountInfoBean.getCardNo());
                        tvUserName.setText(payAccountInfoBean.getBankName());
                        ivReceivablesIcon.setImageResource(payAccountInfoBean.getIconResid());
                        tvReceivablesAccountNumber.setText(payAccountInfoBean.getBankNo());
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
