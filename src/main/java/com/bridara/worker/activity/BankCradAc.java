/*
 * Shows the technician's bank card, fetched from "/api/technician" with method findTechnicianBank.
 * When the button is pressed, it sends the loaded card back with technicianBankModify. Both
 * requests carry the session's userid and SID, and both replies return as HttpEvents on EventBus,
 * told apart by Action. bankCardBean, taken from the first card of the query, is the state the
 * update sends. If the query returns no cards, the screen opens AddBankCradAc with flag 1 and the
 * session phone, then closes itself.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.BankCardBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.SharedPreferencesUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCradAc extends BaseActivity {

    @Bind(R.id.mybankcard_tv_bankcardnum)
    TextView tvBankCardNum;
    @Bind(R.id.mybankcard_tv_bankcardname)
    TextView tvBankCardName;
    @Bind(R.id.mybankcard_tv_chikaren)
    TextView tvName;


    private SharedPreferencesUtils sp;
    /**
     * Set only by a successful query that returns at least one card. The update request sends this
     * object as it is.
     */
    BankCardBean bankCardBean;

    @Override
    protected void initTitle() {
        setTitle("我的银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        sp = SharedPreferencesUtils.getInstance();
    }

    @Override
    protected void setData() {
        // Reformats the layout's initial text through Tool.changeBankAccount, before the query
        // reply replaces it with the real number.
        tvBankCardNum.setText(Tool.changeBankAccount(tvBankCardNum.getText().toString().trim()));
        SelectBankCard();
    }

    @Override
    @OnClick(R.id.bankcard_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcard_btn:
                // Sends the current bankCardBean, so the update carries the values from the last
                // successful query.
                UpdateBankCard();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mybankcard);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    //-------------------------------查询银行卡----------------------------------
    private void SelectBankCard() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "findTechnicianBank");
            JSONArray jar = new JSONArray();
            // The params array is positional: userid first, then SID.
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.selectbankcard);
    }

    //-------------------------------修改银行卡----------------------------------
    private void UpdateBankCard() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "technicianBankModify");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            // fastjson turns the bean into its JSON form so it nests as the third element of
            // params.
            jar.put(com.alibaba.fastjson.JSONObject.toJSON(bankCardBean));
            jsonObject.put("params", jar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.updatebankcard);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case selectbankcard:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    // Code 0 with null data does nothing, leaving the fields as they were.
                    if (data != null) {
                        List<BankCardBean> teams = GsonUtils.getInstance().fromJson(data, new TypeToken<List<BankCardBean>>() {
                        }.getType());
                        // Only the first card is used. For example, with two cards returned, the
                        // second is never shown or sent.
                        if (teams.size() > 0) {
                            bankCardBean = teams.get(0);
                            tvBankCardName.setText(bankCardBean.getAccount_bank());
                            tvName.setText(bankCardBean.getAccount_name());
                            tvBankCardNum.setText(Tool.changeBankAccount(bankCardBean.getAccount_number()));
                        } else {
                            ToastUtil.showShort(getApplicationContext(), "请添加银行卡");
                            // Flag 1 makes AddBankCradAc post a MainEvent and close on success,
                            // instead of going to login.
                            Intent ii = new Intent(this, AddBankCradAc.class);
                            ii.putExtra("flag", 1);
                            ii.putExtra("pho", LasDApplication.mApp.getSession().get("phone"));
                            startActivity(ii);
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
            case updatebankcard:
                if (event.getCode() == 0) {
                    // On success the server's message is shown and the screen closes.
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                    finish();
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Sets only the label from the "str" extra; bankCardBean keeps the name loaded by the
            // query.
            tvBankCardName.setText(data.getStringExtra("str"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so events stop after destruction.
        EventBus.getDefault().unregister(this);
    }
}
