/*
 * Drives in-car parking guidance. Each location update measures the remaining distance, either
 * along the active AMap navigation path or in a straight line to the route's start location. Once
 * that distance falls under the recommendation threshold, it fetches a carport, either for the
 * preselected indoor end POI or from the lot entrance nearest the driver. Under the smaller
 * arrival threshold it polls that carport's occupancy every 4 s and asks again when the spot is
 * lost. The thresholds, the cached recommendation and the in-flight flag are shared by these
 * paths, results reach the UI through LiveData, and updateLocation does nothing until setRoute has
 * supplied a lot and a start location.
 */
package app.navi.guidance

import com.taldalio.pelvivio.bean.NAVI_RECOMMEND_CARPORT
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.AppLogger
import app.ui.view.toGcj02
import app.image.request.PrefsStore
import pelvivio.net.Api
import app.remote.api.RecommendApi
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapNaviStep
import com.amap.api.navi.model.NaviInfo
import com.google.gson.Gson
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.NaviConfig
import com.taldalio.pelvivio.bean.NaviRecommend
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.vo.IndoorDto
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.Route
import kotlinx.coroutines.Job
import java.util.Timer
import java.util.TimerTask

class NaviViewModel : BaseViewModel() {

    companion object {
        private val gson by lazy { Gson() }
    }

    /**
     * Holds the recommendation shown to the UI; tryUpdateRecommend treats a null data field as "no
     * recommendation yet" and only then requests one.
     */
    private val recommendLiveData = MutableLiveData<BaseResponse<NaviRecommend>>()

    //目的地停车场
    private var parkinglotPoi: PoiVO.ParkinglotPoi? = null

    /**
     * Indoor endpoints start as the route's own POIs in setRoute, are replaced by carports built
     * from recommendation results, and the end is cleared when a recommended spot is lost.
     */
    private var indoorEndPoi: PoiVO.IndoorPoi? = null
    private var indoorStartPoi: PoiVO.IndoorPoi? = null
    fun getIndoorEndPoi(): PoiVO.IndoorPoi? {
        return indoorEndPoi
    }

    fun getIndoorStartPoi(): PoiVO.IndoorPoi? {
        return indoorStartPoi
    }

    /**
     * This and the next two getters return null until setRoute has received a ParkinglotPoi.
     */
    fun getParkinglotId(): Long? {

        return parkinglotPoi?.getParkinglot()?.id
    }

    fun getBuildingId(): String? {
        return parkinglotPoi?.getParkinglot()?.buildingId
    }

    fun getBuildToken(): String? {
        return parkinglotPoi?.getParkinglot()?.buildToken
    }

    /**
     * Emits (distance travelled, current location), where distance travelled is the navigation
     * path's total length minus the remaining distance.
     */
    private val distanceLiveData: MutableLiveData<Pair<Float, LatLng?>> = MutableLiveData()

    //根据室内终点POI id 查询对应车位
    private fun getCarportByPoiId(id: String) {
        // The outcome depends on the remaining distance, which is recomputed when the response
        // arrives. Within recommendThreshold, a found carport is published at once and a missing
        // one falls back to a real-time recommendation. Farther away, a valid carport is cached
        // and becomes the indoor end; otherwise the indoor route is dropped.
        request(
            callAction = {
                Api.instance
                    .createService(
                        RecommendApi::class.java,
                        "http://navi-server.example:18080"
                    )
                    .getRecommendByPoi(id)
            }
        )
            .setOnStart {
                // While requestInFlight is true, tryUpdateRecommend starts no other request; the
                // success, error and cancel callbacks each clear it.
                requestInFlight = true
            }
            .onSuccess {
                requestInFlight = false
                updateRemainingDistance()
                if (remainingDistance < recommendThreshold) {
                    if (it.data == null) {
                        AppLogger.debug("距离(${remainingDistance.toInt()})小于 ${recommendThreshold.toInt()}，无法查找到预选${id}对应的车位信息:${it.msg},开始实时推荐")
                        if (realRecommendAllowed) {
                            recommendMessage.value = "无法查询到所选车位信息"
                            // Clearing the flag keeps this message from being shown again on later
                            // failures.
                            realRecommendAllowed = false
                        }
                        requestRecommendData()
                    } else {
                        AppLogger.info("距离(${remainingDistance.toInt()})小于 ${recommendThreshold.toInt()}，查找到预选${id}对应的车位信息:${it.msg},直接推荐")
                        recommendLiveData.value = it
                    }
                } else if (it.data != null && it.isValid()) {
                    AppLogger.debug("距离(${remainingDistance.toInt()})大于 ${recommendThreshold.toInt()}，查找到预选${id}对应的车位信息:${it.data!!.carportNumber}，缓存数据等待到达后推荐")
                    indoorEndPoi = PoiVO.IndoorCarport(it.data!!)
                    cachedRecommend = it
                } else {
                    AppLogger.info("距离(${remainingDistance.toInt()})大于 ${recommendThreshold.toInt()}，无法查找到预选${id}对应的车位信息:${it.msg},无法开始实时推荐")
                    // With indoorRoute null, the next tryUpdateRecommend takes its
                    // nearest-entrance branch instead of looking up this POI again.
                    indoorRoute = null
                }
            }.onError {
                requestInFlight = false
            }
            .onCancel {
                requestInFlight = false
            }
            .invoke()
    }

