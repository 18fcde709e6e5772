/*
 * Manages the AMapNavi instance for a navigation screen. onCreate obtains it with the application
 * context and registers this activity for route and navigation callbacks. The lifecycle methods
 * forward resume, pause and destroy to the subclass's AMapNaviView when one is set. onDestroy
 * unregisters, stops and destroys navigation. The callbacks here are empty or only log, so route
 * calculation and the start of guidance are left to subclasses.
 */
package com.bridara.worker.map;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面的基类：取得 AMapNavi 并注册导航回调，把生命周期转给子类设置的 mAMapNaviView，
 * 页面销毁时停止并释放导航。子类把终点加进 eList（途经点加进 mWayPointList），
 * 在 onInitNaviSuccess 中算路，在 onCalculateRouteSuccess 中开始导航。
 */
public class BaseMapAc extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {

    private static final String TAG = "BaseMapAc";

    /**
     * 导航视图，由子类在 setContentView 之后赋值
     */
    protected AMapNaviView mAMapNaviView;
    /**
     * Obtained through AMapNavi.getInstance in onCreate.
     */
    protected AMapNavi mAMapNavi;
    /**
     * 终点，子类填入经纬度后加入 eList
     */
    protected NaviLatLng mEndLatlng = new NaviLatLng();
    /**
     * 起点列表；为空时从当前位置出发
     */
    protected final List<NaviLatLng> sList = new ArrayList<>();
    /**
     * 终点列表
     */
    protected final List<NaviLatLng> eList = new ArrayList<>();
    /**
     * 途经点
     */
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed, so the navigation instance does not hold this
        // activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // 导航准备好后回调 onInitNaviSuccess（在 onCreate 结束之后）
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until a subclass assigns it, so forwarding is skipped when no view was set.
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        if (mAMapNavi != null) {
            // Unregistered before stopNavi and destroy, so this activity gets no further
            // callbacks.
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        }
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
        Log.e(TAG, "导航初始化失败");
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // errorInfo is the SDK's numeric error code, logged unchanged.
        Log.e(TAG, "路线规划失败：" + errorInfo);
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }
}
