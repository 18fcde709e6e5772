/*
 * Lists the technician's deposit accounts and shows their summed balance. setData attaches an
 * adapter over depositBeanList and sends a GET request. The reply comes back as an HttpEvent
 * delivered on the main thread through EventBus. The handler refills the shared list, sums
 * balances and unpaid amounts, and may show a reminder dialog. Tapping a row opens DepositDetailAc
 * with that row's bean, while an UpdateDepositEvent or a tap on the title sends the query again.
 * Registration in initView is paired with unregistering in onDestroy.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.adapter.DepositAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DepositListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdateDepositEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.ViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepositAc extends BaseActivity {

    @BindView(R.id.deposit_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.deposit_tv_total)
    TextView tvDepositTotal;

    DepositAdapter depositAdapter;

    /**
     * The adapter keeps this same list instance, so replies must change it in place with clear and
     * addAll; assigning a new list would leave the adapter showing stale rows.
     */
    List<DepositListBean> depositBeanList = new ArrayList<>();

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Without this registration the query replies, which come back only as EventBus events,
        // would never reach onEventMainThread.
        EventBus.getDefault().register(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
    }

    @Override
    protected void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        depositAdapter = new DepositAdapter(this,depositBeanList);
        recyclerView.setAdapter(depositAdapter);


        depositAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepositListBean depositListBean = depositAdapter.getItem(position);
                Intent intent = new Intent(DepositAc.this,DepositDetailAc.class);
                // The key RELADEPOSIT must match the one DepositDetailAc reads with
                // getSerializableExtra.
                intent.putExtra("RELADEPOSIT", depositListBean);
                startActivity(intent);
            }
        });

        queryTechDepositAccount();


    }

    @OnClick({R.id.deposit_iv_back, R.id.deposit_title,R.id.deposit_tv_explain})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deposit_iv_back:
                finish();
                break;
            case R.id.deposit_title:
                // The title works as a manual refresh and sends the same request as the initial
                // load.
                queryTechDepositAccount();
                break;
            case R.id.deposit_tv_explain://押金说明
                Intent ii = new Intent(this, WebViewAc.class);
                ii.putExtra("title","押金说明");
                // The explanation page is a bundled asset shown in WebViewAc, so no network access
                // is needed.
                ii.putExtra("url","file:///android_asset/deposit_explain.html");
                startActivity(ii);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HttpEvent event) {
        // An UpdateDepositEvent carries no list itself, so it only triggers a fresh query. Actions
        // other than newQueryTechDepositAccount fall through the switch and are ignored.
        if (event instanceof UpdateDepositEvent){
            queryTechDepositAccount();
        }else {
            switch (event.getAction()) {
                case newQueryTechDepositAccount:
                    if (event.getCode() == 200)/* 处理正常的数据 */ {
                        Gson gson = GsonUtils.getInstance();

                        // The reply data is a JSON array, parsed as a list of DepositListBean.
                        List<DepositListBean> list = gson.fromJson(event.getData(), new TypeToken<List<DepositListBean>>() {
                        }.getType());
                        depositBeanList.clear();
                        depositBeanList.addAll(list);
                        depositAdapter.notifyDataSetChanged();

                        // Example: balances 100 and 0 with limits 300 and 200 give balanceMoneySum
                        // 100 and limitMoneySum (300-100)+(200-0)=400, so the dialog opens. An
                        // account without a deposit group adds its balance but nothing to the
                        // limit sum, and a balance above its limit adds a negative amount.
                        double balanceMoneySum = 0;
                        double limitMoneySum = 0;
                        for (int i = 0; i < list.size(); i++) {
                            balanceMoneySum += list.get(i).getBalanceMoney();
                            if (list.get(i).getRelaDepositGroup()!=null && list.get(i).getRelaDepositGroup().getDepositGroup()!=null) {
                                limitMoneySum += list.get(i).getRelaDepositGroup().getDepositGroup().getLimitMoney() - list.get(i).getBalanceMoney();
                            }
                        }
                        if (limitMoneySum>0){
                            showDepositDialog();
                        }

                        // The sum is formatted into the R.string.rmb resource, which takes the
                        // double as its argument.
                        tvDepositTotal.setText(getResources().getString(R.string.rmb,balanceMoneySum));
                    } else {
                        ToastUtil.showShort(event.getMsg());//数据异常提示
                    }
                    break;

            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void queryTechDepositAccount() {
        // The technician id comes from the session value tno. The reply returns as an HttpEvent
        // tagged Action.newQueryTechDepositAccount.
        OKHttpUtils.getInstance().getRequestNew(this, "/api/tech/app/deposit/queryTechDepositAccount?technicianId="
                + LasDApplication.getApp().getSession().get("tno"),Action.newQueryTechDepositAccount);
    }

    private void showDepositDialog(){
        View v = View.inflate(DepositAc.this, R.layout.dialog_deposit, null);
        // The dialog is as wide as the screen and closes when the user taps outside it.
        ViewDialog d = new ViewDialog(DepositAc.this, v, ScreenUtils.getScreenWidth(DepositAc.this), 0);
        d.setCanceledOnTouchOutside(true);
        d.show();
    }
}
