/*
 * A fragment base that registers with an activity stack and with two network-state broadcast
 * receivers in onCreate, then undoes each of these in onDestroy, so the two methods must stay
 * paired. onCreate also builds a loading view and a full-screen network popup. The popup's two
 * buttons are handled by MyClick and open system network or wireless settings. onNetChanged shows
 * or hides a tip view on connectivity changes, but only while mNoNetworkTipView is non-null.
 */
package com.bridara.worker.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridara.worker.R;
import com.bridara.worker.base.ActivityStack;
import com.bridara.worker.network.NetBroadcastReceiver;
import com.bridara.worker.network.NetStateListener;
import com.bridara.worker.network.NetworkUtils;
import com.bridara.worker.network.TrackBroadcastReceiver;
import com.bridara.worker.widgets.LoadingView;

public class BaseLoadingFragment extends Fragment implements NetStateListener {

    protected Context mContext;
    private View mLoadingView;
    private View mNoNetworkTipView;
    PopupWindow popNetWork;
    View v_NetWork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the host activity, so it is only meaningful while the fragment is attached.
        mContext = getActivity();
        // Pushes the host activity, not the fragment itself; onDestroy pops that same activity.
        ActivityStack.getInstance().pushActivity(getActivity());
        // Registering with both receivers lets onNetChanged hear from either one, and each
        // listener must be removed in onDestroy so the receivers stop calling this fragment.
        NetBroadcastReceiver.addListener(this);
        TrackBroadcastReceiver.addListener(this);

        mLoadingView = new LoadingView(mContext);

        v_NetWork = View.inflate(getActivity(), R.layout.dialog_network, null);
        v_NetWork.findViewById(R.id.dialog_network_tv_).setOnClickListener(new MyClick());
        v_NetWork.findViewById(R.id.dialog_network_tv_wifi).setOnClickListener(new MyClick());
        // FILL_PARENT in both dimensions makes the popup cover the whole window.
        popNetWork = new PopupWindow(v_NetWork, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popNetWork.setFocusable(true);// 取得焦点
        popNetWork.setTouchable(true);
        // A background drawable is set so the popup can react to touches outside it and to the
        // back key.
        popNetWork.setBackgroundDrawable(new BitmapDrawable());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popActivity(getActivity());
        NetBroadcastReceiver.removeListener(this);
        TrackBroadcastReceiver.removeListener(this);
    }

    /**
     * 打开WIFI/网络设置界面
     */

    private void openNetworkSetting() {


        Intent intent = null;
        //判断手机系统的版本  即API大于10 就是3.0或以上版本
        if (android.os.Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            // On older versions the settings package and its WirelessSettings activity are named
            // explicitly, with a VIEW action.
            ComponentName component = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        // startActivity throws ActivityNotFoundException if no activity handles the intent, and
        // nothing here catches it.
        startActivity(intent);
    }

    @Override
    public void onNetChanged(boolean isConnected) {
        // Does nothing until mNoNetworkTipView is set; GONE rather than INVISIBLE frees the tip's
        // layout space while connected.
        if (mNoNetworkTipView != null) {
            if (isConnected) {
                mNoNetworkTipView.setVisibility(View.GONE);
            } else {
                mNoNetworkTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Both popup buttons share this listener type and the view id picks the action, so any
            // other id has no effect.
            switch (view.getId()) {
                case R.id.dialog_network_tv_:
                    openNetworkSetting();
                    break;
                case R.id.dialog_network_tv_wifi:
                    // Unlike the first button, this one delegates to NetworkUtils and passes it
                    // the host activity.
                    NetworkUtils.openWirelessSettings(getActivity());

                    break;


            }
        }

    }
}
