/*
 * A screen for entering a new payment password twice. The submit handler checks both entries in a
 * fixed order and reports the first problem as a toast. Views are bound in onCreate before the
 * base class runs, and the title's back action closes the screen.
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

public class UpdatePayPwdAc extends BaseActivity {
    @Bind(R.id.updatepaypwd_edpwd1)
    EditText edPwd1;
    @Bind(R.id.updatepaypwd_edpwd2)
    EditText edPwd2;

    @Override
    protected void initTitle() {
        setTitle("修改支付密码", new View.OnClickListener() {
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

    @OnClick({ R.id.updatepaypwd_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatepaypwd_btn:
                final String edPwdStr1=edPwd1.getText().toString().trim();
                final String edPwdStr2=edPwd2.getText().toString().trim();
                if (TextUtils.isEmpty(edPwdStr1)){
                    ToastUtil.showShort(getApplicationContext(), "交易密码不能为空");
                    break;
                }
                if (TextUtils.isEmpty(edPwdStr2)){
                    ToastUtil.showShort(getApplicationContext(), "交易密码不能为空");
                    break;
                }
                if (edPwdStr1.length()<6){
                    ToastUtil.showShort(getApplicationContext(), "交易密码为6位数");
                    break;
                }
                if (!edPwdStr1.equals(edPwdStr2)){
                    ToastUtil.showShort(getApplicationContext(), "两次密码不一致");
                    break;
                }
                ToastUtil.showShort(getApplicationContext(), "OK");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, as in the other activities here, so edPwd1 and
        // edPwd2 are set before the base class starts.
        setContentView(R.layout.activity_updatepaypwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }
}
