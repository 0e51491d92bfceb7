// Stand-in for the AMap SDK (see README): the map view, a plain FrameLayout (inflatable from
// layouts) that owns an AMap and draws nothing of it. onCreate loads the map (its map-loaded
// listeners run on the main looper); onDestroy stops its location updates and drops its overlays.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        map.load();
    }

    /**
     * Does nothing in this stub, unlike AMap's TextureMapView, where onResume resumes drawing the
     * map.
     */
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        map.destroy();
    }

    public final void onLowMemory() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }
}
