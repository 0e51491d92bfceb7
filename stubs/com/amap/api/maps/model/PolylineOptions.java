// Stand-in for the AMap SDK (see README): the points and look of a line to add to the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    /**
     * Only the circle dot type is defined here; AMap's PolylineOptions also has a square type.
     */
    public static final int DOTTEDLINE_TYPE_CIRCLE = 1;

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;
    private boolean dotted;
    private int dottedType;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }

    public PolylineOptions setDottedLineType(int type) {
        this.dottedType = type;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
