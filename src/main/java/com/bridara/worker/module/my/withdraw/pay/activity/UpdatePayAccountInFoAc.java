/*
 * Replaces a stored payout account of type Alipay, WeChat or bank card. The launching intent
 * supplies accountType, which decides the labels, input rules and checks, and accountId, the
 * account being replaced. On submit the inputs are validated and the old account is removed. Only
 * when that removal returns 200 does the event handler send the new details as an add request, and
 * a 200 on that request closes the screen. Both replies arrive as HttpEvent on the main thread
 * through EventBus.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.BankCardUtils;
import com.bridara.worker.util.BankInfoUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.ValidatorUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:更新支付账号界面
 **/

public class UpdatePayAccountInFoAc extends BaseActivity {
    @BindView(R.id.updatepaymentaccount_tvbankcard)
    TextView tvBankCard;
    @BindView(R.id.updatepaymentaccount_edaccount)
    EditText edAccount;
    @BindView(R.id.updatepaymentaccount_edname)
    EditText edName;
    @BindView(R.id.updatepaymentaccount_ll_bank)
    View viewBank;
    @BindView(R.id.updatepaymentaccount_tv_accountstr)
    TextView tvAccountStr;    //账户类型
    @BindView(R.id.updatepaymentaccount_tv_namestr)
    TextView tvNameStr;     //姓名类型

    /**
     * Message shown when the account field is empty; initTitle sets it per account type.
     */
    private String toastStr = "";//根据类型提示账号不能为空
    /**
     * These defaults are overwritten by initTitle, which reads accountType from the intent, so the
     * intent must carry it.
     */
    private String accountType = "ALIPAY";// 账户类型(WX、ALIPAY、UNIONPAY
    /**
     * Sent as the account owner; for UNIONPAY it is replaced by the bank name.
     */
    private String accountBelong = "支付宝";//账户所属
    private String accountId = "";//账户Id


    @Override
    protected void initTitle() {
        String title = "设置新的支付宝账号";
        // getStringExtra returns null when the extra is absent, so the equals calls below require
        // it; the bound views used here must also already be bound when this runs.
        accountType = getIntent().getStringExtra("accountType");
        if (accountType.equals("ALIPAY")) {
            toastStr = "支付宝号不能为空";
            accountBelong = "支付宝";
            title = "设置新的支付宝账号";
            viewBank.setVisibility(View.GONE);
            edAccount.setHint("请输入支付宝账号");
            edName.setHint("请输入收款人姓名");
            tvAccountStr.setText("新的支付宝账号");
            tvNameStr.setText("新收款人");
        } else if (accountType.equals("WX")) {
            viewBank.setVisibility(View.GONE);
            accountBelong = "微信";
            toastStr = "微信号不能为空";
            edAccount.setHint("请输入微信账号");
            tvNameStr.setText("新收款人");
            edName.setHint("请输入收款人姓名");
            tvAccountStr.setText("新的微信账号");
            title = "设置新的微信账号";
        } else if (accountType.equals("UNIONPAY")) {
            viewBank.setVisibility(View.VISIBLE);
            edAccount.setHint("请输入银行卡号");
            tvNameStr.setText("持卡人");
            title = "设置新的银行卡账号";
            toastStr = "银行卡号不能为空";
            // DigitsKeyListener restricts both typed and pasted input to the ten digits.
            String digits_ = "0123456789";// 实现输入框只接收数字
            edAccount.setKeyListener(DigitsKeyListener.getInstance(digits_));
            edName.setHint("请输入持卡人姓名");
            tvAccountStr.setText("新的银行卡账号");
        }
        setTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // A missing accountId becomes "", which is then sent unchanged in the removal request.
        accountId = StringUtil.isEmpty(getIntent().getStringExtra("accountId")) ? "" : getIntent().getStringExtra("accountId");
    }

    @Override
    protected void setData() {
        // For bank cards, each edit looks up a bank name for the typed number and shows it, which
        // also feeds the bank-name check on submit.
        if (accountType.equals("UNIONPAY")) {
            edAccount.addTextChangedListener(new TextWatcher() {       //添加文本变化监听器
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvBankCard.setText(BankInfoUtils.isBank(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    @OnClick(R.id.updatepaymentaccount_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatepaymentaccount_btn: //更新
                // Checks stop at the first failure, in this order: name present; name unchanged by
                // Tool.stringFilter; account present, with the type's own message; for UNIONPAY,
                // luhmCheck returns "0", any other result being shown as its error text; for
                // ALIPAY, an email or mobile number; for UNIONPAY, a bank name present.
                String edAccountStr = edAccount.getText().toString().trim();
                String edNameStr = edName.getText().toString().trim();
                if (TextUtils.isEmpty(edNameStr)) {
                    ToastUtil.showShort(this, "收款人不能为空");
                    return;
                }
                String st1r = Tool.stringFilter(edNameStr);
                if (!edNameStr.equals(st1r)) {
                    ToastUtil.showShort(this, "收款人只允许输入汉字和字母！");
                    return;
                }
                if (TextUtils.isEmpty(edAccountStr)) {
                    ToastUtil.showShort(this, toastStr);
                    return;
                }
                if (accountType.equals("UNIONPAY")) {
                    String str = BankCardUtils.luhmCheck(edAccountStr);
                    if (!str.equals("0")) {
                        ToastUtil.showShort(this, str);
                        return;
                    }
                }

                if (accountType.equals("ALIPAY")) {
                    if (!ValidatorUtils.isEmail(edAccount.getText().toString().trim()) &&
                            !ValidatorUtils.isMobile(edAccount.getText().toString().trim())) {
                        ToastUtil.showShort(this, "支付宝账号只能输入邮箱或者手机号");
                        return;
                    }
                }

                if (accountType.equals("UNIONPAY") && TextUtils.isEmpty(tvBankCard.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请选择银行卡名称");
                    return;
                }
                // Submitting only removes the old account; the new one is added from the event
                // handler.
                removeAccount();
                break;
        }
    }

    /**
     * 删除支付账号
     */
    private void removeAccount() {
        HttpRequestUtils.getInstance().removeAcoount(this, accountId, Action.newReMoveAccount);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_updatepaymentaccount;
    }

    /**
     * 更新账号信息
     */
    private void updatepaymode() {
        // For bank cards the shown bank name is sent both as the owner and as the bank field;
        // other types send their platform name and whatever tvBankCard holds.
        if (accountType.equals("UNIONPAY")) {
            accountBelong = tvBankCard.getText().toString().trim();
        }
        HttpRequestUtils.getInstance().AddPayMode(this, edAccount.getText().toString().trim(), accountBelong,
                tvBankCard.getText().toString().trim(), accountType, edName.getText().toString().trim(),
                Action.newUpdatePayMode
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newUpdatePayMode:
                // The screen closes only after the add request succeeds; on a failure it stays
                // open and shows the server message.
                if (event.getCode() == 200) {
                    String data = (String) event.getData();
                    ToastUtil.showShort(this, "修改成功");
                    LasDApplication.mApp.RemoveActivity();
                    finish();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newReMoveAccount:
                if (event.getCode() == 200) {
                    // The add request waits for a successful removal, so a failed removal sends no
                    // add request.
                    updatepaymode();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a bank name under "str", which also becomes
        // accountBelong.
        if (resultCode == RESULT_OK && requestCode == 1) {
            tvBankCard.setText(data.getStringExtra("str"));
            accountBelong = tvBankCard.getText().toString().trim();
        }
    }
}
