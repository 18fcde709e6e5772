/*
 * Shows one saved payout account, passed in as the "bean" extra, and offers to change it.
 * initTitle adapts the labels, the bank row and the button text to the accountType extra. initView
 * takes the bean, and setData writes its id into the session and its fields onto the labels, so
 * setData depends on initView having run first. The change button starts KeyBoardAc as type 2,
 * where the password is verified before the account edit page opens.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.PayAccountInfoBean;

/**
 * 账户信息页
 */
public class PayAccountInFoAc extends BaseActivity {

    @BindView(R.id.paymentaccountinfo_tvaccountstr)
    TextView tvAccoutStr;
    @BindView(R.id.paymentaccountinfo_tvnamestr)
    TextView tvNameStr;
    @BindView(R.id.paymentaccountinfo_tv_user)
    TextView tvUser;
    @BindView(R.id.paymentaccountinfo_tv_name)
    TextView tvName;
    @BindView(R.id.paymentaccountinfo_btn)
    Button btn;
    @BindView(R.id.paymentaccountinfo_tv_bankname)
    TextView tvBankCard;
    @BindView(R.id.paymentaccountinfo_ll_bank)
    View viewBank;
    private String accountType = "ALIPAY";
    private PayAccountInfoBean bean;

    @Override
    protected void initTitle() {
        // This Alipay title stays in place when accountType matches none of the three cases.
        String title = "支付宝账号信息";
        accountType = getIntent().getStringExtra("accountType");
        // The bank-name row is shown only for UNIONPAY; ALIPAY and WX hide it and label the holder
        // 收款人 instead of 持卡人.
        if (accountType.equals("ALIPAY")) {
            viewBank.setVisibility(View.GONE);
            tvNameStr.setText("收款人");
            tvAccoutStr.setText("账号");
            title = "支付宝账号信息";
            btn.setText("修改支付宝账号");
        } else if (accountType.equals("UNIONPAY")) {
            viewBank.setVisibility(View.VISIBLE);
            tvNameStr.setText("持卡人");
            tvAccoutStr.setText("账号");
            title = "银行卡账号信息";
            btn.setText("修改银行卡账号");
        } else if (accountType.equals("WX")) {
            viewBank.setVisibility(View.GONE);
            tvAccoutStr.setText("账号");
            title = "微信账号信息";
            tvNameStr.setText("收款人");
            btn.setText("修改微信账号");
        }
        setTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        bean = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected void setData() {
        // Stores the account id as a string in the session under accountId.
        LasDApplication.mApp.getSession().set("accountId", bean.getId() + "");
        // The labels receive bankNo, cardNo and bankName in that order; onClick later reads tvUser
        // and tvName back as the account number and name.
        tvBankCard.setText(bean.getBankNo());
        tvUser.setText(bean.getCardNo());
        tvName.setText(bean.getBankName());
    }

    @OnClick({R.id.paymentaccountinfo_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paymentaccountinfo_btn:
                Intent ii = new Intent(PayAccountInFoAc.this, KeyBoardAc.class);
                ii.putExtra("type", 2);
                // The name and number are re-read from the labels and trimmed, so they match what
                // setData displayed.
                ii.putExtra("accountName", tvName.getText().toString().trim());
                ii.putExtra("accountNumber", tvUser.getText().toString().trim());
                ii.putExtra("accountId", bean.getId());
                ii.putExtra("accountType", accountType);
                startActivity(ii);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_paymentaccountinfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
