/*
 * Hosts SocketFragment and owns a socket.io client shared through a static field. Each new
 * instance builds the client from SocketUtils' config while it is constructed, replacing any
 * client an earlier instance made, and getSocket hands out that latest client. initView styles the
 * status bar, reads the message, skill id and entry type from the intent and places SocketFragment
 * in the container.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.module.socket.ui.fragment.SocketFragment;
import com.bridara.worker.module.socket.utils.SocketUtils;
import com.bridara.worker.statusbar.Eyes;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class SocketActivity extends BaseActivity {

    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Static, so getSocket returns the client made by the most recently constructed instance.
     */
    private static Socket mSocket;
    private String msg;

    {
        // Runs at construction, before onCreate; IO.socket only builds the client, and a malformed
        // config URI makes construction fail with a RuntimeException.
        try {
            SocketUtils.getInstance();
            mSocket = IO.socket(SocketUtils.getSocketConfig());
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_socketio;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {

        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
        // Missing or empty extras become "", and in_type defaults to 0.
        msg = TextUtils.isEmpty(getIntent().getStringExtra("message")) ? "" : getIntent().getStringExtra("message");
        String skill_id = TextUtils.isEmpty(getIntent().getStringExtra("skill_id")) ? "" : getIntent().getStringExtra("skill_id");//技能id
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.container, new SocketFragment(msg, getIntent().getIntExtra("in_type", 0), skill_id), "socketfragment_tag");
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that the transaction may be lost on restore.
        ft.commitAllowingStateLoss();
    }


    @Override
    protected void setData() {

    }


    public static Socket getSocket() {
        return mSocket;
    }

    @Override
    public void onClick(View v) {

    }
}
