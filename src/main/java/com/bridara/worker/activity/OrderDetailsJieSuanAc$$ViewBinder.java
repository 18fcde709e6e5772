/*
 * Wires OrderDetailsJieSuanAc's annotated fields and click handlers to views found inside a source
 * view. bind looks up each id through the Finder, casts the view to the field's declared type and
 * stores it on the target. It then wraps the clicks of three views in DebouncingOnClickListener so
 * that each tap is forwarded to target.onClick. unbind clears only the six view fields; the
 * listeners stay attached to their views.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class OrderDetailsJieSuanAc$$ViewBinder<T extends OrderDetailsJieSuanAc> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.shenhe_gr, "field 'gr'");
        target.gr = finder.castView(view, R.id.shenhe_gr, "field 'gr'");
        view = finder.findRequiredView(source, R.id.shenhe_tvsuo, "field 'tv_shenhesuo'");
        target.tv_shenhesuo = finder.castView(view, R.id.shenhe_tvsuo, "field 'tv_shenhesuo'");

        view = finder.findRequiredView(source, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
        target.tvFenD = finder.castView(view, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");

        view = finder.findRequiredView(source, R.id.orderdetails_iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.orderdetails_iv_img, "field 'ivImg'");

        // The location icon is both stored and clickable, so its lookup text mentions both the
        // field and the method.
        view = finder.findRequiredView(source, R.id.orderdetails_iv_location, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = finder.castView(view, R.id.orderdetails_iv_location, "field 'ivLocation'");
        // doClick receives the tapped view, and target.onClick tells the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.hexiao_tvintsllimg, "field 'tv_hexiaointasll'");
        target.tv_hexiaointasll = finder.castView(view, R.id.hexiao_tvintsllimg, "field 'tv_hexiaointasll'");


        // The address text and the call icon get no field here; they are looked up only so the
        // forwarding listener can be attached.
        view = finder.findRequiredView(source, R.id.neworder_tv_workadress, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.neworder_iv_callphone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.gr = null;
        target.tv_shenhesuo = null;
        target.tvFenD = null;
        target.ivImg = null;
        target.ivLocation = null;
        target.tv_hexiaointasll = null;


    }
}
