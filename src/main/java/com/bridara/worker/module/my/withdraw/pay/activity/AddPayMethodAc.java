/*
 * Collects a payout account of one of three kinds, validates it, and opens KeyBoardAc with type 1
 * and the account as extras. The radio group drives setAccountType, which resets the inputs, swaps
 * labels, hints, input rules and the bank row, and records accountType and toastStr for later
 * steps. next runs the checks in a fixed order and builds the Intent. The bank name comes either
 * from card recognition in the text watcher or from BankCardListAc through onActivityResult.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.util.BankCardUtils;
import com.bridara.worker.util.BankInfoUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.ValidatorUtils;

/**
 * 添加收款账户：选择支付宝 / 微信 / 银行卡，填写账号和收款人（银行卡还要所属银行），
 * 检查通过后进入输入交易密码页面（KeyBoardAc type 1），密码正确即保存账户。
 * 本页面登记在 LasDApplication 的页面列表里，保存成功后与密码页一起关闭。
 */
public class AddPayMethodAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request code for the bank list; onActivityResult takes a result only when this code matches
     * and the result is RESULT_OK.
     */
    private static final int REQUEST_BANK = 1;

    private RadioGroup rgType;
    private TextView tvAccountStr;
    private TextView tvNameStr;
    private EditText edAccount;
    private EditText edName;
    private View viewBank;
    private TextView tvBankCard;

    /**
     * ALIPAY、WX 或 UNIONPAY
     */
    private String accountType = "ALIPAY";
    /**
     * Message next shows when the account is empty; it is set together with accountType, so it
     * always names the selected kind.
     */
    private String toastStr = "支付宝号不能为空";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addpaymethod;
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        rgType = (RadioGroup) findViewById(R.id.addpaymethod_rg_type);
        tvAccountStr = (TextView) findViewById(R.id.addpaymentaccount_tvaccountstr);
        tvNameStr = (TextView) findViewById(R.id.addpaymentaccount_tvnamestr);
        edAccount = (EditText) findViewById(R.id.addpaymentaccount_ed_account);
        edName = (EditText) findViewById(R.id.addpaymentaccount_ed_name);
        viewBank = findViewById(R.id.addpaymentaccount_ll_bank);
        tvBankCard = (TextView) findViewById(R.id.addpaymentaccount_tvbankcard);
        findViewById(R.id.addpaymentaccount_btn).setOnClickListener(this);
        viewBank.setOnClickListener(this);
        rgType.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initTitle() {
        setTitleDefault("添加收款账户");
    }

    @Override
    protected void setData() {
        // 银行卡号输入时自动识别所属银行
        edAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recognition runs only in bank mode, and an empty result keeps the current bank
                // text, so a bank picked from the list is not erased by typing that matches
                // nothing.
                if ("UNIONPAY".equals(accountType)) {
                    String bank = BankInfoUtils.isBank(s.toString());
                    if (!TextUtils.isEmpty(bank)) {
                        tvBankCard.setText(bank);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applies the Alipay settings at start by calling setAccountType directly; the radio
        // listener only reacts to later selections.
        setAccountType(R.id.addpaymethod_rb_alipay);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setAccountType(checkedId);
    }

    private void setAccountType(int checkedId) {
        // Switching kinds clears the typed account and the bank name, so a number entered for one
        // kind is never checked as another; the payee name is kept.
        edAccount.setText("");
        tvBankCard.setText("");
        if (checkedId == R.id.addpaymethod_rb_wx) {
            accountType = "WX";
            toastStr = "微信号不能为空";
            tvAccountStr.setText("微信账号");
            tvNameStr.setText("收款人");
            edAccount.setHint("请输入微信账号");
            edName.setHint("请输入收款人姓名");
            // WeChat and Alipay use plain text input, while the bank branch installs a digits-only
            // key listener instead.
            edAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            viewBank.setVisibility(View.GONE);
        } else if (checkedId == R.id.addpaymethod_rb_bank) {
            accountType = "UNIONPAY";
            toastStr = "银行卡号不能为空";
            tvAccountStr.setText("银行卡号");
            tvNameStr.setText("持卡人");
            edAccount.setHint("请输入银行卡号");
            edName.setHint("请输入持卡人姓名");
            // In bank mode only the ten digits are accepted, so typed or pasted spaces and dashes
            // are filtered out of the card number.
            edAccount.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            viewBank.setVisibility(View.VISIBLE);
        } else {
            accountType = "ALIPAY";
            toastStr = "支付宝号不能为空";
            tvAccountStr.setText("支付宝账号");
            tvNameStr.setText("收款人");
            edAccount.setHint("请输入支付宝账号");
            edName.setHint("请输入收款人姓名");
            edAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            viewBank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addpaymentaccount_ll_bank:
                Intent bank = new Intent(this, BankCardListAc.class);
                // Sends the current bank name, possibly empty, under the key bankname.
                bank.putExtra("bankname", tvBankCard.getText().toString().trim());
                startActivityForResult(bank, REQUEST_BANK);
                break;
            case R.id.addpaymentaccount_btn:
                next();
                break;
        }
    }

    /**
     * 检查顺序：收款人为空、收款人字符、账号为空、银行卡校验位、支付宝格式、所属银行。第一个不通过的提示后返回。
     */
    private void next() {
        String account = edAccount.getText().toString().trim();
        String name = edName.getText().toString().trim();
        // Each check returns on its first failure, so a single tap shows at most one toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(this, "收款人不能为空");
            return;
        }
        // The name passes only if Tool.stringFilter returns it unchanged, so one character the
        // filter alters rejects the whole name.
        if (!name.equals(Tool.stringFilter(name))) {
            ToastUtil.showShort(this, "收款人只允许输入汉字和字母！");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(this, toastStr);
            return;
        }
        if ("UNIONPAY".equals(accountType)) {
            // luhmCheck returns "0" for a number it accepts; any other returned string is shown as
            // the error message.
            String str = BankCardUtils.luhmCheck(account);
            if (!"0".equals(str)) {
                ToastUtil.showShort(this, str);
                return;
            }
            // The bank name may come from recognition or from the list, but it must not be empty.
            if (TextUtils.isEmpty(tvBankCard.getText().toString().trim())) {
                ToastUtil.showShort(this, "请选择银行卡名称");
                return;
            }
        }
        // An Alipay account must be an e-mail address or a mobile number; a WeChat account only
        // has to be non-empty.
        if ("ALIPAY".equals(accountType) && !ValidatorUtils.isEmail(account) && !ValidatorUtils.isMobile(account)) {
            ToastUtil.showShort(this, "支付宝账号只能输入邮箱或者手机号");
            return;
        }
        Intent intent = new Intent(this, KeyBoardAc.class);
        intent.putExtra("type", 1);
        intent.putExtra("accountType", accountType);
        intent.putExtra("accountNumber", account);
        intent.putExtra("accountName", name);
        // accountBelong is added only for bank cards, so the password screen gets no bank extra
        // for the other two kinds.
        if ("UNIONPAY".equals(accountType)) {
            intent.putExtra("accountBelong", tvBankCard.getText().toString().trim());
        }
        // Opened with plain startActivity, so no result returns here and this screen stays open
        // beneath the password page.
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK && data != null) {
            tvBankCard.setText(data.getStringExtra("str"));
        }
    }
}
