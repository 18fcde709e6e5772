/*
 * Builds the form for adding a withdrawal account of type "ALIPAY", "WX" or "UNIONPAY", then hands
 * the entries to KeyBoardAc. setData reads the type from the fragment arguments and adapts one
 * shared layout to it: labels, hints, input rules and whether the bank row shows. For bank cards,
 * the number watcher and the BankCardListAc result both write the bank name into tvBankCard. The
 * submit click checks fields in a fixed order and stops at the first failure with a toast. setData
 * uses views that the inflating initView must already have bound.
 */
package com.bridara.worker.module.my.withdraw.pay.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.module.my.withdraw.pay.activity.BankCardListAc;
import com.bridara.worker.module.my.withdraw.pay.activity.KeyBoardAc;
import com.bridara.worker.util.BankCardUtils;
import com.bridara.worker.util.BankInfoUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.ValidatorUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 功能：添加提现支付账号
 */
@SuppressLint("ValidFragment")
public class AddPayAccountFragment extends BaseFragment {

    @BindView(R.id.addpaymentaccount_ll_bank)
    View viewBank;
    @BindView(R.id.addpaymentaccount_ed_account)
    EditText edAccount;
    @BindView(R.id.addpaymentaccount_ed_name)
    EditText edName;
    @BindView(R.id.addpaymentaccount_tvaccountstr)
    TextView tvAccountStr;
    @BindView(R.id.addpaymentaccount_tvnamestr)
    TextView tvNameStr;
    @BindView(R.id.addpaymentaccount_tvbankcard)
    TextView tvBankCard;

    /**
     * Default type, kept only when the fragment has no arguments.
     */
    private String accountType = "ALIPAY";
    /**
     * Filled from the arguments by setData.
     */
    private String accountId = "";
    /**
     * Empty-account message chosen by setData for the type. It stays empty for any type other than
     * the three handled.
     */
    private String toastStr = "";
    /**
     * Bank name sent as the "accountBelong" extra. It is assigned only from tvBankCard, at a
     * bank-card submit or when the bank list returns, so other types normally send "".
     */
    private String accountBelong = "";
    /**
     * The system recreates the fragment through this constructor; setData then takes the type and
     * id back from the arguments.
     */
    public AddPayAccountFragment() {
    }

