/*
 * Displays deposit flow records in a list, using only what DepositDetailAc passes in the intent;
 * it sends no request of its own. initView replaces depositBeanList with the parcelable list from
 * the depositflowrecordlist extra, and setData hands that list to DepositFlowRecordAdapter. The
 * back arrow finishes the screen.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.DepositFlowRecordAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DepositFlowRecordBean;

import java.util.ArrayList;
import java.util.List;

public class DepositFlowRecordAc extends BaseActivity {

    @BindView(R.id.deposit_flowrecord_recyclerview)
    RecyclerView recyclerView;

    DepositFlowRecordAdapter depositAdapter;

    List<DepositFlowRecordBean.ListBean> depositBeanList = new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitleDefault("流水记录");
    }

    @Override
    protected void initView() {
        // If the extra is absent, getParcelableArrayListExtra returns null, and the adapter
        // receives null instead of the initial empty list.
        depositBeanList =getIntent().getParcelableArrayListExtra("depositflowrecordlist");
        LasDApplication.mApp.AddActivity(this);

    }

    @Override
    protected void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built after initView, so it receives the list taken from the intent
        // rather than the initial empty one.
        depositAdapter = new DepositFlowRecordAdapter(this,depositBeanList);
        recyclerView.setAdapter(depositAdapter);
    }

    @OnClick({R.id.deposit_flowrecord_iv_back })
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deposit_flowrecord_iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_flowrecord;
    }

}
