/*
 * Holds geocoding results as a list of matches, each with a single location string.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 高德地理编码接口（v3/geocode/geo）的返回。
 */
public class LocationAddressBean {
    /**
     * Null until set; check it before reading an entry.
     */
    private List<GeocodesBean> geocodes;

    public LocationAddressBean() {
    }

    public List<GeocodesBean> getGeocodes() {
        return geocodes;
    }

    public void setGeocodes(List<GeocodesBean> geocodes) {
        this.geocodes = geocodes;
    }

    public static class GeocodesBean {
        // "经度,纬度"
        private String location;

        public GeocodesBean() {
        }

        public String getLocation() {
            return location;
        }

        /**
         * Stored as given; splitting at the comma into two numbers is left to the caller.
         */
        public void setLocation(String location) {
            this.location = location;
        }
    }
}
