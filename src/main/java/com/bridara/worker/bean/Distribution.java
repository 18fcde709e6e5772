/*
 * Holds one longitude and latitude pair as plain doubles, with no range checks.
 */
package com.bridara.worker.bean;

/**
 * 一个经纬度点，构造参数顺序为（经度，纬度），供 AMapUtils 计算两点距离。
 */
public class Distribution {
    // 经度
    private double longitude;
    // 纬度
    private double latitude;

    public Distribution() {
    }

    /**
     * Both parameters are doubles, so a call that passes latitude first still compiles and
     * silently swaps the axes.
     */
    public Distribution(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