    /**
     * The account type and id come through this constructor, which is why the ValidFragment lint
     * check is suppressed. They are kept in the fragment arguments, which setData reads.
     */
    public AddPayAccountFragment(String accountType, String accountId) {
        Bundle args = new Bundle();
        args.putString("accountType", accountType);
        args.putString("accountId", accountId);
        setArguments(args);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView(View view) {

    }


    @Override
    protected void setData() {
        // Arguments exist whenever the two-argument constructor was used. With the default
        // constructor and nothing set, the field defaults remain.
        if (getArguments() != null) {
            accountType = getArguments().getString("accountType");
            accountId = getArguments().getString("accountId");
        }
        // Matching is exact and case-sensitive. Any other value leaves the layout's own texts and
        // an empty toastStr.
        if (accountType.equals("ALIPAY")) {
            toastStr = "支付宝号不能为空";
            edAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            viewBank.setVisibility(View.GONE);
            edAccount.setHint("请输入支付宝账号");
            edName.setHint("请输入收款人姓名");
            tvAccountStr.setText("支付宝账号");
            tvNameStr.setText("收款人");
        } else if (accountType.equals("WX")) {
            toastStr = "微信号不能为空";
            viewBank.setVisibility(View.GONE);
            edAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            edAccount.setHint("请输入微信账号");
            tvNameStr.setText("收款人");
            edName.setHint("请输入收款人姓名");
            tvAccountStr.setText("微信账号");
        } else if (accountType.equals("UNIONPAY")) {
            toastStr = "银行卡号不能为空";
            // Typing is limited to 0-9, so the Luhn check and the lookup at submit get a plain
            // digit string.
            final String digits="0123456789";
            edAccount.setKeyListener(DigitsKeyListener.getInstance(digits));
            viewBank.setVisibility(View.VISIBLE);
            edAccount.setHint("请输入银行卡");
            edAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            tvNameStr.setText("持卡人");
            edName.setHint("请输入持卡人姓名");
            tvAccountStr.setText("银行卡账号");
        }

        // Runs on every edit of the card number and replaces tvBankCard's text with
        // BankInfoUtils.isBank's result. Editing the number after picking a bank from the list
        // therefore overwrites the pick.
        if (accountType.equals("UNIONPAY")){
            edAccount.addTextChangedListener(new TextWatcher() {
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
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound here so that the @BindView fields exist before setData touches them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_addpaymentaccount, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.addpaymentaccount_tvbankcard, R.id.addpaymentaccount_btn})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.addpaymentaccount_tvbankcard:
                // Request code 1 is the value onActivityResult checks before reading the chosen
                // bank.
                startActivityForResult(new Intent(getActivity(), BankCardListAc.class), 1);
                break;
            case R.id.addpaymentaccount_btn:
                String edAccountStr = edAccount.getText().toString().trim();
                String edNameStr = edName.getText().toString().trim();
                // The name is checked before the account, so an empty name is reported first even
                // when both fields are empty.
                if (TextUtils.isEmpty(edNameStr)) {
                    ToastUtil.showShort(getActivity(), "收款人不能为空");
                    return;
                }
                // Tool.stringFilter's output is compared with the input, and any difference means
                // the filter removed something. For example, if it drops digits, "Li3" becomes
                // "Li" and the name is rejected.
                String edNameStr1=Tool.stringFilter(edNameStr);
                if (!edNameStr.equals(edNameStr1)){
                    ToastUtil.showShort(getActivity(), "收款人只允许输入汉字和字母！");
                    return;
                }
                if (TextUtils.isEmpty(edAccountStr)) {

                    ToastUtil.showShort(getActivity(), toastStr);
                    return;
                }
                // luhmCheck returns "0" on success and otherwise the message to show.
                // CheckBankCard is started before that result is tested, so the lookup also runs
                // for numbers that then fail here.
                if(accountType.equals("UNIONPAY")){
                    String LuhmStr= BankCardUtils.luhmCheck(edAccountStr);
                    CheckBankCard(edAccountStr);
                    if (!LuhmStr.equals("0")){
                        ToastUtil.showShort(getActivity(), LuhmStr);
                        return;
                    }
                }
                // An Alipay account passes if ValidatorUtils accepts it as either an email or a
                // mobile number.
                if (accountType.equals("ALIPAY") && !ValidatorUtils.isEmail(edAccount.getText().toString().trim())&&!ValidatorUtils.isMobile(edAccount.getText().toString().trim())){
                   ToastUtil.showShort(getActivity(),"支付宝账号只能输入邮箱或者手机号");
                    return;
                }
                // The bank name must come from the watcher or the list before submitting, because
                // it is sent as accountBelong.
                if (accountType.equals("UNIONPAY") && TextUtils.isEmpty(tvBankCard.getText().toString().trim())){
                   ToastUtil.showShort(getActivity(),"请选择银行卡名称");
                    return;
                }
                if (accountType.equals("UNIONPAY")){
                    accountBelong=tvBankCard.getText().toString().trim();
                }
                //跳转到键盘输入界面
                Intent intent = new Intent(getActivity(), KeyBoardAc.class);
                // Extras read by KeyBoardAc. "type" is always 1 from this screen, and the name
                // goes out trimmed but unfiltered.
                intent.putExtra("accountNumber", edAccountStr);
                intent.putExtra("accountName", edNameStr);
                intent.putExtra("accountType", accountType);
                intent.putExtra("accountBelong", accountBelong);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. The chosen name comes from the "str"
        // extra and is copied into accountBelong as well as shown.
        if (resultCode == Activity.RESULT_OK &&requestCode==1){
            tvBankCard.setText(data.getStringExtra("str"));
            accountBelong=tvBankCard.getText().toString().trim();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * Sends the card number in an HTTP GET on a background thread and logs the raw reply on the
     * main thread. The reply does not affect validation or the submit flow.
     */
    private void CheckBankCard(final String cardNo){
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                String urlArray= "https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo=";
                // The card number is appended to the query as typed, which works because the field
                // accepts only digits.
                urlArray=urlArray+cardNo+"&cardBinCheck=true";
                StringBuilder sb = new StringBuilder();
                try {
                    URL url = new URL(urlArray);
                    URLConnection connection = url.openConnection();
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String inputLine;
                    while ((inputLine = br.readLine()) != null)
                        sb.append(inputLine);
                    br.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // After a failed request this returns whatever was read so far, which may be an
                // empty string.
                return sb.toString();
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                Log.e("ssssss",json.toString());
            }
        }.execute();
    }



}
