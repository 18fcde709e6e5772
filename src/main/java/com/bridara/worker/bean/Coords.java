/*
 * Carries one location fix: position, accuracy, speed, heading and a time string. It implements
 * Serializable so the whole object can be written as a single Intent extra.
 */
package com.bridara.worker.bean;

import java.io.Serializable;

/**
 * 最近一次定位结果。以 JSON 形式上报，也作为 Serializable extra "coords" 传给上传照片页。
 */
public class Coords implements Serializable {
    /**
     * Fixed stream version id. Changing it makes objects serialized with the old value fail to
     * read back.
     */
    private static final long serialVersionUID = 1L;

    // 纬度
    private double latitude;
    // 经度
    private double longitude;
    // 定位精度（米）
    private float radius;
    // 速度
    private float speed;
    // 方向角
    private float heading;
    // 定位时间 yyyy-MM-dd HH:mm:ss
    private String timestamp;

    /**
     * All numeric fields are primitives, so a Coords that is created here and never filled reports
     * latitude and longitude 0.0, which is a real point on the map, rather than null.
     */
    public Coords() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getHeading() {
        return heading;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
