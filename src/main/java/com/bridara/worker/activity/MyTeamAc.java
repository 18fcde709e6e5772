/*
 * Hosts a single Team1Fragment in the myteam1_fr container and reports page timing to Umeng.
 * initView opens a transaction and setData commits it, so initView must run first. The add is
 * skipped when the container already holds a fragment, as after recreation, so no second copy is
 * stacked.
 */
package com.bridara.worker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.fragment.Team1Fragment;
import com.umeng.analytics.MobclickAgent;

public class MyTeamAc extends BaseActivity {

    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myteam1);
        ButterKnife.bind(this);
        MobclickAgent.openActivityDurationTrack(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
    }

    @Override
    protected void setData() {
        if (fm.findFragmentById(R.id.myteam1_fr) == null) {
            // commitAllowingStateLoss goes through even after state has been saved, accepting that
            // this add may not be restored.
            ft.add(R.id.myteam1_fr, new Team1Fragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
