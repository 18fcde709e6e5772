/*
 * Drives turn-by-turn navigation to a destination taken from the intent, and for identity 1 it
 * also reports the trip to the server automatically. Successful navigation init calculates a
 * route, and a calculated route starts GPS navigation. Location and navigation updates store the
 * coordinates and the remaining distance and time, then ask for a reverse geocode. The geocode
 * result sends a leave or reach request, chosen by the shared type field. Server replies arrive as
 * HttpEvents on the main thread; they set flags that stop repeat requests, load the running route,
 * or close the screen once the end-trip request succeeds.
 */
package com.bridara.worker.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.DoingRouteBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MapNaviActivity extends BaseMapAc implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {


    //到达、离开标记位
    private boolean leaveFlag = false;
    /**
     * reachFlag turns true after a successful reach reply and stops further reach geocoding.
     * leaveFlag above does the same for leave reports once a leave or start request succeeds.
     */
    private boolean reachFlag = false;
    private boolean locationFlag = false;
    //类型
    private int type = 0;
    /**
     * Only identity 1 turns on location tracking and the automatic requests. distanceEnd is the
     * remaining-path threshold at which reach reporting begins.
     */
    private int identity = 0;
    private int distanceEnd = 500;
    Button btnEnd;
    /**
     * doing is true when a trip is already running: the running route is fetched at start and no
     * leave request is sent.
     */
    boolean doing;
    double longitude, latitude;
    /**
     * Filled from the newDoingNavi reply. While it is null, reach requests and the end button do
     * nothing.
     */
    DoingRouteBean doingRouteBean;
    String serviceId;
    //逆编码
    GeocodeSearch geocodeSearch;
    /**
     * The last remaining distance and time from navigation info. Both are zero until the first
     * update and are sent as strings with every request.
     */
    int distance, time;
    String locationAddress;
    String installationAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        ButterKnife.bind(this);
        // onMainThreadEvent receives HttpEvents only while this registration holds; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        btnEnd = (Button) findViewById(R.id.navi_btn_end);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        // Missing extras default to 0, so an intent without coordinates routes to latitude 0,
        // longitude 0.
        mEndLatlng.setLatitude(getIntent().getDoubleExtra("Latitude", 0));
        mEndLatlng.setLongitude(getIntent().getDoubleExtra("Longitude", 0));
        eList.add(mEndLatlng);
        locationAddress = getIntent().getStringExtra("locationAddress");
        installationAddress = getIntent().getStringExtra("installationAddress");
        serviceId = getIntent().getStringExtra("serviceId");
        identity = getIntent().getIntExtra("identity", 0);
        doing = getIntent().getBooleanExtra("doing", false);
        if (doing) {
            findRouteDoing();
        }
        boolean isUseInnerVoice = getIntent().getBooleanExtra("useInnerVoice", false);
        if (isUseInnerVoice) {
            //设置true表示使用内置语音
            mAMapNavi.setUseInnerVoice(isUseInnerVoice);
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // 结束行程
        findViewById(R.id.navi_btn_end).setOnClickListener(this);
    }

    /**
     * 按钮点击监听。
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_btn_end:
                // With no route loaded the button does nothing. Otherwise the end request carries
                // the current coordinates, the last remaining time and distance, and the latest
                // address.
                if(doingRouteBean!=null) {
                    HttpRequestUtils.getInstance().endRoute(this, doingRouteBean.getId(), locationAddress, longitude + "", latitude + "", time + "", distance + "", Action.newEndRouteLeave);
                }
                break;
        }
    }


    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        int strategy = 0;
        // If the conversion throws, strategy stays 0 and the route is still calculated with that
        // value.
        try {
            //最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(true, false, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(eList, mWayPointList, strategy);
    }

    /**
     * 开始导航
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // 1：GPS 导航
        mAMapNavi.startNavi(1);

    }

    @Override
    public void onGetNavigationText(String s) {
    }

    /**
     * 导航的信息提示
     *
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        super.onNaviInfoUpdate(naviinfo);
        if (identity == 1) {
            distance = naviinfo.getPathRetainDistance();
            // Integer division drops the remainder: a remaining time of 150 becomes 2.
            time = naviinfo.getPathRetainTime() / 60;
            // Example: with 480 remaining, 480 <= 500 sets type 1. Every later update under the
            // threshold geocodes again until reachFlag is set.
            if (distance <= distanceEnd) {
                type = 1;
                if (!reachFlag) {
                    getAddressByLatlng(latitude, longitude);
                }
            }
        }
    }

    /**
     * 位置变化
     *
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        if (identity == 1) {
            locationFlag = true;
            longitude = aMapNaviLocation.getCoord().getLongitude();
            latitude = aMapNaviLocation.getCoord().getLatitude();
            // With no trip running and no leave confirmed yet, every location fix requests a
            // geocode, so leave requests repeat until a 200 reply sets leaveFlag.
            if (!doing) {
                if (!leaveFlag) {
                    type = 0;
                    getAddressByLatlng(latitude, longitude);
                }
            }
        }
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    // 逆编码地址获取
    private void getAddressByLatlng(double latitude, double longitude) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        // The new address replaces the intent value, so the end button sends the latest geocoded
        // address.
        locationAddress = regeocodeAddress.getFormatAddress();
        Log.e("dsadsadsad", "查询经纬度对应详细地址：\n" + locationAddress);
        // type is read when the result arrives, not when the query was made, so whichever callback
        // set it last decides which request goes out.
        if (type == 0) {
            HttpRequestUtils.getInstance().leaveRoute(this, serviceId, locationAddress, longitude + "", latitude + "", time + "", distance + "", Action.newLeave);
        } else if (type == 1) {
            // Coordinates still at the default 0.0, or any non-positive values, skip the reach
            // request.
            if (longitude > 0 && latitude > 0) {
                if (doingRouteBean != null) {
                    HttpRequestUtils.getInstance().reachRoute(this, "", installationAddress, locationAddress, null, serviceId, doingRouteBean.getId(), locationAddress, longitude + "", latitude + "", time + "", distance + "", Action.newReach1);
                }
            }
        } else if (type == 2) {
            HttpRequestUtils.getInstance().startRoute(this, serviceId, locationAddress, longitude + "", latitude + "", time + "", distance + "", Action.newStartRoute);
        } else if (type == 3) {
            if(doingRouteBean!=null) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        // Every HttpEvent posted while this activity is registered lands here. Unlisted actions
        // are ignored, and 200 means success in every case.
        switch (event.getAction()) {
            case newEndRouteLeave:
                if (event.getCode() == 200) {
                    ToastUtil.showShort("结束行程");
                    finish();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newStartRoute:
                if (event.getCode() == 200) {
                    leaveFlag = true;
                    findRouteDoing();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newLeave:
                if (event.getCode() == 200) {
                    leaveFlag = true;
                    findRouteDoing();
                } else {
                    // A leave refused with the unfinished-trip message is retried as a start-route
                    // request, and that request's success also sets leaveFlag.
                    if (event.getMsg().contains("未完成行程")) {
                        HttpRequestUtils.getInstance().startRoute(this, serviceId, locationAddress, longitude + "", latitude + "", time + "", distance + "", Action.newStartRoute);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                }
                break;
            case newReach1:
                if (event.getCode() == 200) {
                    // Besides reachFlag, the success is stored in the static
                    // LasDApplication.isReach.
                    LasDApplication.isReach = true;
                    ToastUtil.showShort("500内自动签到成功，请继续行驶");
                    reachFlag = true;
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newDoingNavi:
                if (event.getCode() == 200) {
                    // Empty data leaves doingRouteBean as it was, so reach and end stay disabled
                    // if no route has been loaded.
                    if (!StringUtil.isEmpty(event.getData())) {
                        doingRouteBean = GsonUtils.getInstance().fromJson(event.getData(), DoingRouteBean.class);
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findRouteDoing() {
        // Posts an empty JSON object; the reply comes back as newDoingNavi and fills
        // doingRouteBean.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/route/doing", new JSONObject().toString(), Action.newDoingNavi);
    }
}
