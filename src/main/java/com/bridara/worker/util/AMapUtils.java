/*
 * Computes the great-circle distance in metres between two Distribution points from their latitude
 * and longitude in degrees; a null point gives 0.
 */
package com.bridara.worker.util;

import com.bridara.worker.bean.Distribution;

/**
 * 地图距离计算
 */
public class AMapUtils {

    /**
     * 地球平均半径（米）
     */
    private static final double EARTH_RADIUS = 6371008.8;

    private AMapUtils() {
    }

    /**
     * 两点间的球面距离（米），按大圆距离（haversine 公式）计算。
     */
    public static double calculateLineDistance(Distribution start, Distribution end) {
        if (start == null || end == null) {
            return 0;
        }
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // c is the central angle in radians: one degree of latitude along a meridian gives c ≈
        // 0.017453 and a distance of about 111,195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS * c;
    }
}
