// Stand-in for the AMap SDK (see README): one leg of a path, a straight segment here.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviStep {
    private int length;
    private List<NaviLatLng> coords;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }
}
