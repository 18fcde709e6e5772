/*
 * Binds ProblemDetailsAc's annotated fields to views found by id in the given root and wires the
 * two verdict rows to the activity's onClick. Both rows use ButterKnife's
 * DebouncingOnClickListener, so quick repeat taps are dropped before onClick runs. unbind nulls
 * every bound field and detaches both click listeners, and it may run only once per binding.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.TitleView;

public class ProblemDetailsAc_ViewBinding implements Unbinder {
    private ProblemDetailsAc target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * target's fields are nulled.
     */
    private View vNotView;
    private View vOkView;

    public ProblemDetailsAc_ViewBinding(ProblemDetailsAc target, View source) {
        this.target = target;

        target.fr = Utils.findRequiredViewAsType(source, R.id.container, "field 'fr'", FrameLayout.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method being bound.
        view = Utils.findRequiredView(source, R.id.problemdetails_ll_not, "field 'vNot' and method 'onClick'");
        target.vNot = view;
        vNotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.problemdetails_ll_ok, "field 'vOk' and method 'onClick'");
        target.vOk = view;
        vOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.problemdetails_tv_ok, "field 'tvOk'", TextView.class);
        target.tvNot = Utils.findRequiredViewAsType(source, R.id.problemdetails_tv_not, "field 'tvNot'", TextView.class);
        target.ivNot = Utils.findRequiredViewAsType(source, R.id.problemdetails_iv_not, "field 'ivNot'", ImageView.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.problemdetails_iv_ok, "field 'ivOk'", ImageView.class);
        target.vToast = Utils.findRequiredView(source, R.id.problemdetails_ll_toast, "field 'vToast'");
    }

    @Override
    public void unbind() {
        ProblemDetailsAc target = this.target;
        // A second unbind fails here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fr = null;
        target.pbProgress = null;
        target.title = null;
        target.vNot = null;
        target.vOk = null;
        target.tvOk = null;
        target.tvNot = null;
        target.ivNot = null;
        target.ivOk = null;
        target.vToast = null;

        // Detaching the listeners drops their reference to the activity, which the field nulling
        // alone does not do.
        vNotView.setOnClickListener(null);
        vNotView = null;
        vOkView.setOnClickListener(null);
        vOkView = null;
    }
}
