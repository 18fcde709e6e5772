/* Stand-in for the map navigation SDK's AMapNaviListener (the served map/location/search jars do not
 * contain the navigation classes): the engine events the app's navigation screen overrides. */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onInitNaviFailure();

    /** {@code ids} are the ids of the calculated routes. */
    void onCalculateRouteSuccess(int[] ids);

    void onCalculateRouteFailure(int errorInfo);

    void onStartNavi(int type);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onLocationChange(AMapNaviLocation location);

    /** A spoken guidance text. */
    void onGetNavigationText(String text);
}
