// Stand-in for the AMap SDK (see README): the map behind a map view, kept in memory. Nothing is
// drawn. It holds the camera (moveCamera at once, animateCamera after a short animation time),
// markers, lines, UI switches and the device's location, and calls the camera-change,
// marker-click, map-loaded and my-location listeners when the camera moves, a marker is clicked
// (clickMarker, for tests), the view is created or a location arrives. The location comes from
// an AMapLocationClient, so it is the LocationManager's fix in GCJ-02.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;
    private static final long ANIMATION_MS = 250, MY_LOCATION_INTERVAL_MS = 1000;
    private static final double MAX_LAT = 85.05112878;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnMyLocationChangeListener> myLocationListeners = new CopyOnWriteArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLoadedListener> mapLoadedListeners = new CopyOnWriteArrayList<>();
    // AMap's own start-up camera: Beijing at city zoom.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean indoorMap, buildings = true, loaded, myLocationEnabled;
    private Location myLocation;
    private AMapLocationClient locationClient;
    private int nextId;

    AMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(this);
        CameraPosition now = camera;
        for (OnCameraChangeListener l : cameraListeners) l.onCameraChange(now);
        for (OnCameraChangeListener l : cameraListeners) l.onCameraChangeFinish(now);
    }

    public void animateCamera(CameraUpdate update) {
        main.postDelayed(() -> moveCamera(update), ANIMATION_MS);
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showIndoorMap(boolean show) {
        indoorMap = show;
    }

    public void showBuildings(boolean show) {
        buildings = show;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (enabled) {
            try {
                locationClient = new AMapLocationClient(view.getContext());
            } catch (Exception e) {
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(MY_LOCATION_INTERVAL_MS);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(location -> {
                myLocation = location;
                for (OnMyLocationChangeListener l : myLocationListeners) l.onMyLocationChange(location);
            });
            locationClient.startLocation();
        } else if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationListeners.add(l);
    }

    public void removeOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationListeners.remove(l);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListeners.add(l);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListeners.remove(l);
    }

    public void addOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListeners.add(l);
    }

    /** Also called (posted) when the map has already loaded. */
    public void addOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListeners.add(l);
        if (loaded) main.post(l::onMapLoaded);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, "Marker" + nextId++, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        return line;
    }

    /** The visible markers whose position is in the view. */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds shown = getProjection().getVisibleRegion().latLngBounds;
        List<Marker> result = new ArrayList<>();
        for (Marker m : markers) if (m.isVisible() && shown.contains(m.getPosition())) result.add(m);
        return result;
    }

    /** Stand-in only: a tap on a marker, as a test plays it. Returns whether a listener took it. */
    public boolean clickMarker(Marker marker) {
        for (OnMarkerClickListener l : markerClickListeners) if (l.onMarkerClick(marker)) return true;
        return false;
    }

    /** The owning view was created: the map counts as loaded once the main looper gets to it. */
    void load() {
        main.post(() -> {
            if (loaded) return;
            loaded = true;
            for (OnMapLoadedListener l : mapLoadedListeners) l.onMapLoaded();
        });
    }

    void destroy() {
        setMyLocationEnabled(false);
        main.removeCallbacksAndMessages(null);
        markers.clear();
        polylines.clear();
    }

    int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    // Web Mercator world pixels at a zoom (256 pixels for the whole world at zoom 0).
    static double worldX(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double phi = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * 256.0 * Math.pow(2, zoom);
    }

    static double longitude(double worldX, float zoom) {
        return worldX / (256.0 * Math.pow(2, zoom)) * 360.0 - 180.0;
    }

    static double latitude(double worldY, float zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / (256.0 * Math.pow(2, zoom))))));
    }
}
