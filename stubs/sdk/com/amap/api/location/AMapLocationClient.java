/* Stand-in for the map location SDK's AMapLocationClient (it takes the place of the served jar's class;
 * the rest of that jar is used as it is). The served client runs under Robolectric but never finds a
 * position: it locates through cell and Wi-Fi scans and the map maker's location service. This one hands
 * on to Android's LocationManager (GPS provider), so the position set there - by the device, or by a test
 * through ShadowLocationManager - is what the app gets. Callbacks come on the main thread: at start (the
 * last known position), on every change, and again every option interval unless the option asks for one
 * fix only. Without a position a callback carries ERROR_CODE_FAILURE_LOCATION. Address fields come from
 * Android's Geocoder when the option asks for them and it has an answer. */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private AMapLocation lastFix;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            report(lastKnown());
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        try {
            manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, updates, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no GPS provider: the ticks report the failure
        }
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        manager().removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastFix;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private Location lastKnown() {
        try {
            return manager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void report(Location location) {
        if (!started || listener == null) {
            return;
        }
        AMapLocation result;
        if (location == null) {
            result = new AMapLocation("");
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            result.setErrorInfo("定位失败，未取得位置");
        } else {
            result = new AMapLocation(location);
            result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            result.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
            if (option.isNeedAddress()) {
                fillAddress(result);
            }
            lastFix = result;
        }
        listener.onLocationChanged(result);
    }

    private void fillAddress(AMapLocation result) {
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
            result.setCountry(a.getCountryName());
            result.setProvince(a.getAdminArea());
            result.setCity(a.getLocality());
            result.setDistrict(a.getSubLocality());
        } catch (Exception e) {
            // no geocoder answer: the fix goes without an address
        }
    }
}
