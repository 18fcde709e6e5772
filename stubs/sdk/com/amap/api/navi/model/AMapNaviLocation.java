/* Stand-in for the map navigation SDK's AMapNaviLocation (the served map/location/search jars do not
 * contain the navigation classes): a position reported during navigation. */
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private NaviLatLng coord;

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }
}
