/*
 * Withdrawal entry screen. initView shows the balance from the AccountBean passed in the intent,
 * and setData asks the server for the user's payout accounts. The reply arrives as an EventBus
 * HttpEvent: a non-empty list selects and shows the first account, and an empty one shows only the
 * add-account entry. Choosing another account goes through WithDrawMethodAc (request 222), and
 * onActivityResult updates the selection. The submit button validates the typed amount against the
 * balance and a daily cap, then opens KeyBoardAc with the chosen account's details.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class InputMoneyAc111 extends BaseActivity {
    @BindView(R.id.inputmoney1_tv_receivables_pursebalance)
    TextView tvPurseBalance;//总额
    @BindView(R.id.inputmoney1_tv_receivables_current_amount_of_available_cash)
    TextView tvCurrentAmount ;//可提金额
    @BindView(R.id.inputmoney1_iv_receivables_icon)
    ImageView ivReceivablesIcon ;//收款方式图标
    @BindView(R.id.inputmoney1_tv_receivables_name)
    TextView tvReceivablesName ;//收款账号
    @BindView(R.id.inputmoney1_tv_receivables_accountnumber)
    TextView tvReceivablesAccountNumber ;//账号
    @BindView(R.id.inputmoney1_ed_receivables_withdrawmoney)
    EditText edMoney ;//提现金额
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
    /**
     * Id of the currently selected payout account. It is set from the first loaded account or from
     * the one returned by the chooser, and is sent as the "withdrawId" extra.
     */
    private String withdrawId;
    /**
     * The selected account. It starts as a new empty bean so the submit path always has an object
     * to read the card number from.
     */
    private PayAccountInfoBean payAccountInfoBean = new PayAccountInfoBean();
    private List<PayAccountInfoBean> payAccountInfoBeanList = new ArrayList<>();
    /**
     * Both are loaded from AccountBean.getBalance(); money is the ceiling used by the amount
     * checks on submit.
     */
    private double money = 0 ,balance = 0;
    private AccountBean accountBean;
    /**
     * Derived on submit from the label shown for the selected account, and also passed to the
     * account-list query.
     */
    private String accountType = "";
    private String accountBelong = "";

    @Override
    protected void initTitle() {
        setTitleDefault("提现");
    }

    @Override
    protected void initView() {
        accountBean = getIntent().getParcelableExtra("ACOOUNTBEAN");
        // Without the extra, both amounts stay 0 and the remark keeps its layout text.
        if (accountBean != null){
            money = accountBean.getBalance();
            balance = accountBean.getBalance();
            tvReMark.setText("单笔最高可提"+accountBean.getMaxDayCash()+",每日限额"+accountBean.getMaxDayCash()+"元");
        }
        tvPurseBalance.setText("钱包余额￥"+balance);
        tvCurrentAmount.setText("当前可提现金额："+money+"元");
    }

    @Override
    protected void setData() {
        selectPayAccountInfo();
    }

    @Override
    @OnClick({R.id.inputmoney1_ll_add_account,R.id.inputmoney1_ll_choice_paymentmethod,R.id.inputmoney1_btn})
    public void onClick(View v) {
        switch (v.getId()){
            // The account list is not reloaded by this screen after returning from AddPayMethodAc;
            // it is only queried from setData.
            case R.id.inputmoney1_ll_add_account:
                startActivity(new Intent(this, AddPayMethodAc.class));
                break;
            case R.id.inputmoney1_ll_choice_paymentmethod:
                Intent intent = new Intent(this,WithDrawMethodAc.class);
                // The list is sent as a Parcelable ArrayList; the cast works because
                // payAccountInfoBeanList holds an ArrayList (the initial value or the Gson
                // result).
                intent.putParcelableArrayListExtra("bean_list", (ArrayList<? extends Parcelable>) payAccountInfoBeanList);
                startActivityForResult(intent, 222);
                break;
            case R.id.inputmoney1_btn:
                // The label shown in tvReceivablesAccountNumber (taken from getBankNo) picks the
                // account type. Exact "支付宝" gives ALIPAY, exact "微信" gives WX, and any other text,
                // including empty, gives UNIONPAY.
                if(tvReceivablesAccountNumber.getText().toString().trim().equals("支付宝")){
                    accountType = "ALIPAY";
                } else if(tvReceivablesAccountNumber.getText().toString().trim().equals("微信")){
                    accountType = "WX";
                } else{
                    accountType = "UNIONPAY";
                }
                accountBelong =  payAccountInfoBean.getCardNo();
                if(TextUtils.isEmpty(edMoney.getText().toString().trim())){
                    ToastUtil.showShort("请输入提现金额");
                    break;
                }
                // The amount is parsed as a double here, as in the checks below. Text that is not
                // a number, such as ".", gets the same prompt as empty input.
                double inputAmount;
                try {
                    inputAmount = Double.parseDouble(edMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.showShort("请输入提现金额");
                    break;
                }
                // Any value that parses to zero is rejected, so "0.00" also gets "不能提现0元".
                if(inputAmount == 0){
                    ToastUtil.showShort("不能提现0元");
                    break;
                }
                // Example: money 50.0 and input "60" gives 60.0 > 50.0, so the toast shows and
                // nothing is launched.
                if(Double.parseDouble(edMoney.getText().toString()) > money){
                    ToastUtil.showShort("当前可提现金额不足");
                    break;
                }
                // String.contains is a substring test, so the cap applies only when the session
                // "phone" value is not found anywhere in that literal. Example: money 5000 and
                // input 3500 passes the balance check but fails the 3000 cap.
                if (!("10000000000," +
                        "").contains(LasDApplication.mApp.getSession().get("phone"))){
                    if (Double.parseDouble(edMoney.getText().toString()) > money){
                        ToastUtil.showShort("当前可提现金额不足");
                        break;
                    }else if (Double.parseDouble(edMoney.getText().toString()) > 3000){
                        ToastUtil.showShort("每日限额3000元");
                        break;
                    }
                }
                // Both branches start KeyBoardAc with the same extras: type 4, the derived account
                // type, the card number, the shown labels, and the trimmed amount text rather than
                // the parsed double.
                if (("10000000000," +
                        "").contains(LasDApplication.mApp.getSession().get("phone"))){
                    Intent intent11 = new Intent(this,KeyBoardAc.class);
                    intent11.putExtra("type", 4);
                    intent11.putExtra("accountType", accountType);
                    intent11.putExtra("accountBelong", accountBelong);
                    intent11.putExtra("accountNumber", tvReceivablesAccountNumber.getText().toString().trim());
                    intent11.putExtra("accountName", tvUserName.getText().toString().trim());
                    intent11.putExtra("payAmount",edMoney.getText().toString().trim());
                    intent11.putExtra("withdrawId",withdrawId);
                    startActivity(intent11);
                }else {
                    Intent intent11 = new Intent(this,KeyBoardAc.class);
                    intent11.putExtra("type", 4);
                    intent11.putExtra("accountType", accountType);
                    intent11.putExtra("accountBelong", accountBelong);
                    intent11.putExtra("accountNumber", tvReceivablesAccountNumber.getText().toString().trim());
                    intent11.putExtra("accountName", tvUserName.getText().toString().trim());
                    intent11.putExtra("payAmount",edMoney.getText().toString().trim());
                    intent11.putExtra("withdrawId",withdrawId);
                    startActivity(intent11);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the EventBus registration are set up before super.onCreate runs. The
        // registration is undone in onDestroy.
        setContentView(R.layout.activity_inputmoney1);
        EventBus.getDefault().register(this);
        LasDApplication.mApp.AddActivity(this);
        super.onCreate(savedInstanceState);
    }

    //查询列表
    private void selectPayAccountInfo(){
        // The getInstance() result is not used; selectpayaccountinfo is called statically, and its
        // reply comes back through onEventMainThread tagged newQueryAllpayaccountinfo.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.selectpayaccountinfo(this,accountType,Action.newQueryAllpayaccountinfo);
    }

    /**
     * Runs on the main thread, so the views can be touched directly. Events with any other action
     * fall through the switch untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryAllpayaccountinfo:
                if (event.getCode() == 200) {
                    // The Gson result replaces the list object, so the chooser is later sent this
                    // new list.
                    payAccountInfoBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<PayAccountInfoBean>>() {
                    }.getType());
                    if(payAccountInfoBeanList.size()>0) {
                        vAdd.setVisibility(View.GONE);
                        vPaymentMethod.setVisibility(View.VISIBLE);
                        btn.setVisibility(View.VISIBLE);
                        // The first account is marked chosen, and the same entry is then shown on
                        // screen. Bank types other than the three handled below keep whatever icon
                        // id the bean already had.
                        payAccountInfoBeanList.get(0).setChoice(true);
                        for (int i = 0; i < payAccountInfoBeanList.size(); i++) {
                            if (payAccountInfoBeanList.get(i).getBankType().equals("ALIPAY")){
                                payAccountInfoBeanList.get(i).setIconResid(R.drawable.zhifubao_icon);
                            }else if (payAccountInfoBeanList.get(i).getBankType().equals("WX"))
                            {payAccountInfoBeanList.get(i).setIconResid(R.drawable.vx_icon);}
                            else if (payAccountInfoBeanList.get(i).getBankType().equals("UNIONPAY")){
                                payAccountInfoBeanList.get(i).setIconResid(R.drawable.bank_icon);
                            }
                        }
                        payAccountInfoBean = payAccountInfoBeanList.get(0);
                        ivReceivablesIcon.setImageResource(payAccountInfoBean.getIconResid());
                        withdrawId = payAccountInfoBean.getId();
                        tvReceivablesName.setText(payAccountInfoBean.getCardNo());
                        tvReceivablesAccountNumber.setText(payAccountInfoBean.getBankNo());
                        tvUserName.setText(" "+payAccountInfoBean.getBankName());
                    }else {
                        // With no saved accounts, the chooser and the submit button are hidden,
                        // leaving only the add-account entry.
                        vAdd.setVisibility(View.VISIBLE);
                        vPaymentMethod.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                    }
                    //如果数据>0，说明可以取款 ，如果=0，不可以去款


                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous selection stays.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 222:
                    // The returned bean becomes the selection, and its own icon id is what gets
                    // displayed.
                    payAccountInfoBean = data.getParcelableExtra("payaccountinfo");
                    if(payAccountInfoBean != null){
                        withdrawId = payAccountInfoBean.getId();
                        for (int i = 0;i< payAccountInfoBeanList.size();i++){
                            // Matching is by id: entries with an equal id are flagged chosen and
                            // every other entry is cleared, so the list sent to the chooser next
                            // time reflects the new pick.
                            if(payAccountInfoBean.getId().equals(payAccountInfoBeanList.get(i).getId())){
                                payAccountInfoBeanList.get(i).setChoice(true);
                            }else{
                                payAccountInfoBeanList.get(i).setChoice(false);
                            }
                        }
                        tvReceivablesName.setText(payAccountInfoBean.getCardNo());
                        tvUserName.setText(payAccountInfoBean.getBankName());
                        ivReceivablesIcon.setImageResource(payAccountInfoBean.getIconResid());
                        tvReceivablesAccountNumber.setText(payAccountInfoBean.getBankNo());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no HttpEvent reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
