/*
 * Shows the worker's bound payout accounts and the entry points for adding an account or managing
 * the payment password. The account list is requested in setData and again on every onRestart. The
 * reply arrives as an HttpEvent on EventBus, and onEventMainThread filters it by action, parses it
 * into the shared list and refreshes the adapter. Whether a payment password exists is read from
 * the session value "paypwd" at each use, so the onResume label and the click routing follow the
 * current session state. Registering on the bus in initView is paired with unregistering in
 * onDestroy.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.adapter.WithDrawMethodAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.PayAccountInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式（"我的" → 支付方式）：列出已绑定的收款账户（点开看详情，可在详情里修改），
 * 添加收款账户，设置或修改支付密码。还没有支付密码（会话中 paypwd 为空）时，
 * 添加账户和支付密码两项都先进入设置支付密码页面。
 */
public class SetPayMethodAc extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private TextView tvPayPwd;
    private WithDrawMethodAdapter adapter;
    /**
     * The adapter receives this same list instance, so reloads must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<PayAccountInfoBean> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setpaymethod;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) findViewById(R.id.setpaymethod_rv);
        tvEmpty = (TextView) findViewById(R.id.setpaymethod_tv_empty);
        tvPayPwd = (TextView) findViewById(R.id.setpaymethod_tv_paypwd);
        findViewById(R.id.setpaymethod_tv_add).setOnClickListener(this);
        findViewById(R.id.setpaymethod_ll_paypwd).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        setTitleDefault("支付方式");
    }

    @Override
    protected void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithDrawMethodAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped account is passed on as a whole, and its bank type goes in a separate
                // extra as an empty string rather than null.
                PayAccountInfoBean bean = adapter.getItem(position);
                Intent intent = new Intent(SetPayMethodAc.this, PayAccountInFoAc.class);
                intent.putExtra("bean", bean);
                intent.putExtra("accountType", bean.getBankType() == null ? "" : bean.getBankType());
                startActivity(intent);
            }
        });
        loadAccounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the label switches from unset to modify as soon as the
        // user returns from setting a password.
        tvPayPwd.setText(hasPayPwd() ? "修改" : "未设置");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从添加/修改账户页面回来时重新加载
        loadAccounts();
    }

    private boolean hasPayPwd() {
        // Only presence is tested: any non-empty session value counts as set, while null or an
        // empty string counts as not set.
        return !TextUtils.isEmpty(LasDApplication.mApp.getSession().get("paypwd"));
    }

    private void loadAccounts() {
        // The result is not returned here; it comes back asynchronously to onEventMainThread,
        // tagged with Action.newQueryAllpayaccountinfo.
        HttpRequestUtils.getInstance().selectpayaccountinfo(this, "", Action.newQueryAllpayaccountinfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Every HttpEvent posted on the bus reaches this subscriber, so replies to other requests
        // are ignored here.
        if (event.getAction() != Action.newQueryAllpayaccountinfo) {
            return;
        }
        if (event.getCode() == 200) {
            List<PayAccountInfoBean> result = GsonUtils.getInstance().fromJson(event.getData(),
                    new TypeToken<List<PayAccountInfoBean>>() {
                    }.getType());
            // The list is cleared first so a reload from onRestart does not duplicate accounts; a
            // null parse result leaves the list empty and shows the empty hint.
            list.clear();
            if (result != null) {
                for (PayAccountInfoBean bean : result) {
                    // Accounts with no bank type are skipped entirely, so they are neither shown
                    // nor counted when deciding whether the list is empty.
                    if (bean.getBankType() == null) {
                        continue;
                    }
                    // Bank types other than these three are still listed, but no icon is assigned
                    // to them here.
                    if (bean.getBankType().equals("ALIPAY")) {
                        bean.setIconResid(R.drawable.zhifubao_icon);
                    } else if (bean.getBankType().equals("WX")) {
                        bean.setIconResid(R.drawable.vx_icon);
                    } else if (bean.getBankType().equals("UNIONPAY")) {
                        bean.setIconResid(R.drawable.bank_icon);
                    }
                    list.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // On a non-200 code the previous list and the empty hint are left as they were.
            ToastUtil.showShort(this, event.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setpaymethod_tv_add:
                // Both entries check the password state at click time, so a password set on
                // another screen takes effect without reloading this one.
                if (hasPayPwd()) {
                    startActivity(new Intent(this, AddPayMethodAc.class));
                } else {
                    // 设置完支付密码后 SetPayPwdOkAc 会继续进入添加账户
                    startSetPayPwd();
                }
                break;
            case R.id.setpaymethod_ll_paypwd:
                if (hasPayPwd()) {
                    startActivity(new Intent(this, PayPwdInFoAc.class));
                } else {
                    startSetPayPwd();
                }
                break;
        }
    }

    private void startSetPayPwd() {
        Intent intent = new Intent(this, SetPayPwdAc.class);
        intent.putExtra("title", "设置支付密码");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
