/*
 * Holds the map screen's LiveData and fills it from the network: nearby parking lots around the
 * camera target go to poiList with a loading flag, plate numbers go to plateNumList, and filter
 * updates go to filter. searchRecommendList remembers its last query point, so calls without a
 * camera target reuse it.
 */
package app.map.composite

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import pelvivio.net.Api
import pelvivio.ui.poi.buildParkingQuery
import app.common.AppLogger
import app.remote.api.CarApi
import app.remote.api.NearbyApi
import app.repository.FilterRepository
import app.ui.LoadStateListener
import app.ui.view.toWgs84

import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.PlateNum
import com.taldalio.pelvivio.bean.UserFilter
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.PoiVO.ParkinglotPoi

class CompositeMapViewModel : BaseViewModel() {
    /** 最近使用的定位点
     */
    private var lastLatLng: LatLng? = null
    val loading = MutableLiveData<Boolean>()
    /**
     * Null after a failed or cancelled search, and an empty response when no point has ever been
     * known.
     */
    val poiList = MutableLiveData<BaseResponse<List<PoiVO>>>()

    val filter = MutableLiveData<UserFilter>()
    val plateNumList = MutableLiveData<BaseResponse<List<PlateNum>>>()

    fun checkCar() {
        //判定用户是否已设置车牌号
        plateNumList.require({
            Api.instance.createService(CarApi::class.java, "http://api.example:18080").listPlateNums()
        })
    }

    fun searchRecommendList(position: CameraPosition?) {
        AppLogger.info("search recommend list:${position?.target}")
        loading.value = true

        // The camera target is converted with toWgs84. Without a target the last point is reused;
        // with neither, the search ends with loading false and an empty list.
        var queryLatLng = position?.target?.toWgs84()
        if (queryLatLng == null) {
            queryLatLng = lastLatLng
            if (queryLatLng == null) {
                loading.value = false
                poiList.value = BaseResponse("200", "", emptyList())
                return
            }
        }
        lastLatLng = queryLatLng

        val parkingQuery = queryLatLng.buildParkingQuery()
        request({
            Api.instance.createService(NearbyApi::class.java, "http://api.example:18080").searchNearbyParks(parkingQuery)
        }, silentError = true).onSuccess {
            loading.value = false
            // Each returned item is wrapped in ParkinglotPoi; null data stays a null list.
            poiList.value = BaseResponse(it.code, it.msg, it.data?.map { ParkinglotPoi(it) })
        }.onError {
            loading.value = false
            poiList.value = null
        }.onCancel {
            loading.value = false
            poiList.value = null
        }.invoke()
    }

    fun applyFilter(userFilter: UserFilter, loadState: LoadStateListener?) {
        // The new filter goes to filter, which RecommendListPanel observes to close its dialog.
        trackJob {
            FilterRepository.instance.updateFilter(loadState, userFilter) {
                filter.value = it
            }
        }
    }
}
