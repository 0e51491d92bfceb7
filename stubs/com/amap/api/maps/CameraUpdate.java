// Stand-in for the AMap SDK (see README): a camera move, worked out against the map it is applied
// to (its current camera and view size).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int left, right, top, bottom;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    CameraPosition apply(AMap map) {
        CameraPosition now = map.getCameraPosition();
        if (bounds == null) {
            float z = zoom != null ? AMap.clampZoom(zoom) : now.zoom;
            return new CameraPosition(target != null ? target : now.target, z);
        }
        // Fit the box into the view less the padding, then centre the padded area on it.
        int w = Math.max(1, map.viewWidth() - left - right), h = Math.max(1, map.viewHeight() - top - bottom);
        double x0 = AMap.worldX(bounds.southwest.longitude, 0), x1 = AMap.worldX(bounds.northeast.longitude, 0);
        double y0 = AMap.worldY(bounds.northeast.latitude, 0), y1 = AMap.worldY(bounds.southwest.latitude, 0);
        double zx = x1 > x0 ? Math.log(w / (x1 - x0)) / Math.log(2) : AMap.MAX_ZOOM;
        double zy = y1 > y0 ? Math.log(h / (y1 - y0)) / Math.log(2) : AMap.MAX_ZOOM;
        float z = AMap.clampZoom((float) Math.min(zx, zy));
        double scale = Math.pow(2, z);
        double cx = (x0 + x1) / 2 * scale - (left - right) / 2.0;
        double cy = (y0 + y1) / 2 * scale - (top - bottom) / 2.0;
        return new CameraPosition(new LatLng(AMap.latitude(cy, z), AMap.longitude(cx, z)), z);
    }
}