    fun getDistanceLiveData() = distanceLiveData


    fun getRecommendLiveData(): MutableLiveData<BaseResponse<NaviRecommend>> {
        return recommendLiveData
    }

    private var currentLocation: LatLng? = null
    private var indoorRoute: Route.IndoorRoute? = null
    private var startLocation: LatLng? = null

    // 距离未到推荐阈值时缓存的推荐结果
    private var cachedRecommend: BaseResponse<NaviRecommend>? = null

    /**
     * Records only whether setRoute received an indoor route; it stays true even after indoorRoute
     * is later set to null.
     */
    private var hasIndoorRoute: Boolean = false

    // 剩余距离
    private var remainingDistance: Float = Float.MAX_VALUE

    // 是否为首次查询实时推荐
    private var firstQuery: Boolean = true

    // 所选车位查询失败的提示只显示一次
    private var realRecommendAllowed: Boolean = true

    //剩余距离小于该阈值时开始轮询占用状态
    private var arrivalThreshold: Float = 100F
    //剩余距离小于该阈值时获取推荐
    private var recommendThreshold: Float = 500F

    //是否允许获取推荐等信息
    private var realTimeEnabled: Boolean = true

    //占用检测轮询
    private var occupyTimer: Timer? = null
    /**
     * Once stopOccupyCheck sets this, nothing here clears it, so polling cannot start again and
     * checks already posted to the main thread are dropped.
     */
    private var occupyCheckStopped: Boolean = false

    /**
     * Receives 2 when the recommended spot is reported occupied.
     */
    private val recommendStatus: MutableLiveData<Int> = MutableLiveData()
    fun getRecommendStatus() = recommendStatus

    /**
     * 设置是否允许实时推荐
     */
    fun setRealTimeEnabled(flag: Boolean) {
        realTimeEnabled = flag
    }

    fun isRealTimeEnabled(): Boolean {
        return realTimeEnabled
    }

    /**
     * Once true, tryUpdateRecommend returns false at its guard; updateLocation raises it when the
     * driver is within 50 of the indoor node.
     */
    private val refreshFlagLiveData = MutableLiveData(false)
    fun getRefreshFlagLiveData() = refreshFlagLiveData

