/*
 * Forwards resume, pause and destroy events from an observed lifecycle to a map view, so mapView
 * must be assigned before the observer is registered or the first event arrives.
 */
package com.taldalio.pelvivio.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.TextureMapView

class MapLifecycle : LifecycleObserver {
    lateinit var mapView: TextureMapView

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mapView.onDestroy()
    }

}
