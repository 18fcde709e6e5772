/*
 * Inflates the initial login page layout and binds its ButterKnife fields; the title, view, data
 * and click hooks that BaseFragment requires are left empty.
 */
package com.bridara.worker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseFragment;

public class LoginInitialPageFragment extends BaseFragment {


    View view ;
    @Override
    protected void initTitle() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the container argument is not used here.
        view = LayoutInflater.from(getActivity()).inflate( R.layout.fragment_logininitialpage,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {

    }
}
