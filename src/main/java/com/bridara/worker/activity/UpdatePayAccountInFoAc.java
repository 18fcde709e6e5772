/*
 * A form for entering a new payment account and payee name. Its only logic is the submit button's
 * check that neither field is blank after trimming. Views are bound in onCreate before the base
 * class runs, and the title's back action finishes the activity.
 */
package com.bridara.worker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.util.ToastUtil;

public class UpdatePayAccountInFoAc extends BaseActivity {
    @Bind(R.id.updatepaymentaccount_edaccount)
    EditText edAccount;
    @Bind(R.id.updatepaymentaccount_edname)
    EditText edName;

    @Override
    protected void initTitle() {
        setTitle("设置新的支付宝账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @OnClick({ R.id.updatepaymentaccount_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatepaymentaccount_btn:
                final String edAccountStr=edAccount.getText().toString().trim();
                final String edNameStr=edName.getText().toString().trim();
                if (TextUtils.isEmpty(edAccountStr)){
                    ToastUtil.showShort(getApplicationContext(), "支付宝账号不能为空");
                    break;
                }else {
                    if (TextUtils.isEmpty(edNameStr)){
                        ToastUtil.showShort(getApplicationContext(), "收款人不能为空");
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so they are ready for
        // anything the base class calls.
        setContentView(R.layout.activity_updatepaymentaccount);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }
}
