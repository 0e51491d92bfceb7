// Stand-in for the AMap SDK (see README): where the map's camera looks (GCJ-02 target) and how
// close (zoom 3-20, as AMap's levels).
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom;
    }
}
