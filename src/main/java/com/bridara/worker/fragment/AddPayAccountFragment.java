package com.bridara.worker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.module.my.withdraw.pay.activity.KeyBoardAc;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.util.ToastUtil;

/**
 * Form with an Alipay account field and a payee field. Pressing the confirm button hands both to
 * KeyBoardAc, which adds the account once the pay password is right, only when both are filled.
 */
public class AddPayAccountFragment extends BaseFragment {


    @Bind(R.id.addpaymentaccount_ed_account)
    EditText edAccount;//添加账号
    @Bind(R.id.addpaymentaccount_ed_name)
    EditText edName;//添加收款人

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_addpaymentaccount, null);
        // Binding must come after inflation. It fills edAccount and edName and attaches onClick to
        // the confirm button through the generated ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @OnClick({R.id.addpaymentaccount_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            //确定
            case R.id.addpaymentaccount_btn:
                // Trimming makes input of only spaces count as empty.
                String edAccountStr = edAccount.getText().toString().trim();
                String edNameStr = edName.getText().toString().trim();

                // The account is checked before the payee, so only one toast shows per click.
                if (TextUtils.isEmpty(edAccountStr)) {
                    ToastUtil.showShort(getActivity(), "支付宝账号不能为空");
                } else if (TextUtils.isEmpty(edNameStr)) {
                    ToastUtil.showShort(getActivity(), "收款人不能为空");
                } else {
                    Intent intent = new Intent(getActivity(), KeyBoardAc.class);
                    intent.putExtra("accountNumber", edAccountStr);
                    intent.putExtra("accountName", edNameStr);
                    intent.putExtra("accountType", "ALIPAY");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    // Finishing the host activity means Back from KeyBoardAc does not return
                    // to this form.
                    getActivity().finish();
                }
                break;
        }
    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView() {

    }


}
