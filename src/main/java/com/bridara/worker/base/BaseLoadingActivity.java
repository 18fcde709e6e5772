/*
 * Base activity that drives screen setup and shows a no-network banner. onCreate can set the
 * layout and bind ButterKnife, then registers with NetBroadcastReceiver and runs initView. The
 * first onStart runs setData once, guarded by mDataSet, and onDestroy unregisters. The banner is a
 * TextView created lazily by addNoNetworkTipView and toggled from onNetChanged, so network changes
 * only show once it has been added.
 */
package com.bridara.worker.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.network.NetBroadcastReceiver;
import com.bridara.worker.network.NetStateListener;
import com.bridara.worker.network.NetworkUtils;

import butterknife.ButterKnife;

/**
 * 所有界面的最底层基类，负责界面搭建的固定流程和网络状态提示。
 * <p>
 * 流程：onCreate 中 setContentView(getContentViewId()) 并绑定 ButterKnife 注解的 View
 * （getContentViewId 返回 0 时跳过，由子类在 super.onCreate 之前自己设置布局），
 * 然后调用 initView()；子类 BaseActivity 在 onCreate 末尾调用 initTitle()；
 * 第一次 onStart 时调用 setData()。因此 initView 先于 initTitle，initTitle 先于 setData。
 * <p>
 * 界面存活期间监听网络变化，addNoNetworkTipView 加入的“网络不可用”提示条在断网时显示、联网时隐藏，
 * 点击提示条打开系统网络设置。
 */
public abstract class BaseLoadingActivity extends AppCompatActivity implements NetStateListener {

    /** 当前 Activity（子类里的内部类用它取资源、弹框） */
    protected Context context;
    /**
     * Created on the first addNoNetworkTipView call and reused. Adding it to another container
     * detaches it from the old one.
     */
    private View mNoNetworkTipView;
    /**
     * Per-instance flag, so returning to this screen does not reload. A recreated activity is a
     * new instance and loads again.
     */
    private boolean mDataSet = false;

    /**
     * @return 布局资源 id，返回 0 表示子类自己设置布局
     */
    protected int getContentViewId() {
        return 0;
    }

    /**
     * 查找 View、注册监听等，在布局设置之后调用
     */
    protected void initView() {
    }

    /**
     * 加载数据，在 initView 与 initTitle 之后（第一次 onStart 时）调用一次
     */
    protected void setData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so that subclass code there can already use context.
        context = this;
        int layoutId = getContentViewId();
        // With 0, this class neither sets a layout nor binds ButterKnife.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        // Paired with removeListener in onDestroy, so notifications cover the activity's whole
        // life.
        NetBroadcastReceiver.addListener(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set before setData runs, so even a setData that throws or restarts the
        // activity is not called twice for this instance.
        if (!mDataSet) {
            mDataSet = true;
            setData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no network callback reaches a destroyed
        // activity.
        NetBroadcastReceiver.removeListener(this);
        super.onDestroy();
    }

    /**
     * 在 container 顶部加入“网络不可用”提示条。container 为 null 时不做任何事，重复调用只加一次。
     */
    public void addNoNetworkTipView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (mNoNetworkTipView == null) {
            mNoNetworkTipView = createNoNetworkTipView(this);
        }
        // Already in this container, so nothing changes; repeated calls add the banner only once.
        if (mNoNetworkTipView.getParent() == container) {
            return;
        }
        // A View can have only one parent, and addView throws IllegalStateException if it still
        // has one, so it is detached first.
        if (mNoNetworkTipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mNoNetworkTipView.getParent()).removeView(mNoNetworkTipView);
        }
        ViewGroup.LayoutParams lp;
        // LinearLayout gets its own LayoutParams type; other containers get generic params, both
        // full width and wrapped height.
        if (container instanceof LinearLayout) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Index 0 places the banner first, at the top of the container.
        container.addView(mNoNetworkTipView, 0, lp);
        // The starting visibility comes from the current connection, so the banner is correct
        // before any change is reported.
        mNoNetworkTipView.setVisibility(NetworkUtils.isConnected(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNetChanged(boolean isConnected) {
        // Before addNoNetworkTipView the banner does not exist, and changes are ignored.
        if (mNoNetworkTipView != null) {
            mNoNetworkTipView.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 收起软键盘
     */
    public void hideKeyDown() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        // With nothing focused, the decor view's window token still identifies this window, so the
        // keyboard can still be hidden.
        View target = focus != null ? focus : getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    private static TextView createNoNetworkTipView(final Context context) {
        TextView tip = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px. On a screen with density 2.0, 15 and 10 dp become 30 and 20 px, and
        // the int cast drops any fraction.
        int padH = (int) (15 * density);
        int padV = (int) (10 * density);
        tip.setPadding(padH, padV, padH, padV);
        tip.setGravity(Gravity.CENTER_VERTICAL);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setTextColor(Color.parseColor("#E64340"));
        tip.setBackgroundColor(Color.parseColor("#FFF3F3"));
        tip.setText(R.string.service_work);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the captured activity context to open the system settings.
                NetworkUtils.openWirelessSettings(context);
            }
        });
        return tip;
    }
}
