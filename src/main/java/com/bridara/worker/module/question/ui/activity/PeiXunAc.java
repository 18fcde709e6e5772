/*
 * Shows the training screen by adding one ExamFragment into the peixun_fr container. The fragment
 * gets the launching intent's "type" extra, or 0 when the extra is missing. setData commits the
 * transaction that initView opened, so initView must have run before setData.
 */
package com.bridara.worker.module.question.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.module.question.ui.fragment.ExamFragment;

/**
 * 培训
 */

public class PeiXunAc extends BaseActivity {

    /**
     * fragment管理器,填充器
     */
    FragmentManager fragmentManager;
    /**
     * Opened in initView and committed once in setData. A transaction cannot be committed twice,
     * so any further fragment change needs a new one.
     */
    FragmentTransaction fragmentTransaction;

    @BindView(R.id.peixun_fr)
    FrameLayout peixunFrame;

    @Override
    protected void initTitle() {
        setTitleDefault("培训");
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    @Override
    protected void setData() {
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of the add not being restored.
        fragmentTransaction.add(R.id.peixun_fr,new ExamFragment(getIntent().getIntExtra("type",0))).commitAllowingStateLoss() ;


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_peixun;
    }

}
