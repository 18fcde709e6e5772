/*
 * Hosts an AMap MapView for the route-planning screen and forwards each Activity lifecycle
 * callback to it, so the map creates, resumes, pauses, saves and releases its state in step with
 * the screen. The map controller is fetched once in onCreate, with traffic shown. Clicking the
 * title reports whether the controller was obtained.
 */
package com.bridara.worker.activity

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.bridara.worker.R
import com.bridara.worker.base.BaseActivity
import com.bridara.worker.bean.KotlinTestBean
import com.bridara.worker.util.toast

/**
 * 功能描述：地图
 **/
class AMapPathPlanningAc : BaseActivity() {
    override fun setData() {
    }

    private var aMap: AMap? = null
    private var mMapView: MapView? = null
    private var kotlinTestBean: KotlinTestBean = KotlinTestBean("张三", "男", "18");

    override fun initTitle() {
        setTitleDefault("路线规划")
    }

    override fun initView() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_amappathplanning;
    }

    @OnClick(R.id.title)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title -> {
                // Shows "1" when the controller exists and "null" otherwise, because calling
                // toString on a null value yields that text.
                toast((if (aMap != null) 1 else null).toString());
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMapView = findViewById(R.id.kotlin_map) as MapView
        // Passing the saved Bundle here lets the map restore what onSaveInstanceState stored for
        // it.
        mMapView?.onCreate(savedInstanceState);
        aMap = mMapView?.getMap();
        aMap?.setTrafficEnabled(true);
        if (aMap == null) {
            aMap = mMapView?.getMap()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy();
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume();
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState);
    }
}
