/* Stand-in for the map navigation SDK's AMapNavi (the served map/location/search jars do not contain the
 * navigation classes). No routing engine: it reports itself ready to each listener added, "calculates"
 * a route whenever there is a destination, and starts navigation on a calculated route; it sends no
 * position or progress updates. All events arrive on the main thread. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** Error passed to onCalculateRouteFailure when there is no destination. */
    private static final int ERROR_NO_DESTINATION = 2;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<NaviLatLng> route = new ArrayList<>();
    private int nextRouteId = 1;
    private boolean useInnerVoice;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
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
        return true;
    }

    public void stopNavi() {
        navigating = false;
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
