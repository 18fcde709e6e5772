/*
 * Binds the target fragment's title field to the view with id title found in the source, failing
 * if that view is absent, and sets the field back to null on unbind.
 */
package com.bridara.worker.module.my.team.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bridara.worker.R;
import com.bridara.worker.widgets.TitleView;

public class TeamJoinFragment$$ViewBinder<T extends TeamJoinFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override public void unbind(T target) {
        target.title = null;
    }
}
