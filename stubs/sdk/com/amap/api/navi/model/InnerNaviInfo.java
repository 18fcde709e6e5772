/* Stand-in for the map navigation SDK's InnerNaviInfo (the served map/location/search jars do not contain
 * the navigation classes). */
package com.amap.api.navi.model;

public class InnerNaviInfo extends NaviInfo {
}
