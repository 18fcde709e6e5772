/* Stand-in for the map navigation SDK's AMapNaviViewListener (the served map/location/search jars do not
 * contain the navigation classes). The app's code overrides none of its callbacks, and the stand-in
 * AMapNaviView has no buttons that would raise them, so it declares none. */
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
