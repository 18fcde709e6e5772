/*
 * Connects RejectWorkOrderAc's annotated fields to views in the inflated layout and routes the
 * submit button to its onClick. The constructor looks up six views by id, failing through
 * ButterKnife's Utils when a required view is missing. unbind nulls those fields, detaches the
 * button listener and may be called once.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class RejectWorkOrderAc_ViewBinding implements Unbinder {
    private RejectWorkOrderAc target;

    public RejectWorkOrderAc_ViewBinding(RejectWorkOrderAc target, View source) {
        this.target = target;

        target.gr = Utils.findRequiredViewAsType(source, R.id.intsall_gr, "field 'gr'", GridView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.addextracharges_tv_num, "field 'tvNum'", TextView.class);
        target.sp = Utils.findRequiredViewAsType(source, R.id.rework_sp, "field 'sp'", Spinner.class);
        target.vSpll = Utils.findRequiredView(source, R.id.rework_sp_ll, "field 'vSpll'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.rework_icon, "field 'ivIcon'", ImageView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.addextracharges_tvexplain, "field 'tvExplain'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.addextracharges_btn, "method 'onClick'");
        this.addBtnView = view;
        // ButterKnife's debouncing listener ignores extra taps that arrive before the first one is
        // handled, so a quick double tap sends one refusal.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RejectWorkOrderAc target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gr = null;
        target.tvNum = null;
        target.sp = null;
        target.vSpll = null;
        target.ivIcon = null;
        target.tvExplain = null;

        this.addBtnView.setOnClickListener(null);
        this.addBtnView = null;
    }

    /**
     * Kept so unbind can detach the click listener.
     */
    private View addBtnView;
}
