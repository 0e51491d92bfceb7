// Stand-in for the AMap SDK (see README): shows a navigation path on a map as a line along its
// points plus start and end markers (with the given bitmaps). Nothing is drawn; the line and
// markers are the map's in-memory ones. It keeps its map and path; the stand-in's routes have no
// traffic lights, so there are none to clear.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private AMapNaviPath path;
    private Bitmap startBitmap, endBitmap;
    private Polyline line;
    private Marker startMarker, endMarker;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.path = path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void addToMap() {
        removeFromMap();
        if (map == null || path == null) return;
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        line = map.addPolyline(new PolylineOptions().addAll(points));
        startMarker = marker(points.get(0), startBitmap);
        endMarker = marker(points.get(points.size() - 1), endBitmap);
    }

    private Marker marker(LatLng position, Bitmap bitmap) {
        Marker marker = map.addMarker(new MarkerOptions());
        marker.setPosition(position);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        if (icon != null) marker.setIcon(icon);
        return marker;
    }

    public void removeFromMap() {
        if (line != null) line.remove();
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
        line = null;
        startMarker = endMarker = null;
    }

    public void clearTrafficLights() {
    }

    public void destroy() {
        removeFromMap();
        path = null;
    }
}
