/*
 * Shows a modal list of pending work orders and lets the user open one of them. The caller passes
 * the list to the constructor, and onCreate puts its count in the title and hands the same list to
 * ExigencyOrderWorkAdapter inside a vertical RecyclerView. Tapping an item closes the dialog and
 * opens that order through Tool.startTargetWorkListAcExi. The bottom button only closes it. Back
 * presses and outside touches are ignored, so one of these two taps is the only way out.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ExigencyOrderWorkAdapter;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class ExigencyOrderDialog extends Dialog implements View.OnClickListener {
    private Context context;
    RecyclerView mRecyclerView;
    ExigencyOrderWorkAdapter adapter = null;
    private List<OrderListBean.ListBean> list = new ArrayList<>();
    TextView tvTitle;
    public ExigencyOrderDialog(Context context, List<OrderListBean.ListBean> list) {
        super(context, R.style.NotiDialog);
        // The caller's list replaces the empty initial list and is shared with the adapter. It
        // must be non-null before show(), because onCreate calls list.size().
        this.list=list;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exigencyorder);
        getWindow().setWindowAnimations(R.style.PopToast);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.dialog_exigencyorder_recyclerview);
        tvTitle = (TextView) findViewById(R.id.dialog_exigencyorder_tv_title);
        // The count is read once here, so later changes to the list do not update the title.
        tvTitle.setText("待办工单("+list.size()+")");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExigencyOrderWorkAdapter(context, list);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ExigencyOrderDialog.this.isShowing()) {
                    ExigencyOrderDialog.this.dismiss();
                }
                // The order is read from the adapter passed to this callback, which shadows the
                // field, after the dialog has already been dismissed.
                Tool.startTargetWorkListAcExi(context,(OrderListBean.ListBean) adapter.getItem(position),0);
            }
        });
        findViewById(R.id.dialog_exigencyorder_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        switch (v.getId()) {

            default:
                break;
        }
    }


}
