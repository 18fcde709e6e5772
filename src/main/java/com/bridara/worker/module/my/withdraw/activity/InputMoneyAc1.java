/*
 * Lets the user withdraw wallet money to one of three payout account types, keyed "A", "W" and
 * "U". onCreate binds the views and registers for EventBus, initView fills the balance texts from
 * the launching Intent, and setData asks the server for the saved payout accounts. The HttpEvent
 * answer arrives on the main thread, fills the three per-type beans and shows the first available
 * one, or shows the add-account row when there are none. The picker row hands all three beans to
 * WithDrawMethodAc, and onActivityResult shows the chosen one. The withdraw button checks the
 * amount and then opens KeyBoardAc with the payout details.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.PayAccountInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.my.withdraw.pay.activity.AddPayMethodAc;
import com.bridara.worker.module.my.withdraw.pay.activity.KeyBoardAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputMoneyAc1 extends BaseActivity {
    @Bind(R.id.inputmoney1_tv_receivables_pursebalance)
    TextView tvPurseBalance;//钱包余额
    @Bind(R.id.inputmoney1_tv_receivables_current_amount_of_available_cash)
    TextView tvCurrentAmount;//当前可提现金额
    @Bind(R.id.inputmoney1_iv_receivables_icon)
    ImageView ivReceivablesIcon;//收款方式icon
    @Bind(R.id.inputmoney1_tv_receivables_name)
    TextView tvReceivablesName;//收款方式名字
    @Bind(R.id.inputmoney1_tv_receivables_accountnumber)
    TextView tvReceivablesAccountNumber;//收款方式账号
    @Bind(R.id.inputmoney1_ed_receivables_withdrawmoney)
    EditText edMoney;//提现金额
    @Bind(R.id.inputmoney1_btn)
    Button btn;//提现btn
    @Bind(R.id.inputmoney1_ll_choice_paymentmethod)
    View vPaymentMethod;//选择收款方式
    @Bind(R.id.inputmoney1_ll_add_account)
    View vAdd; //有账号隐藏 没有显示
    @Bind(R.id.inputmoney1_tv_receivables_username)
    TextView tvUserName;//收款方式户名
    /**
     * There is one bean per account type. Each starts empty and is replaced by the server's entry
     * in onEventMainThread. All three are sent to the picker whether or not the server returned
     * them.
     */
    private PayAccountInfoBean ZfbBean = new PayAccountInfoBean();
    private PayAccountInfoBean VxBean = new PayAccountInfoBean();
    private PayAccountInfoBean BankBean = new PayAccountInfoBean();
    private List<PayAccountInfoBean> payAccountInfoBeanList = new ArrayList<>();
    /**
     * Withdrawable amount from the Intent extra "money", defaulting to 0. The withdraw button
     * refuses larger amounts unless the phone is listed.
     */
    private double money = 0;
    private String accountType = "";
    private String accountBelong = "";
    /**
     * Read from the session in initView. The value 5 changes the amount shown and adds a
     * day-of-month check before withdrawing.
     */
    private int withdraw_type;

    @Override
    protected void initTitle() {
        setTitleDefault("提现");
    }

    @Override
    protected void initView() {
        // Integer.parseInt throws NumberFormatException unless the session holds an integer string
        // under withdraw_type, so it must be set before this screen opens.
        withdraw_type = Integer.parseInt(LasDApplication.mApp.getSession().get("withdraw_type"));//判断提现状态
        money = getIntent().getDoubleExtra("money", 0);
        tvPurseBalance.setText("钱包余额￥" + getIntent().getStringExtra("pursebalance"));
        //提现类型为5时显示传入的可提现金额 否则显示钱包余额
        if (withdraw_type == 5) {
            // Example: a money of 1200.5 shows as 1200.5元, and a whole 800 shows as 800.0元,
            // because the double is turned into text.
            tvCurrentAmount.setText("当前可提现金额：" + money + "元");
        } else {
            tvCurrentAmount.setText("当前可提现金额：" + getIntent().getStringExtra("pursebalance") + "元");
        }
    }

    @Override
    protected void setData() {
        selectPayAccountInfo();
    }

    @Override
    @OnClick({R.id.inputmoney1_ll_choice_paymentmethod, R.id.inputmoney1_btn, R.id.inputmoney1_ll_add_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inputmoney1_ll_choice_paymentmethod://选择提现方式
                // The list is rebuilt on each tap, so repeated taps do not add the beans more than
                // once.
                payAccountInfoBeanList.clear();
                Intent intent = new Intent(InputMoneyAc1.this, WithDrawMethodAc.class);
                // The current choice is found by comparing the shown account name with each bean's
                // accountBelong. The first match wins, in A, W, U order; if nothing matches, the
                // choice flags keep their earlier values.
                if (tvReceivablesName.getText().toString().trim().equals(ZfbBean.getAccountBelong())) {
                    ZfbBean.setChoice(true);
                    VxBean.setChoice(false);
                    BankBean.setChoice(false);
                } else if (tvReceivablesName.getText().toString().trim().equals(VxBean.getAccountBelong())) {
                    ZfbBean.setChoice(false);
                    VxBean.setChoice(true);
                    BankBean.setChoice(false);
                } else if (tvReceivablesName.getText().toString().trim().equals(BankBean.getAccountBelong())) {
                    ZfbBean.setChoice(false);
                    VxBean.setChoice(false);
                    BankBean.setChoice(true);
                }
                // Icons are set here so that each of the three entries has one in the picker,
                // including beans the server did not fill.
                ZfbBean.setIconResid(R.drawable.zhifubao_icon);
                VxBean.setIconResid(R.drawable.vx_icon);
                BankBean.setIconResid(R.drawable.bank_icon);
                payAccountInfoBeanList.add(ZfbBean);
                payAccountInfoBeanList.add(VxBean);
                payAccountInfoBeanList.add(BankBean);
                // The field holds an ArrayList, so the cast holds. Request code 222 is what
                // onActivityResult checks for.
                intent.putParcelableArrayListExtra("bean_list", (ArrayList<? extends Parcelable>) payAccountInfoBeanList);
                startActivityForResult(intent, 222);
                break;
            case R.id.inputmoney1_btn://提现
                // The account type sent on comes from the displayed label, not from a bean. Any
                // label other than the first two, including an empty one, counts as "U".
                if (tvReceivablesName.getText().toString().trim().equals("支付宝")) {
                    accountType = "A";
                    accountBelong = ZfbBean.getAccountBelong();
                } else if (tvReceivablesName.getText().toString().trim().equals("微信")) {
                    accountType = "W";
                    accountBelong = VxBean.getAccountBelong();
                } else {
                    accountType = "U";
                    accountBelong = BankBean.getAccountBelong();
                }
                if (TextUtils.isEmpty(edMoney.getText().toString().trim())) {
                    ToastUtil.showShort(InputMoneyAc1.this,"请输入提现金额");
                    return;
                }
                // Catches "0", "0.0" and similar. Text that is not a number, such as ".", gets
                // the same prompt as empty input.
                double inputAmount;
                try {
                    inputAmount = Double.parseDouble(edMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(InputMoneyAc1.this,"请输入提现金额");
                    return;
                }
                // Example: the input "0.00" parses to 0.0 and gets the zero-amount toast.
                if (inputAmount==0){
                    ToastUtil.showShort(InputMoneyAc1.this,"不能提现0元");
                    return;
                }
                //名单内的手机号不受提现金额限制
                if (!isListedPhone(LasDApplication.mApp.getSession().get("phone"))){
                    // Example: with money 2500, an input of 2600 stops here. With money 5000, an
                    // input of 3500 passes this check and stops at the 3000 limit below.
                    if (Double.parseDouble(edMoney.getText().toString())>money){//判断是否超出当前可提现金额
                        ToastUtil.showShort(InputMoneyAc1.this, "当前可提现金额不足");
                        return;
                    }
                    if (Double.parseDouble(edMoney.getText().toString()) > 3000) {//每天提现金额限制
                        ToastUtil.showShort(InputMoneyAc1.this, "每日限额3000元");
                        return;
                    }
                }
                // Listed phones skip both limits above and the day check below, and go straight to
                // the keypad screen.
                if (isListedPhone(LasDApplication.mApp.getSession().get("phone"))){
                    Intent intent111 = new Intent(InputMoneyAc1.this, KeyBoardAc.class);
                    // All three launch paths send the same extras: type 4, the account type and
                    // owner label chosen above, the shown account number and name, and the trimmed
                    // amount text rather than the parsed number.
                    intent111.putExtra("type", 4);
                    intent111.putExtra("accountType", accountType);
                    intent111.putExtra("accountBelong", accountBelong);
                    intent111.putExtra("accountNumber", tvReceivablesAccountNumber.getText().toString().trim());
                    intent111.putExtra("accountName", tvUserName.getText().toString().trim());
                    intent111.putExtra("payAmount", edMoney.getText().toString().trim());
                    startActivity(intent111);
                } else {
                    if (withdraw_type == 5) {//提现类型为5时限制提现日期
                        Calendar calendar = Calendar.getInstance();
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        // Tool.WithDraw decides from today's day of month whether withdrawing is
                        // allowed. If it is not, only the toast is shown and no keypad screen
                        // opens.
                        if (Tool.WithDraw(day)) {//日期满足才能提现 否则弹吐司
                            Intent intent111 = new Intent(InputMoneyAc1.this, KeyBoardAc.class);
                            intent111.putExtra("type", 4);
                            intent111.putExtra("accountType", accountType);
                            intent111.putExtra("accountBelong", accountBelong);
                            intent111.putExtra("accountNumber", tvReceivablesAccountNumber.getText().toString().trim());
                            intent111.putExtra("accountName", tvUserName.getText().toString().trim());
                            intent111.putExtra("payAmount", edMoney.getText().toString().trim());
                            startActivity(intent111);
                        } else {
                            ToastUtil.showShort(InputMoneyAc1.this, "请在每月15日后提现！");
                        }
                    } else {
                        Intent inten2t = new Intent(InputMoneyAc1.this, KeyBoardAc.class);
                        inten2t.putExtra("type", 4);
                        inten2t.putExtra("accountType", accountType);
                        inten2t.putExtra("accountBelong", accountBelong);
                        inten2t.putExtra("accountNumber", tvReceivablesAccountNumber.getText().toString().trim());
                        inten2t.putExtra("accountName", tvUserName.getText().toString().trim());
                        inten2t.putExtra("payAmount", edMoney.getText().toString().trim());
                        startActivity(inten2t);
                    }
                }
                break;
            case R.id.inputmoney1_ll_add_account://添加提现方式
                // Opens the add-account screen without waiting for a result; this path does not
                // request the account list again.
                Intent intent2 = new Intent(InputMoneyAc1.this, AddPayMethodAc.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views are bound and the EventBus subscription is registered
        // before super.onCreate runs, so all three are in place for whatever the base class does
        // during creation.
        setContentView(R.layout.activity_inputmoney1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        LasDApplication.mApp.AddActivity(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true only when the trimmed phone equals an entry of the comma-separated list.
     * String.split drops the trailing empty entry, so the list holds a single number. A null or
     * empty phone is never listed.
     */
    private boolean isListedPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        for (String item : "10000000000,".split(",")) {
            if (item.trim().equals(phone.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询用户提现的支付方式
     */
    private void selectPayAccountInfo() {
        // Sends the request tagged with Action.selectAllpayaccountinfo. The answer comes back to
        // onEventMainThread as an HttpEvent with that action.
        HttpRequestUtils.getInstance().ChecktIdBridara(this, "/api/payment/queryPayMode", Action.selectAllpayaccountinfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case selectAllpayaccountinfo://查询用户提现的支付方式
                if (event.getCode() == 0) {
                    String result = event.getData();
                    try {
                        JSONObject jobj = new JSONObject(result);
                        JSONArray jar = jobj.getJSONArray("list");
                        List<PayAccountInfoBean> mPayAccountInfoBeans = GsonUtils.getInstance().fromJson(jar.toString(), new TypeToken<List<PayAccountInfoBean>>() {
                        }.getType());
                        if (mPayAccountInfoBeans.size()>0) {//当有提现方式时 list 不为空
                            vAdd.setVisibility(View.GONE);
                            vPaymentMethod.setVisibility(View.VISIBLE);
                            btn.setVisibility(View.VISIBLE);
                            // Entries are sorted into the three beans by accountType. A later
                            // entry of the same type overwrites an earlier one, and other types
                            // are dropped.
                            for (int i = 0; i < mPayAccountInfoBeans.size(); i++) {
                                PayAccountInfoBean mPayAccountInfoBean = mPayAccountInfoBeans.get(i);
                                if (mPayAccountInfoBean.getAccountType().equals("A")) {
                                    ZfbBean = mPayAccountInfoBean;
                                } else if (mPayAccountInfoBean.getAccountType().equals("W")) {
                                    VxBean = mPayAccountInfoBean;
                                } else if (mPayAccountInfoBean.getAccountType().equals("U")) {
                                    BankBean = mPayAccountInfoBean;
                                }
                            }
                            // Display priority is A, then W, then U. TextUtils.isEmpty treats a
                            // null type as empty too, so a bean the response did not fill is
                            // skipped. The account name gets a leading space here.
                            if (!TextUtils.isEmpty(ZfbBean.getAccountType())) {
                                ivReceivablesIcon.setImageResource(R.drawable.zhifubao_icon);
                                tvReceivablesName.setText(ZfbBean.getAccountBelong());
                                tvReceivablesAccountNumber.setText(ZfbBean.getAccountNumber());
                                tvUserName.setText(" " + ZfbBean.getAccountName());
                            } else if (!TextUtils.isEmpty(VxBean.getAccountType())) {
                                tvUserName.setText(" " + VxBean.getAccountName());
                                ivReceivablesIcon.setImageResource(R.drawable.vx_icon);
                                tvReceivablesName.setText(VxBean.getAccountBelong());
                                tvReceivablesAccountNumber.setText(VxBean.getAccountNumber());
                            } else if (!TextUtils.isEmpty(BankBean.getAccountType())) {
                                tvUserName.setText(" " + BankBean.getAccountName());
                                tvReceivablesName.setText(BankBean.getAccountBelong());
                                ivReceivablesIcon.setImageResource(R.drawable.bank_icon);
                                tvReceivablesAccountNumber.setText(BankBean.getAccountNumber());
                            }
                        } else {
                            // With no accounts, only the add-account row is shown, so the withdraw
                            // button cannot be pressed.
                            vAdd.setVisibility(View.VISIBLE);
                            vPaymentMethod.setVisibility(View.GONE);
                            btn.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed response only prints the stack trace and leaves the views as
                        // they were.
                        e.printStackTrace();
                    }
                } else if (event.getCode() == 500) {
                    ToastUtil.showShort(InputMoneyAc1.this, event.getMsg());
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker, started with request code 222 and finished with RESULT_OK,
        // are handled.
        if (resultCode == RESULT_OK && requestCode == 222) {
            String accountBelong = "";
            String accountName = "";
            int iconResid = R.drawable.zhifubao_icon;
            String accountNumber = "";
            // The picker returns the chosen type in the extra "txt". For any value other than A, W
            // or U, the texts are cleared and the icon falls back to the A icon. Unlike
            // onEventMainThread, this shows the name without a leading space.
            if (data.getStringExtra("txt").equals("A")) {//支付宝
                accountBelong = ZfbBean.getAccountBelong();
                accountName = ZfbBean.getAccountName();
                accountNumber = ZfbBean.getAccountNumber();
                iconResid = R.drawable.zhifubao_icon;
            } else if (data.getStringExtra("txt").equals("W")) {//微信
                accountBelong = VxBean.getAccountBelong();
                accountName = VxBean.getAccountName();
                accountNumber = VxBean.getAccountNumber();
                iconResid = R.drawable.vx_icon;
            } else if (data.getStringExtra("txt").equals("U")) {//银行卡
                accountBelong = BankBean.getAccountBelong();
                accountName = BankBean.getAccountName();
                iconResid = R.drawable.bank_icon;
                accountNumber = BankBean.getAccountNumber();
            }
            tvReceivablesName.setText(accountBelong);
            tvUserName.setText(accountName);
            ivReceivablesIcon.setImageResource(iconResid);
            tvReceivablesAccountNumber.setText(accountNumber);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields, and unregistering stops further HttpEvents from
        // reaching this finished screen.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
