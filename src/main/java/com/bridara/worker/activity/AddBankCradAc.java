/*
 * Collects a bank name, card number and card holder, validates them and posts them to
 * "/api/technician" as method technicianAddCard. The reply comes back as an HttpEvent on EventBus.
 * The bank name is picked in BankCardListAc, whose "str" result fills the name field. The "flag"
 * extra read at start decides what success does: 0 opens LoginTwoAc and clears the activity
 * manager, 1 posts MainEvent(4005) and closes. The "pho" extra becomes the first request
 * parameter.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.module.my.withdraw.pay.activity.BankCardListAc;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCradAc extends BaseActivity {

    @Bind(R.id.addbankcard_ed_bankname)
    TextView edBankName;
    @Bind(R.id.addbankcard_ed_bankcradnum)
    EditText edBankCradNum;
    @Bind(R.id.addbankcard_ed_bankcraduser)
    EditText edBankCardUser;
    @Bind(R.id.addbankcard_btn)
    Button btn;

    /**
     * Launch mode taken from the "flag" extra. On a successful reply with any value other than 0
     * or 1, neither branch runs and the screen stays open.
     */
    private int flag = 0;

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, so callers that pass no flag get the LoginTwoAc path on
        // success.
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected void setData() {

    }

    @Override
    @OnClick({R.id.finsh, R.id.addbankcard_ed_bankname, R.id.addbankcard_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finsh:
                finish();
                break;

            case R.id.addbankcard_ed_bankname:
                // Request code 1 is the value onActivityResult checks before taking the picked
                // bank name.
                startActivityForResult(new Intent(this, BankCardListAc.class), 1);
                break;

            case R.id.addbankcard_btn:
                String bankcardNameStr = edBankName.getText().toString().trim();
                String bankcardNumStr = edBankCradNum.getText().toString().trim();
                String bankcardUserStr = edBankCardUser.getText().toString().trim();
                // Checks run in order and stop at the first failure, each showing its own toast.
                // For example, with a bank name but an empty number, the empty-number toast shows,
                // and neither Tool.checkBankCard nor the holder check runs.
                if (TextUtils.isEmpty(bankcardNameStr))
                    ToastUtil.showShort(getApplicationContext(), "开户行不能为空！");
                else if (TextUtils.isEmpty(bankcardNumStr))
                    ToastUtil.showShort(getApplicationContext(), "银行卡号不能为空！");
                else if (!Tool.checkBankCard(bankcardNumStr))
                    ToastUtil.showShort(getApplicationContext(), "银行卡号不对");
                else if (TextUtils.isEmpty(bankcardUserStr))
                    ToastUtil.showShort(getApplicationContext(), "持卡人不能为空！");
                else {
                    // Arguments go in as number, bank name, holder, the order AddBankCard's
                    // parameters expect.
                    AddBankCard(bankcardNumStr, bankcardNameStr, bankcardUserStr);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, view binding and EventBus registration all happen before super.onCreate, so the
        // bound views already exist during the base class's own creation.
        setContentView(R.layout.activity_addbankcrad);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    //---------------------------添加 网络请求-------------------------------------------------------//

    private void AddBankCard(String bankcardnum, String bankcardname, String chikaren) {
        // Builds {"id", "method":"technicianAddCard", "params":[phone from "pho", "sid",
        // {account_number, account_bank, account_name}]}. The server reads params by position, so
        // their order matters.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "technicianAddCard");
            JSONArray arrs = new JSONArray();
            arrs.put(getIntent().getStringExtra("pho"));
            arrs.put("sid");
            JSONObject jo = new JSONObject();
            jo.put("account_number", bankcardnum);
            jo.put("account_bank", bankcardname);
            jo.put("account_name", chikaren);
            arrs.put(jo);

            jsonObject.put("params", arrs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is posted back as an HttpEvent tagged Action.addbankcard, which
        // onEventMainThread handles.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.addbankcard);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Every HttpEvent on the bus reaches this subscriber, and only the addbankcard action is
        // acted on here.
        switch (event.getAction()) {
            case addbankcard:
                // Code 0 means success; any other code shows the server's message and keeps the
                // form open for another try.
                if (event.getCode() == 0) {
                    event.getData();
                    if (flag == 0) {
                        ToastUtil.showShort(getApplicationContext(), "资料完善成功，请去登录");
                        Intent intent = new Intent(this, LoginTwoAc.class);
                        startActivity(intent);
                        finish();
                        AbActivityManager.getInstance().clearAllActivity();
                    } else if (flag == 1) {
                        // After posting MainEvent with code 4005 to any subscriber, this screen
                        // closes.
                        EventBus.getDefault().post(new MainEvent(4005));
                        ToastUtil.showShort(getApplicationContext(), "添加成功");
                        finish();
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the chosen bank name from the "str" extra only for a successful result of the
        // request-code-1 pick.
        if (resultCode == RESULT_OK && requestCode == 1) {
            edBankName.setText(data.getStringExtra("str"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
