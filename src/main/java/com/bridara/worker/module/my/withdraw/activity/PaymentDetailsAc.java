/*
 * Shows one bill entry passed as a Serializable "bean" extra: a header with its kind and signed
 * amount, and a RecyclerView of label/value rows. initView builds billDetailListBeanList from the
 * bean and sets the header, then setData hands that list to BillDetailsAdapter, so the list must
 * be complete before setData runs.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.adapter.BillDetailsAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.BillDatailListBean;
import com.bridara.worker.bean.BillkEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 支付详情页面
 */

public class PaymentDetailsAc extends BaseActivity {
    @BindView(R.id.paymentdetails_tv_paymenttype_str)
    TextView tvPaymentTypeStr;
    @BindView(R.id.paymentdetails_tv_money)
    TextView tvPaymentMoney;
    @BindView(R.id.paymentdetail_recyclerview)
    RecyclerView recyclerView;
    /**
     * Rows in display order: type and time, the order number for IN bills only, then status,
     * account, description and remark.
     */
    List<BillDatailListBean> billDetailListBeanList = new ArrayList<>();
    BillkEntity.ListBean.BillBean bean;

    @Override
    protected void initTitle() {
        setTitleDefault("详情");
    }

    @Override
    protected void initView() {
        bean = (BillkEntity.ListBean.BillBean) getIntent().getSerializableExtra("bean");
        // With no bean the list stays empty and the header texts keep their layout values.
        if (bean != null) {
            // The amount is formatted once and then prefixed by bill type: IN and REFUND get +,
            // OUT and PAY get -, and any other type shows unsigned with an empty label. An OUT
            // bill of 12.5 shows - before the formatted amount.
            String amount = getResources().getString(R.string.rmb, bean.getAmount());
            billDetailListBeanList.add(new BillDatailListBean("类型", bean.getCategory() + bean.getSubcategory()));
            billDetailListBeanList.add(new BillDatailListBean("时间", bean.getEntryTime()));
            if (bean.getBillType().equals("IN")) {
                tvPaymentTypeStr.setText("收入");
                tvPaymentMoney.setText("+" + amount);
                billDetailListBeanList.add(new BillDatailListBean("工单号", bean.getSourceId()));
            } else if (bean.getBillType().equals("OUT")) {
                tvPaymentTypeStr.setText("支出");
                tvPaymentMoney.setText("-" + amount);
            } else if (bean.getBillType().equals("PAY")) {
                tvPaymentTypeStr.setText("支出");
                tvPaymentMoney.setText("-" + amount);
            } else if (bean.getBillType().equals("REFUND")) {
                tvPaymentTypeStr.setText("退款");
                tvPaymentMoney.setText("+" + amount);
            } else {
                tvPaymentTypeStr.setText("");
                tvPaymentMoney.setText("" + amount);
            }

            billDetailListBeanList.add(new BillDatailListBean("状态", bean.getStatusStr()));
            billDetailListBeanList.add(new BillDatailListBean("收入账户", bean.getAccountStr()));
            billDetailListBeanList.add(new BillDatailListBean("说明", bean.getDescription()));
            billDetailListBeanList.add(new BillDatailListBean("备注", bean.getRemark()));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list once and no change notification follows, so rows added later
        // would not appear.
        recyclerView.setAdapter(new BillDetailsAdapter(billDetailListBeanList, this));

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_paymentdetails;
    }
}
