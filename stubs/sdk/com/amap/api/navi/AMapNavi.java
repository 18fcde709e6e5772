/* Stand-in for the map navigation SDK's AMapNavi (the served map/location/search jars do not contain the
 * navigation classes). No routing engine: it reports itself ready to each listener added, "calculates"
 * a route whenever there is a destination, and starts navigation on a calculated route. While navigating
 * it follows Android's LocationManager (GPS provider; a test sets the position through
 * ShadowLocationManager): each position - the last known one at start, then every change - goes to the
 * listeners as onLocationChange and as progress (onNaviInfoUpdate: the straight-line distance left to the
 * destination, and the time at 30 km/h). All events arrive on the main thread. */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** Error passed to onCalculateRouteFailure when there is no destination. */
    private static final int ERROR_NO_DESTINATION = 2;

    /** Speed assumed for the time left, in metres per second (30 km/h). */
    private static final double SPEED = 30 / 3.6;

    private static AMapNavi instance;

    private final Context context;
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
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<NaviLatLng> route = new ArrayList<>();
    private int nextRouteId = 1;
    private boolean useInnerVoice;
    private boolean navigating;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    /** The listener is told (onInitNaviSuccess) that navigation is ready. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    /**
     * Route strategy code for the given preferences; in this stand-in one bit per argument, in order
     * (avoid congestion = 1, avoid highways = 2, avoid tolls = 4, prefer highways = 8, several routes = 16).
     */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost,
                               boolean highway, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0) | (highway ? 8 : 0)
                | (multipleRoute ? 16 : 0);
    }

    /**
     * Plans a drive from the current position through {@code wayPoints} to the last of {@code to}.
     * Answers with onCalculateRouteSuccess, or onCalculateRouteFailure (and false) without a destination.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        route.clear();
        if (to == null || to.isEmpty()) {
            dispatchFailure(ERROR_NO_DESTINATION);
            return false;
        }
        if (wayPoints != null) {
            route.addAll(wayPoints);
        }
        route.add(to.get(to.size() - 1));
        final int[] ids = {nextRouteId++};
        for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCalculateRouteSuccess(ids);
                }
            });
        }
        return true;
    }

    private void dispatchFailure(final int error) {
        for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCalculateRouteFailure(error);
                }
            });
        }
    }

    /** Starts navigating the calculated route ({@code naviType} 1 = GPS); false when there is none. */
    public boolean startNavi(final int naviType) {
        if (route.isEmpty()) {
            return false;
        }
        navigating = true;
        for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStartNavi(naviType);
                }
            });
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, updates, Looper.getMainLooper());
            final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    report(last);
                }
            });
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no GPS provider: no positions
        }
        return true;
    }

    /** A position while navigating: to the listeners as the current place and as the progress. */
    private void report(Location location) {
        if (!navigating || location == null || route.isEmpty()) {
            return;
        }
        NaviLatLng here = new NaviLatLng(location.getLatitude(), location.getLongitude());
        NaviLatLng to = route.get(route.size() - 1);
        float[] metres = new float[1];
        Location.distanceBetween(here.getLatitude(), here.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
        AMapNaviLocation place = new AMapNaviLocation();
        place.setCoord(here);
        NaviInfo progress = new NaviInfo();
        progress.setPathRetainDistance(Math.round(metres[0]));
        progress.setPathRetainTime((int) Math.round(metres[0] / SPEED));
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChange(place);
            listener.onNaviInfoUpdate(progress);
        }
    }

    public void stopNavi() {
        navigating = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    /** Stops navigation, drops the listeners, and lets getInstance make a new instance. */
    public void destroy() {
        stopNavi();
        listeners.clear();
        route.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
