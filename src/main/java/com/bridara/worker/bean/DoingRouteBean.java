/*
 * Holds a route that is still in progress: its id, the start address and coordinates, and the
 * estimated duration and distance as Strings.
 */
package com.bridara.worker.bean;

/**
 * 未结束的行程（/api/wom/m/route/doing）。
 */
public class DoingRouteBean {
    // 行程 id
    private String id;
    // 出发地址
    private String startPoint;
    /**
     * Start coordinates are primitive doubles, so a response without them yields 0.0, 0.0 rather
     * than null. Check the id or address before treating the point as real.
     */
    private double startLongitude;
    private double startLatitude;
    // 预计用时
    private String estimateDuration;
    // 预计距离
    private String estimateDistance;

    public DoingRouteBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    /**
     * Estimates are kept as Strings, and this class fixes no unit or format for them, so any
     * parsing needs its own rules and must handle null.
     */
    public String getEstimateDuration() {
        return estimateDuration;
    }

    public void setEstimateDuration(String estimateDuration) {
        this.estimateDuration = estimateDuration;
    }

    public String getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(String estimateDistance) {
        this.estimateDistance = estimateDistance;
    }
}
