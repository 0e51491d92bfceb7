// Stand-in for the AMap SDK (see README): the options a marker starts from. The app adds markers
// with default options only (visible, no position yet) and sets them on the marker afterwards.
package com.amap.api.maps.model;

public final class MarkerOptions {
    public MarkerOptions() {
    }
}
