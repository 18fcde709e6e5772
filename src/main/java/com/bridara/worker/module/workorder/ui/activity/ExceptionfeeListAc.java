/*
 * Lists the fee entries passed in the intent and totals the approved ones. setData takes the flow
 * status and the list from the intent, falling back to an empty list, and shows them through
 * ExceptionFeeDetailsAdapter. It sums the cost of entries with status 1 into the total label.
 * Tapping an entry that has an apply id opens CostDetailsAc with that id and the same flow status;
 * an entry without one only shows a toast.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ExceptionFeeDetailsAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * description: 费用列表
 */
public class ExceptionfeeListAc extends BaseActivity {

    @BindView(R.id.exceptionfeedetails_recyclerview)
    RecyclerView mRecyclerView;
    ExceptionFeeDetailsAdapter adapter;
    @BindView(R.id.exceptionfeedetails_tv_costcount)
    TextView tvCostCount;

    /**
     * Replaced in setData by the intent's "list" extra, or by a new empty list when that extra is
     * absent.
     */
    private List<ExceptionFeeListBean> list = new ArrayList<>();
    /**
     * Passed on unchanged to CostDetailsAc, which uses it to decide whether its action buttons are
     * hidden.
     */
    private String FlowStatus = "";

    @Override
    protected void initTitle() {
        setTitleDefault("费用列表");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {
        FlowStatus = getIntent().getStringExtra("flowStatus");
        list = getIntent().getParcelableArrayListExtra("list");
        // The fallback keeps the adapter and the total loop from getting a null list.
        if (null == list) {
            list = new ArrayList<>();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExceptionFeeDetailsAdapter(list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExceptionFeeListBean b = (ExceptionFeeListBean) adapter.getItem(position);
                // Only entries with a non-empty apply id can be opened, since CostDetailsAc
                // requests its detail by that id.
                if (!StringUtil.isEmpty(b.getApplyId())) {
                    Intent intent = new Intent(ExceptionfeeListAc.this, CostDetailsAc.class);
                    intent.putExtra("applyId", b.getApplyId());
                    intent.putExtra("flowStatus", FlowStatus);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(ExceptionfeeListAc.this, "该笔费用非人工申请，不可查看");
                }
            }
        });
        // With an empty list the total label is not set, so it keeps its layout text.
        if (list != null && list.size() > 0) {
            int CostCount = 0;
            for (int i = 0; i < list.size(); i++) {
                ExceptionFeeListBean b = list.get(i);
                // Only approved entries count; for example, costs 50 (status 1), 30 (status 0) and
                // 20 (status 1) give a total of 70.
                if (b.getStatus() == 1) {
                    CostCount += b.getCost();
                }
            }
            tvCostCount.setText(CostCount + "");
        }
    }

    @Override
    @OnClick({R.id.exceptionfeedetails_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exceptionfeedetails_ll:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exceptionfeedetails;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
