/* Stand-in for the map search SDK's GeocodeSearch (it takes the place of the served jar's class; the
 * query and result classes of that jar are used as they are). The served one asks the map maker's
 * servers. This one answers a reverse geocode from Android's Geocoder - a test sets its answers through
 * ShadowGeocoder -: the format address is the first address line, "" when the Geocoder knows none.
 * Results come on the main thread with code 1000 (success). */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public final class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    /** The code of a successful search. */
    private static final int SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Looks the point of {@code query} up and reports to the listener. */
    public final void getFromLocationAsyn(final RegeocodeQuery query) {
        String line = "";
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                line = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // no answer: an empty address
        }
        final RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(line);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), SUCCESS);
                }
            }
        });
    }
}
