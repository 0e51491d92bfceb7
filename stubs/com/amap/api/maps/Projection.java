// Stand-in for the AMap SDK (see README): turns map points into view pixels and back for the
// camera at the moment it was taken (Web Mercator, 256-pixel tiles, camera target at the view's
// centre, no tilt or rotation).
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        float z = camera.zoom;
        double x = AMap.worldX(latLng.longitude, z) - AMap.worldX(camera.target.longitude, z) + width / 2.0;
        double y = AMap.worldY(latLng.latitude, z) - AMap.worldY(camera.target.latitude, z) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private LatLng fromScreen(double x, double y) {
        float z = camera.zoom;
        return new LatLng(AMap.latitude(AMap.worldY(camera.target.latitude, z) + y - height / 2.0, z),
                AMap.longitude(AMap.worldX(camera.target.longitude, z) + x - width / 2.0, z));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreen(0, 0), bottomRight = fromScreen(width, height);
        return new VisibleRegion(new LatLngBounds(new LatLng(bottomRight.latitude, topLeft.longitude),
                new LatLng(topLeft.latitude, bottomRight.longitude)));
    }
}
