/*
 * Connects IntsallFourAc's layout views to its annotated fields and sends clicks on the choice
 * texts, the back button and the next button to the activity's single onClick. bind assigns every
 * field; unbind clears them again.
 */
package com.bridara.worker.module.workorder.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class IntsallFourAc$$ViewBinder<T extends IntsallFourAc> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the inflated layout, and the quoted
        // description goes into that error message, so renaming a field or id here must stay in
        // step with the layout.
        view = finder.findRequiredView(source, R.id.intsall_one_gr, "field 'intsall_gr'");
        target.intsall_gr = finder.castView(view, R.id.intsall_one_gr, "field 'intsall_gr'");
        view = finder.findRequiredView(source, R.id.install_four_btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.install_four_btn_next, "field 'btnNext'");
        // The debouncing listener drops a click that follows another too quickly. Every clickable
        // view forwards to the same target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.install_four_tv_fou, "field 'tvFou' and method 'onClick'");
        target.tvFou = finder.castView(view, R.id.install_four_tv_fou, "field 'tvFou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.install_four_tv_shi, "field 'tvShi' and method 'onClick'");
        target.tvShi = finder.castView(view, R.id.install_four_tv_shi, "field 'tvShi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // vLL is kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.install_four_ll, "field 'vLL'");
        target.vLL = view;
        view = finder.findRequiredView(source, R.id.intsall_three_tv_promptstr, "field 'tvPromptStr'");
        target.tvPromptStr = finder.castView(view, R.id.intsall_three_tv_promptstr, "field 'tvPromptStr'");
        view = finder.findRequiredView(source, R.id.install_four_gr, "field 'gr'");
        target.gr = finder.castView(view, R.id.install_four_gr, "field 'gr'");
        // The back button gets only a click listener and no field.
        view = finder.findRequiredView(source, R.id.install_four_btn_on, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.intsall_gr = null;
        target.btnNext = null;
        target.tvFou = null;
        target.tvShi = null;
        target.vLL = null;
        target.tvPromptStr = null;
        target.gr = null;
    }
}
