// Stand-in for the AMap SDK (see README): while started, reports the device's location from
// Android's LocationManager (GPS and network providers; under Robolectric a test sets it with
// ShadowLocationManager) to its listener on the main looper, at once and then every interval.
// Each fix is converted to GCJ-02, as AMap's are, and named with the city of the nearest place
// in the stand-in's place list (within 50 km). Nothing is reported before the device has a fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.StandInPlaces;
import java.util.List;
import org.json.JSONObject;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final double CITY_RADIUS_M = 50_000;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener deviceListener = this::onDeviceFix;
    private final Runnable tick = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Location latest;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started || manager == null) return;
        started = true;
        List<String> known = manager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (!known.contains(provider)) continue;
            try {
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener, Looper.getMainLooper());
                onDeviceFix(manager.getLastKnownLocation(provider));
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: this provider gives nothing
            }
        }
        main.post(tick);
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        main.removeCallbacks(tick);
        manager.removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void onDeviceFix(Location fix) {
        if (fix != null && (latest == null || fix.getTime() >= latest.getTime())) latest = fix;
    }

    private void report() {
        if (!started) return;
        // With no fix, the listener is not called at all, whereas AMap's client still reports a
        // location that carries an error code.
        if (latest != null && listener != null) listener.onLocationChanged(toAMap(latest));
        main.postDelayed(tick, option.getInterval());
    }

    private AMapLocation toAMap(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        LatLng gcj = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(fix.getLatitude(), fix.getLongitude())).convert();
        location.setLatitude(gcj.latitude);
        location.setLongitude(gcj.longitude);
        JSONObject place = StandInPlaces.nearest(gcj.latitude, gcj.longitude, CITY_RADIUS_M);
        if (place != null) {
            location.setCity(place.optString("city"));
            location.setCityCode(place.optString("citycode"));
        }
        return location;
    }
}
