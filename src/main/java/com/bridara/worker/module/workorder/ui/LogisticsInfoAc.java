/*
 * Shows a vertical list of Trace records passed in under the "list" extra. initData first marks
 * the first record with type 0 and every later one with type 1. initRecyclerView then gives the
 * list to a TraceAdapter.
 */
package com.bridara.worker.module.workorder.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.adapter.TraceAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.Trace;

import java.util.ArrayList;

/**
 * @describe 物流信息
 */
public class LogisticsInfoAc extends BaseActivity {

    private RecyclerView traceRv;

    private ArrayList<Trace> mTraceList = new ArrayList<>();
    private TraceAdapter mAdapter;

    @Override
    protected void initTitle() {
        setTitleDefault("物流信息");
    }

    @Override
    protected void initView() {
        // initData must run first so the adapter receives the list with its types already set.
        initData();
        initRecyclerView();
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_logisticsinfo;
    }

    private void initData() {
        // This replaces the initial empty list and is null when the extra is missing.
        mTraceList = getIntent().getParcelableArrayListExtra("list");
        if (mTraceList != null && mTraceList.size() > 0) {
            for (int i = 0; i < mTraceList.size(); i++) {
                Trace trace = mTraceList.get(i);
                // For example, three traces end up with types 0, 1 and 1.
                if (i == 0) {
                    trace.setType(0);
                } else {
                    trace.setType(1);
                }
            }
        }
    }

    private void initRecyclerView() {
        traceRv = (RecyclerView) findViewById(R.id.traceRv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new TraceAdapter(this, mTraceList);
        traceRv.setLayoutManager(layoutManager);
        traceRv.setAdapter(mAdapter);
    }
}
