// Stand-in for the AMap SDK (see README): how the map shows the device's location. Kept only;
// nothing is drawn, and the camera never follows the location.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int type = 4;
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
