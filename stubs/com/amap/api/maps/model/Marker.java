// Stand-in for the AMap SDK (see README): a marker the map keeps in memory (position, icon,
// visibility, the caller's object). remove() takes it off its map's list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private boolean visible = true;

    public Marker(MarkerOptions options, String id, List<Marker> owner) {
        this.id = id;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "Marker(" + id + ", " + position + ", visible=" + visible + ", object=" + object + ")";
    }
}
