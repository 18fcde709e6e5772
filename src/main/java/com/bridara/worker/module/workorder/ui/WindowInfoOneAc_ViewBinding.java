/*
 * Connects WindowInfoOneAc's annotated fields to views in the inflated layout and routes clicks on
 * three views to its onClick. The constructor looks up each id and fails if a required view is
 * missing or of the wrong type. It keeps the three clickable views in fields so unbind can detach
 * their listeners. unbind clears the target's view fields and the listeners and may be called only
 * once; a second call throws IllegalStateException.
 */
package com.bridara.worker.module.workorder.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class WindowInfoOneAc_ViewBinding implements Unbinder {
    private WindowInfoOneAc target;

    /**
     * Held only so unbind can remove the click listeners; the add row has no target field, so
     * viewAdd is its only reference.
     */
    private View viewGetYzm;
    private View viewBtn;
    private View viewAdd;

    public WindowInfoOneAc_ViewBinding(WindowInfoOneAc target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.windowinfo_one_tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.windowinfo_one_tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.windowinfo_one_tv_address, "field 'tvAddress'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.windowinfo_one_recylerview, "field 'mRecyclerView'", RecyclerView.class);
        target.vllYzm = Utils.findRequiredView(source, R.id.windowinfo_one_ll_yzm, "field 'vllYzm'");
        view = Utils.findRequiredView(source, R.id.windowinfo_one_tv_getyzm, "field 'tvGetYzm' and method 'onClick'");
        target.tvGetYzm = Utils.castView(view, R.id.windowinfo_one_tv_getyzm, "field 'tvGetYzm'", TextView.class);
        viewGetYzm = view;
        // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edYzm = Utils.findRequiredViewAsType(source, R.id.windowinfo_one_ed_yzm, "field 'edYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.windowinfo_one_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.windowinfo_one_btn, "field 'tvBtn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHxPho = Utils.findRequiredViewAsType(source, R.id.windowinfo_one_tv_hx_pho, "field 'tvHxPho'", TextView.class);
        // Bound only for its click, with no field on the target.
        view = Utils.findRequiredView(source, R.id.windowinfo_one_ll_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WindowInfoOneAc target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.mRecyclerView = null;
        target.vllYzm = null;
        target.tvGetYzm = null;
        target.edYzm = null;
        target.tvBtn = null;
        target.tvHxPho = null;

        // Listeners are removed so the views no longer call into the released activity.
        viewGetYzm.setOnClickListener(null);
        viewGetYzm = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
