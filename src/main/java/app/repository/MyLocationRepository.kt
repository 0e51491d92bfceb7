/*
 * Shares the latest map position through one LiveData on a lazy singleton.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng

/**
 * 我的位置 数据仓库
 */
class MyLocationRepository {
    companion object {
        val instance by lazy { MyLocationRepository() }
    }

    val location: MutableLiveData<LatLng> = MutableLiveData()
    fun getLatestLocation(): LatLng? {
        return location.value
    }

    /**
     * The value lands later on the main thread, so an immediate getLatestLocation may still see
     * the old one.
     */
    fun setLocation(lng : LatLng) {
        this.location.postValue(lng)
    }

}
