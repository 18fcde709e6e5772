/*
 * Binds PaymentListAc's RecyclerView and SmartRefreshLayout fields from the source view, failing
 * if either required view is missing or of the wrong class.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaymentListAc_ViewBinding implements Unbinder {
    private PaymentListAc target;

    public PaymentListAc_ViewBinding(PaymentListAc target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_paymentdetails, "field 'mRecyclerView'", RecyclerView.class);
        target.pull = Utils.findRequiredViewAsType(source,R.id.pull_paymentdetails,"field 'pull'",SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PaymentListAc target = this.target;
        // A second unbind call throws; the first one clears the two fields and this binder's
        // reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.pull = null;
    }
}