    private var emulateSkipCount: Int = 0
    /**
     * Returns true only when the remaining distance is below 50. Along the way it may request or
     * publish a recommendation, start occupancy polling and raise the arrival flag. Passing _skip
     * = true bypasses the 2-second throttle, and emulate = false bypasses the emulate-mode skip.
     */
    fun tryUpdateRecommend(_skip: Boolean = false, emulate: Boolean = true): Boolean {

        val enableSkip = isEmulateMode() && emulate
        if (enableSkip) {
            emulateSkipCount++
        }
        // In emulate mode the first ten calls are dropped: on the eleventh call the count is 11
        // and processing continues.
        if (emulateSkipCount <= 10 && enableSkip) {

            AppLogger.verbose("模拟导航情况下,跳过前十次定位数据:${emulateSkipCount}")
            return false
        }

        //禁止高频刷新
        if (_skip.not()) {
            val ctm = System.currentTimeMillis()
            // A throttled call does not move the reference time. With lastCheckTime at t=0, a call
            // at 1500 ms returns false, and a call at 2100 ms passes and becomes the new
            // reference.
            if (lastCheckTime != 0L && ctm - lastCheckTime < 2_000) return false
            if (lastCheckTime == 0L) lastCheckTime = ctm
            lastCheckTime = ctm
        }

        // Needs a lot from setRoute, a start location and a current location, and stops here once
        // the refresh flag has been raised.
        if (parkinglotPoi == null ||
            refreshFlagLiveData.value == true ||
            startLocation == null ||
            currentLocation == null
        ) return false

        updateRemainingDistance()

        //剩余距离小于阈值，获取推荐
        if (remainingDistance < recommendThreshold &&
            (recommendLiveData.value?.data == null)
        ) {
            if (!requestInFlight) {
                AppLogger.verbose("check recommend：" + remainingDistance + "," + recommendThreshold + ",[${currentLocation}]->[${startLocation}]")
                //post当前室内路线
                if (indoorRoute?.end == null) {
                    AppLogger.verbose("refresh recommend")
                    indoorStartPoi =
                        findNearestEntrance()?.let { PoiVO.IndoorPoi(it) }
                    if (cachedRecommend?.data != null && realTimeEnabled) {
                        AppLogger.debug("使用缓存的推荐配置:" + cachedRecommend?.data?.carportNumber)
                        recommendLiveData.value = cachedRecommend
                    } else {
                        AppLogger.debug("刷新推荐")
                        requestRecommendData()
                    }
                } else {
                    AppLogger.verbose("post init recommend")
                    indoorStartPoi = indoorRoute?.start as? PoiVO.IndoorPoi
                    indoorEndPoi = indoorRoute?.end as? PoiVO.IndoorPoi
                    requestRecommendData(indoorRoute?.end as? PoiVO.IndoorPoi)
                }

            }
        }

        // The occupyTimer null check keeps a second timer from starting, and occupyCheckStopped
        // blocks polling after stopOccupyCheck.
        if (remainingDistance < arrivalThreshold
            && recommendLiveData.value?.data != null
            && occupyTimer == null
            && occupyCheckStopped == false
        ) {
            AppLogger.debug("开始检测占用,当前目的地:${indoorEndPoi?.name}")
            // The TimerTask runs on the Timer's own thread, so each check is posted to the main
            // thread, where a check posted before stopOccupyCheck is dropped. It fires at once and
            // then every 4 s.
            occupyTimer = Timer(false)

            occupyTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    AppLogger.verbose("check occupy")
                    android.os.Handler(android.os.Looper.getMainLooper()).post { if (!occupyCheckStopped) checkOccupy() }

                }
            }, 0, 4000)
        }

        // The arrival flag is raised once, at 200, and only when both indoor endpoints are known.
        if (remainingDistance < 200f
            && indoorStartPoi != null
            && indoorEndPoi != null
            && arrivalFlagLiveData.value == false
        ) {
            arrivalFlagLiveData.value = true
        }
        //接近室内节点时返回true
        val closeToIndoorRnode = remainingDistance < 50f
        if (closeToIndoorRnode) {
            AppLogger.verbose("检测到切换室内节点:" + remainingDistance + ",50")
        }

        return closeToIndoorRnode
    }

    /**
     * A true result raises the refresh flag, which makes every later tryUpdateRecommend return
     * false at its guard.
     */
    fun updateLocation(location: LatLng) {
        currentLocation = location
        if (tryUpdateRecommend()) {
            refreshFlagLiveData.value = true
        }
    }

    /**
     * Sets the flag before cancelling the timer, so a check already queued on the main thread sees
     * it and does nothing.
     */
    fun stopOccupyCheck() {
        occupyCheckStopped = true
        occupyTimer?.cancel()
        occupyTimer = null
    }

    override fun onCleared() {
        stopOccupyCheck()
        super.onCleared()
    }


    /**
     * With navigation info, the remaining distance is the current step's remaining distance plus
     * the lengths of all later steps. For example, being on step 2 of 5 with 120 left, and steps 3
     * and 4 of 300 and 80, gives 500. Without navigation info, it is the straight-line distance to
     * startLocation. With no current location, the previous value, initially Float.MAX_VALUE, is
     * kept.
     */
    private fun updateRemainingDistance() {
        val naviPath = AMapNavi.getInstance(TaldaLioApp.instance).naviPath
        if (naviInfo != null) {
            val stepList: List<AMapNaviStep> =
                naviPath.steps
                    .subList(naviInfo!!.curStep + 1, naviPath.stepsCount)
            var sum = naviInfo!!.curStepRetainDistance
            stepList.forEach {
                sum += it.length
            }
            remainingDistance = sum.toFloat()
            AppLogger.verbose("retainLength:${remainingDistance}")
        } else { // 未开始导航
            val location = currentLocation
            if (location != null) {
                remainingDistance =
                    AMapUtils.calculateLineDistance(location, startLocation)
                AppLogger.verbose("directLength:${remainingDistance}")
            }
        }
        // Published in both branches, even when the distance was not recomputed.
        distanceLiveData.value = Pair(naviPath.allLength - remainingDistance, currentLocation)
    }

    private var lastCheckTime = 0L

    /**
     * Does nothing without a recommendation id. The previous job is cancelled first, so only the
     * newest check's response acts.
     */
    private fun checkOccupy() {
        val recommendId =
            recommendLiveData.value?.data?.id ?: return
        occupyJob?.cancel()
        // Clears the indoor end everywhere, drops the cache and nulls the published value so
        // tryUpdateRecommend may request again. It then immediately asks for a real-time
        // recommendation from the nearest entrance.
        val resetRecommend = {
            indoorRoute?.end = null
            indoorEndPoi = null
            cachedRecommend = null
            recommendLiveData.value = null
            requestRecommendData()
        }
        occupyJob = request(
            callAction = {
                Api.instance
                    .createService(
                        RecommendApi::class.java,
                        "http://navi-server.example:18080"
                    )
                    .getRecommendStatus(recommendId)
            }
        )
            .onSuccess {
                // 2: 车位已被占用
                if (it.isValid() && it.data == 2) {
                    AppLogger.debug("查询到目的地${getIndoorEndPoi()?.name}已被占用，尝试重新获取")
                    recommendStatus.value = 2
                    resetRecommend()
                    return@onSuccess
                }
                // An invalid response also resets and shows the server message when present; a
                // valid response with any other status keeps the current recommendation.
                if (!it.isValid()) {
                    AppLogger.debug("查询占用失败:${it}")
                    it.msg?.let {
                        recommendMessage.value = it
                    }
                    resetRecommend()
                }
            }
            .invoke()
            .executorJob
    }

    /**
     * Set true by tryUpdateRecommend once the driver is within 200 and both indoor endpoints are
     * known.
     */
    private val arrivalFlagLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    fun getArrivalFlagLiveData() = arrivalFlagLiveData

    // 按最近入口拉取实时推荐车位
    private fun getRealRecommend(
        location: String,
        lotId: String,
    ) {
        // The location argument arrives preformatted by requestRecommendData as "(x,y,floor)" of
        // the nearest entrance.
        request(
            callAction = {
                Api.instance
                    .createService(
                        RecommendApi::class.java,
                        "http://navi-server.example:18080"
                    )
                    .recommendParks(location, lotId)
            }
        )
            .setOnStart {
                requestInFlight = true
            }
            .onSuccess {
                // A response that carries a type decides the mode; one without a type keeps the
                // previous mode.
                if (it.data?.type != null) {
                    parkingSpotMode = it.data?.type == NAVI_RECOMMEND_CARPORT
                }
                requestInFlight = false
                if (it.isValid() && it.data != null) {
                    AppLogger.debug("获取到实时推荐:${it.data?.carportNumber}")
                } else {
                    // On the first failure with a lot set, only a message is shown and the
                    // previous recommendation is kept. firstQuery flips only here, so later
                    // failures fall through and overwrite it with the empty result.
                    if (firstQuery && parkinglotPoi != null) {
                        AppLogger.debug("首次查询推荐数据失败,未获取到实时推荐")
                        recommendMessage.value = "未查询到可用推荐"

                        firstQuery = false
                        return@onSuccess
                    } else {
                        AppLogger.debug("获取实时推荐失败，没有数据:msg = ${it.msg}, code = ${it.code}")
                    }
                }

                // 返回结果，不论有效与否，覆盖先前结果
                indoorEndPoi = it.data?.let { it1 ->
                    PoiVO.IndoorCarport(
                        it1
                    )
                }

                recommendLiveData.value = it
            }
            .onError {
                requestInFlight = false
            }
            .onCancel {
                requestInFlight = false
            }
            .invoke()
    }


    /**
     * Job of the latest occupancy check, cancelled before each new one.
     */
    private var occupyJob: Job? = null

    //推荐提示信息
    private val recommendMessage: MutableLiveData<String> = MutableLiveData()
    public fun getRecommendMessage() = recommendMessage

    fun isParkingSpotMode(): Boolean {
        return parkingSpotMode
    }

    /**
     * Compares straight-line distances after converting each entrance from WGS-84 to GCJ-02, the
     * frame of the AMap location. Returns null without a current location, a lot or any entrances.
     */
    fun findNearestEntrance(): IndoorDto? {
        val currentLocation = currentLocation ?: return null
        //停车场入口中距当前位置最近的一个
        return parkinglotPoi?.getParkinglot()?.entranceList
            ?.minByOrNull {
                AMapUtils.calculateLineDistance(it.wgs84LatLng.toGcj02(), currentLocation)
            }
    }

    //推荐请求进行中
    private var requestInFlight = false

    /**
     * Without a poi, nothing is requested unless a lot is set and real time is enabled.
     */
    fun requestRecommendData(poi: PoiVO.IndoorPoi? = null) {
        //指定了室内终点时，直接查询该终点对应的车位
        if (poi != null) {
            getCarportByPoiId(poi.indoorDto.poiId)
            return
        }

        if (parkinglotPoi != null && realTimeEnabled) {
            findNearestEntrance()?.let {
                val location = "(${it.x},${it.y},${it.floor})"
                AppLogger.info("拉取实时推荐数据,查询参数:" + location)
                getRealRecommend(
                    location,
                    parkinglotPoi!!.getParkinglot()!!.id.toString()
                )
            } ?: kotlin.run {
                AppLogger.info("无法获得最近的停车场入口，实时推荐数据获取失败")
            }
        }
    }

    /**
     * The label follows parkingSpotMode, which the last typed recommendation response set.
     */
    fun getParkingStatusText(): String {
        return if (parkingSpotMode) "空闲车位" else "空闲充电桩"
    }

    fun isIndoorRoute(): Boolean {
        return hasIndoorRoute
    }


    /**
     * Read from preferences on every call, so a change takes effect on the next location update.
     */
    fun isEmulateMode(): Boolean {
        return PrefsStore.getBoolean("emulate", false)
    }

    /**
     * Supplied from outside; while it is null, remaining distance is a straight line to
     * startLocation.
     */
    private var naviInfo: NaviInfo? = null

    fun setNaviInfo(naviInfo: NaviInfo?) {
        this.naviInfo = naviInfo
    }

    /**
     * Stays true until a recommendation response carries another type.
     */
    private var parkingSpotMode: Boolean = true

    /**
     * Always replaces the route and start location. parkinglotPoi changes only when poi is a
     * ParkinglotPoi, so any other POI keeps the previous lot. Indoor endpoints change only when
     * the route provides them, and an endpoint that is not an IndoorPoi becomes null.
     */
    fun setRoute(
        indoorRoute: Route.IndoorRoute?,
        startLocation: LatLng?,
        poi: PoiVO? = null,
    ) {
        this.indoorRoute = indoorRoute
        this.startLocation = startLocation

        hasIndoorRoute = indoorRoute != null

        if (poi != null) {
            if (poi is PoiVO.ParkinglotPoi) {
                parkinglotPoi = poi
                AppLogger.debug("需要实时推荐逻辑")

            }
        }

        indoorRoute?.start?.let {
            AppLogger.debug("检测到包含室内起点：" + it.name)
            indoorStartPoi = it as? PoiVO.IndoorPoi
        }
        indoorRoute?.end?.let {
            AppLogger.debug("检测到包含室内终点：" + it.name)
            indoorEndPoi = it as? PoiVO.IndoorPoi
        }

    }


    /**
     * Parses the response string as JSON into NaviConfig. Each threshold is replaced only if its
     * field parses as a float: arrivalDistance "80" gives 80, while a missing navigationDistance
     * keeps 500. An invalid or empty response leaves both thresholds unchanged.
     */
    fun getRealTimeRecommendConfig() {
        request(
            callAction = {
                Api.instance
                    .createService(
                        RecommendApi::class.java,
                        "http://navi-server.example:18080"
                    )
                    .getRecommendInstanceConfig()
            }
        )
            .onSuccess {
                if (it.isValid() && it.data.isNullOrEmpty().not()) {
                    val config = gson.fromJson(
                        it.data!!,
                        NaviConfig::class.java
                    )
                    arrivalThreshold =
                        config.arrivalDistance?.toFloatOrNull() ?: arrivalThreshold
                    recommendThreshold =
                        config.navigationDistance?.toFloatOrNull() ?: recommendThreshold
                    AppLogger.debug("获取到实时推荐配置：轮询阈值 = $arrivalThreshold, 推荐阈值 = $recommendThreshold")
                }
            }
            .invoke()
    }

}
