/*
 * Shows one deposit account passed in through the RELADEPOSIT extra. It enables the top-up or
 * withdraw button based on which group the account has and on its balance, then requests the
 * account's flow records. queryList posts the acId, and the main-thread reply stores
 * flowRecordBean and collects records with status 1 into recordNoList. Top-up opens TobePaidAc
 * with the first pending record when one exists, and TopUpAc with the shortfall otherwise.
 * Withdraw opens InputMoneyAc only for a positive balance. Each successful newCloseRecharge reply
 * advances recordNoIndex, and when it reaches the number of pending records, TopUpAc opens.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DepositFlowRecordBean;
import com.bridara.worker.bean.DepositListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositDetailAc extends BaseActivity {

    /**
     * Stays null when the intent has no RELADEPOSIT extra. setData then disables both buttons and
     * sends no query.
     */
    DepositListBean relaDepositGroupBean = null;

    @BindView(R.id.deposit_detail_tv_balancemoney)
    TextView tvDepositBalance;

    @BindView(R.id.deposit_detail_tv_limitmoney)
    TextView tvDepositLimitMoney;

    @BindView(R.id.deposit_detail_tv_tatol_balancemoney)
    TextView tvDepositTotal; //合计押金

    @BindView(R.id.deposit_detail_btn_topup)
    Button btnTopUp;

    @BindView(R.id.deposit_detail_btn_withdraw)
    Button btnWithDraw;

    @BindView(R.id.deposit_detail_tv_title)
    TextView tvTitle;

    DepositFlowRecordBean flowRecordBean;

    /**
     * Pending records from the latest reply. recordNoIndex counts successful close replies against
     * this list's size.
     */
    private List<DepositFlowRecordBean.ListBean> recordNoList = new ArrayList<>();
    private int recordNoIndex = 0;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The extra must be a serialized DepositListBean; if it is missing, the cast yields null.
        relaDepositGroupBean = (DepositListBean) getIntent().getSerializableExtra("RELADEPOSIT");
        LasDApplication.mApp.AddActivity(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
    }

    @Override
    protected void setData() {
        if (null != relaDepositGroupBean) {
            // Active-group case: a positive balance enables only withdraw, and a zero or negative
            // balance enables only top-up. For example, balance 0 leaves withdraw grey and top-up
            // orange.
            if (null != relaDepositGroupBean.getRelaDepositGroup() && relaDepositGroupBean.getRelaDepositGroup().getDepositGroup() != null) {
                tvDepositLimitMoney.setText(getResources().getString(R.string.rmb, relaDepositGroupBean.getRelaDepositGroup().getDepositGroup().getLimitMoney()));
                tvTitle.setText(relaDepositGroupBean.getRelaDepositGroup().getDepositGroup().getGroupName());

                if (relaDepositGroupBean.getBalanceMoney() > 0) {
                    btnTopUp.setEnabled(false);
                    btnTopUp.setBackground(getResources().getDrawable(R.drawable.border_gray1_solid));

                    btnWithDraw.setBackground(getResources().getDrawable(R.drawable.orage_radius_3dp));
                    btnWithDraw.setEnabled(true);

                } else {
                    btnWithDraw.setBackground(getResources().getDrawable(R.drawable.border_gray1_solid));
                    btnWithDraw.setEnabled(false);

                    btnTopUp.setEnabled(true);
                    btnTopUp.setBackground(getResources().getDrawable(R.drawable.orage_radius_3dp));


                }
            }else {


                // With no active group, labels come from the deleted group when present. Top-up is
                // always disabled here, and withdraw depends only on the balance being positive.
                if (null != relaDepositGroupBean.getDelRelaDepositGroup() && relaDepositGroupBean.getDelRelaDepositGroup().getDepositGroup() != null) {
                    tvDepositLimitMoney.setText(getResources().getString(R.string.rmb, relaDepositGroupBean.getDelRelaDepositGroup().getDepositGroup().getLimitMoney()));
                    tvTitle.setText(relaDepositGroupBean.getDelRelaDepositGroup().getDepositGroup().getGroupName());
                }
                btnTopUp.setBackground(getResources().getDrawable(R.drawable.border_gray1_solid));
                btnTopUp.setEnabled(false);


                if (relaDepositGroupBean.getBalanceMoney() > 0) {
                    btnWithDraw.setBackground(getResources().getDrawable(R.drawable.orage_radius_3dp));
                    btnWithDraw.setEnabled(true);
                }else {
                    btnWithDraw.setBackground(getResources().getDrawable(R.drawable.border_gray1_solid));
                    btnWithDraw.setEnabled(false);
                }


            }
            // The total and the balance views both show this single account's balance.
            tvDepositTotal.setText(getResources().getString(R.string.rmb, relaDepositGroupBean.getBalanceMoney()));
            tvDepositBalance.setText(getResources().getString(R.string.rmb, relaDepositGroupBean.getBalanceMoney()));


            // queryList reads acId from the bean, so this call sits inside the null check.
            queryList();
        } else {
            btnTopUp.setEnabled(false);
            btnWithDraw.setEnabled(false);
            btnTopUp.setBackground(getResources().getDrawable(R.drawable.border_gray1_solid));
            btnWithDraw.setBackground(getResources().getDrawable(R.drawable.border_gray1_solid));
        }

    }

    @OnClick({R.id.deposit_detail_iv_back, R.id.deposit_detail_tv_title, R.id.deposit_detail_btn_topup, R.id.deposit_detail_btn_withdraw,
            R.id.deposit_detail_tv_flowrecord})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit_detail_iv_back:
                finish();
                break;
            case R.id.deposit_detail_tv_title:
                // Tapping the title turns withdraw on and reloads the records. The withdraw click
                // still opens InputMoneyAc only when the balance is positive.
                btnWithDraw.setEnabled(true);
                queryList();
                break;
            case R.id.deposit_detail_btn_topup:
                if (null != relaDepositGroupBean) {
                    // Until the queryList reply arrives the list is empty, so an early tap goes
                    // straight to startTopUpAc.
                    if (recordNoList == null || recordNoList.size() == 0) {
                        startTopUpAc();
                    } else {
                        Intent intent = new Intent(this, TobePaidAc.class);
                        // Only the first pending record is handed over, together with the account
                        // bean.
                        intent.putExtra("TOBEPAIDBEAN", recordNoList.get(0));
                        intent.putExtra("RELADEPOSIT",relaDepositGroupBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.deposit_detail_btn_withdraw:
                if (null != relaDepositGroupBean) {
                    if (relaDepositGroupBean.getBalanceMoney() > 0) {
                        Intent ii = new Intent(DepositDetailAc.this, InputMoneyAc.class);
                        ii.putExtra("balance", relaDepositGroupBean.getBalanceMoney());
                        ii.putExtra("ac_id", relaDepositGroupBean.getAcId());
                        // The group name prefers the deleted group, falls back to the active
                        // group, and stays an empty string if neither exists.
                        String groupName = "";
                        if (null != relaDepositGroupBean.getDelRelaDepositGroup() && relaDepositGroupBean.getDelRelaDepositGroup().getDepositGroup() != null) {
                            groupName = relaDepositGroupBean.getDelRelaDepositGroup().getDepositGroup().getGroupName();
                        } else if (null != relaDepositGroupBean.getRelaDepositGroup() && relaDepositGroupBean.getRelaDepositGroup().getDepositGroup() != null) {
                            groupName = relaDepositGroupBean.getRelaDepositGroup().getDepositGroup().getGroupName();
                        }

                        ii.putExtra("DEPOSIT_TYPE", groupName);
                        startActivity(ii);
                    }

                }
                break;
            case R.id.deposit_detail_tv_flowrecord://流水记录
                // flowRecordBean is set only by a successful newQueryDepositList reply, so a tap
                // before that does nothing.
                if (flowRecordBean == null) {
                    break;
                }
                Intent i = new Intent(this, DepositFlowRecordAc.class);
                // The records are sent under depositflowrecordlist, the key DepositFlowRecordAc
                // reads.
                i.putParcelableArrayListExtra("depositflowrecordlist", (ArrayList<? extends Parcelable>) flowRecordBean.getList());
                startActivity(i);
                break;
        }
    }


    /**
     * Opens TopUpAc only when the account has an active group; otherwise the call does nothing.
     * LIMITMONEY and applymoney both carry limit minus balance, for example 500 - 200 = 300.
     */
    private void startTopUpAc() {
        if (null != relaDepositGroupBean.getRelaDepositGroup() && relaDepositGroupBean.getRelaDepositGroup().getDepositGroup() != null) {
            Intent intent = new Intent(this, TopUpAc.class);
            intent.putExtra("LIMITMONEY", relaDepositGroupBean.getRelaDepositGroup().getDepositGroup().getLimitMoney() - relaDepositGroupBean.getBalanceMoney());
            intent.putExtra("ac_id", relaDepositGroupBean.getAcId());
            intent.putExtra("applymoney", relaDepositGroupBean.getRelaDepositGroup().getDepositGroup().getLimitMoney() - relaDepositGroupBean.getBalanceMoney());
            startActivity(intent);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(final HttpEvent event) {
        // Only the query-list and close-recharge replies are handled; other actions are ignored.
        switch (event.getAction()) {
            case newQueryDepositList:
                if (event.getCode() == 200)/* 处理正常的数据 */ {
                    Gson gson = GsonUtils.getInstance();
                    flowRecordBean = gson.fromJson(event.getData(), DepositFlowRecordBean.class);

                    // Only records with status 1 count as waiting for payment, and they replace
                    // the contents of recordNoList.
                    recordNoList.clear();
                    // The index is reset together with the list so the close counter always refers
                    // to the current set of pending records.
                    recordNoIndex = 0;
                    if (flowRecordBean.getList()!=null && flowRecordBean.getList().size()>0) {
                        for (DepositFlowRecordBean.ListBean b : flowRecordBean.getList()) {
                            if (b.getRecordStatus() == 1) {
                                recordNoList.add(b); //需要等待的记录
                            }
                        }
                    }


                } else {
                    ToastUtil.showShort(event.getMsg());//数据异常提示
                }
                break;
            case newCloseRecharge://待支付关闭
                if (200 == event.getCode()) {
                    // Example: with two pending records, two successful replies take the index
                    // from 0 to 2, which equals the size, so TopUpAc opens. A failed reply does
                    // not advance the index. With an empty list, the first success moves the index
                    // to 1, which never equals 0.
                    recordNoIndex++;
                    if (recordNoIndex == recordNoList.size()) {
                        startTopUpAc();
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;

        }

    }

    private void queryList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, and the request is still sent with whatever the
            // object holds.
            jsonObject.put("acId", relaDepositGroupBean.getAcId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back as an HttpEvent tagged Action.newQueryDepositList and is handled in
        // onMainThreadEvent.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/tech/app/deposit/queryList"
                , jsonObject.toString(), Action.newQueryDepositList);
    }
}
