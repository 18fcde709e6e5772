/*
 * Confirmation screen after a withdrawal, showing the amount, the destination account type and the
 * account number. The data comes from one of two parcelable extras, "BALANCE_WITHDRAW"
 * (TiXianBean) or "DEPOSIT_WITHDRAW" (DepositWithDrawBean). The title back action, the return
 * button and the hardware back key all call LasDApplication.mApp.RemoveActivity() and then
 * finish().
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DepositWithDrawBean;
import com.bridara.worker.bean.TiXianBean;

//提现成功
public class TiXianOkAc extends BaseActivity {


    @BindView(R.id.tixianok_tv_accountnumber)
    TextView tvAccountNumber;
    @BindView(R.id.tixianok_tv_accountstr)
    TextView tvAccountStr;
    @BindView(R.id.tixianok_tv_moeny)
    TextView tvMoney;
    TiXianBean tiXianBean;
    DepositWithDrawBean withDrawBean;

    @Override
    protected void initTitle() {
        setTitle("提现",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LasDApplication.mApp.RemoveActivity();
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Either extra may be absent; setData checks each one for null separately.
        tiXianBean = getIntent().getParcelableExtra("BALANCE_WITHDRAW");
        withDrawBean =  getIntent().getParcelableExtra("DEPOSIT_WITHDRAW");
    }

    @Override
    protected void setData() {
        // Type "ALIPAY" maps to 支付宝 and "UNIONPAY" to 银行卡. Any other value keeps the 支付宝 default
        // set just above.
        if(tiXianBean!=null){
            String accountStr = "支付宝";
            if(tiXianBean.getInAccountType().equals("ALIPAY")){
                accountStr = "支付宝";
            }else if(tiXianBean.getInAccountType().equals("UNIONPAY")){
                accountStr = "银行卡";
            }
            // The amount is concatenated as-is with 元. For example, an amount of 100.5 displays as
            // "100.5元".
            tvMoney.setText(tiXianBean.getAmount()+"元");
            tvAccountStr.setText("到账"+accountStr);
            tvAccountNumber.setText(tiXianBean.getInAccount());
        }
        // This block runs after the balance block. If both extras are present, the deposit values
        // overwrite the three TextViews.
        if(withDrawBean!=null){
            String accountStr = "支付宝";
            if(withDrawBean.getRecAccountType().equals("ALIPAY")){
                accountStr = "支付宝";
            }else if(withDrawBean.getRecAccountType().equals("UNIONPAY")){
                accountStr = "银行卡";
            }
            // For deposit withdrawals the shown figure is getActualMoney(), not an applied amount,
            // and the account comes from getRecAccount().
            tvMoney.setText(withDrawBean.getActualMoney()+"元");
            tvAccountStr.setText("到账"+accountStr);
            tvAccountNumber.setText(withDrawBean.getRecAccount());
        }
    }

    @Override
    @OnClick({R.id.tixianok_tv_retuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tixianok_tv_retuan:
                // Uses the same exit sequence as the title back action and the back key, so every
                // way out of this screen behaves alike.
                LasDApplication.mApp.RemoveActivity();
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tixian_ok;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LasDApplication.mApp.RemoveActivity();
            finish();
            return true;
        }
        return false;
    }
}
