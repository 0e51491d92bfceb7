/*
 * Runs a two-stage navigation screen: AMap outdoor navigation that can hand over on arrival to an
 * indoor navigation fragment in the same activity. launch packs the route into intent extras, and
 * onCreate rebuilds the indoor route, wires the voice manager and the view-model observers, and
 * may ask for location and camera permissions. Outdoor navigation starts only once the navi view
 * has loaded and no permission request is pending. The amapNaviEnded and indoorNaviEnded flags,
 * together with the voice manager's busy state, decide when finishNavi runs. Each path into it
 * checks that speech is idle, and otherwise the play-end callback finishes later.
 */
package com.taldalio.pelvivio.view.travel.navi

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.google.gson.Gson
import com.taldalio.pelvivio.R
import app.base.BaseNaviActivity
import com.taldalio.pelvivio.bean.isValid
import app.databinding.OutdoorNaviBinding
import app.databinding.RealRecommendBinding
import app.image.request.PermissionGroups
import app.image.request.showActivityPermissionRationale
import app.common.AppLogger
import app.ui.view.DateUtils.anyNull
import app.ui.view.registerLocalReceiver
import app.ui.view.setHidden
import app.ui.view.startActivityByClass
import app.ui.view.unregisterLocalReceiver
import com.taldalio.pelvivio.view.travel.NaviCompleteActivity
import app.map.search.NaviResult
import app.navi.guidance.IndoorNaviFragment
import app.navi.guidance.NaviViewModel
import app.navi.guidance.ToastVoiceManager
import app.navi.guidance.toLatLng
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity
import com.taldalio.pelvivio.vo.IndoorRouteDto
import com.taldalio.pelvivio.vo.NaviRoute
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.PoiVO.Companion.fromJson
import com.taldalio.pelvivio.vo.Route
import com.taldalio.pelvivio.vo.getGcj02LatLng
import pub.devrel.easypermissions.EasyPermissions

class NaviActivity : BaseNaviActivity(), EasyPermissions.RationaleCallbacks, EasyPermissions.PermissionCallbacks {
    companion object {
        /**
         * Selects the outdoor AMap path on the shared navigation instance and packs the route into
         * extras. dstPoint is added only when the outdoor end is our parking lot. indoorRoute,
         * start and end are added only for a Route.IndoorRoute.
         */
        fun launch(ctx: Context, naviRoute: NaviRoute) {
            val intent = Intent(ctx, NaviActivity::class.java)
            naviRoute.outdoorRoute?.let { outdoorRoute ->
                if (outdoorRoute is Route.AMapRoute) {
                    // startOutdoorNavi later reads aMapNavi.naviPath from the instance returned by
                    // getInstance, so the path is selected here before the activity starts.
                    AMapNavi.getInstance(ctx).selectMainPathID(outdoorRoute.aMapNaviPath.pathid)
                    AppLogger.verbose(
                        "导航数据预输入--室外[${outdoorRoute.aMapNaviPath.pathid}]：起1:${outdoorRoute.start.name}-->终1:${
                            outdoorRoute.end?.name
                        }\n${
                            if (outdoorRoute.end?.isOurParkingLot() == true) {
                                "-->起1:${(outdoorRoute.end as PoiVO.ParkinglotPoi).indoorStartPoi?.name}"
                            } else {
                                "-->终2:${outdoorRoute.end?.indoorEndPoi?.name}"
                            }
                        }"
                    )
                }
                if (outdoorRoute.end?.isOurParkingLot() == true) {
                    // A non-empty dstPoint later makes onCreate request permissions, and
                    // startOutdoorNavi passes it to viewModel.setRoute.
                    intent.putExtra("dstPoint", PoiVO.toJson(outdoorRoute.end!!))
                }
            }
            naviRoute.indoorRoute?.let {
                if (it is Route.IndoorRoute) {
                    intent.putExtra("indoorRoute", gson.toJson(it.indoorRouteDto))
                    intent.putExtra("start", PoiVO.toJson(it.start))
                    it.end?.let { end -> intent.putExtra("end", PoiVO.toJson(end)) }
                    AppLogger.verbose("导航数据预输入--室内：起:${it.start.name}-->终:${it.end?.name}")
                }
            }
            ctx.startActivity(intent)
        }

        /**
         * This single lazily created instance is shared by launch and by onCreate, which parses
         * the indoorRoute extra.
         */
        private val gson by lazy { Gson() }
    }

    private lateinit var binding: OutdoorNaviBinding
    private lateinit var recommendBinding: RealRecommendBinding
    override fun getNaviView(): AMapNaviView
        = binding.naviView

    private val aMapNavi by lazy {
        AMapNavi.getInstance(this)
    }
    /**
     * Set from the AMap path's end point when outdoor navigation starts, and used as the session
     * end and the view-model route end.
     */
    private var endLatLng: LatLng? = null
    /**
     * Null until startOutdoorNavi runs. Its time holds the start timestamp until finishNavi turns
     * it into a duration.
     */
    private var naviSession: NaviResult? = null
    /**
     * Non-null only when the indoorRoute, start and end extras all parse into their expected
     * types.
     */
    private var indoorRoute: Route.IndoorRoute? = null
    /**
     * Assigned as soon as the indoor stage is set up, so later calls to startIndoorNavi return
     * early even if that setup failed.
     */
    private var indoorFragment: IndoorNaviFragment? = null

    internal val viewModel: NaviViewModel by lazy {
        ViewModelProvider(this).get(NaviViewModel::class.java)
    }
    internal var naviPresenter: ToastVoiceManager? = null

    private val toastCancelReceiver by lazy { ToastCancelReceiver(this) }

    /**
     * permissionPending and naviViewLoaded together gate startOutdoorNavi. Whichever of view load
     * or permission result comes last starts navigation.
     */
    private var permissionPending = false
    private var naviViewLoaded = false
    /**
     * Defers aMapNavi.stopNavi until the current speech ends. The play-end callback performs the
     * stop and clears this flag.
     */
    private var stopAmapNaviPending = false
    /**
     * The play-end callback finishes the screen only when both of these flags are true and speech
     * is idle.
     */
    private var indoorNaviEnded = false
    private var amapNaviEnded = false
    /**
     * Set on back press so that a later finishNavi does not open the completion screen or finish
     * again.
     */
    private var backPressed = false

    /**
     * Converts the session's start timestamp into elapsed time before handing it over. For
     * example, a start at 1,000,000 ms and an end at 1,600,000 ms store 600,000.
     */
    private fun finishNavi() {
        if (backPressed) return
        AppLogger.verbose("finish navi", false, 5)
        naviSession?.let {
            it.time = System.currentTimeMillis() - it.time
            NaviCompleteActivity.start(this, it)
        }
        AppLogger.debug("导航结束[${System.currentTimeMillis()}],总耗时:${naviSession?.time}")
        if (viewModel.isEmulateMode()) {
            AppLogger.info("======模拟导航流程结束======")
        } else {
            AppLogger.info("======实时导航流程结束======")
        }
        finish()
    }

    /**
     * Called when outdoor navigation reaches its end, and there are three outcomes. If
     * tryUpdateRecommend succeeds, the indoor stage starts. If both indoor points exist and no
     * stop is pending, the user is asked by voice to enter indoor range. If an indoor point is
     * missing, navigation ends. With both points present and a stop pending, nothing happens here.
     */
    private fun switchToIndoorOrFinish() {
        AppLogger.info("---室外导航结束---")
        setAmapNaviEnded(true)
        if (viewModel.tryUpdateRecommend(
                _skip = true,
                emulate = false
            )
        ) {
            AppLogger.verbose("--> show indoor")
            startIndoorNavi()
            return
        }
        if (viewModel.getIndoorStartPoi() != null && viewModel.getIndoorEndPoi() != null && !stopAmapNaviPending) {
            AppLogger.verbose("--> toast switch hint")
            naviPresenter?.speak("请进入室内定位范围内以切换到室内地图")
        } else if (viewModel.getIndoorStartPoi() == null || viewModel.getIndoorEndPoi() == null) {
            AppLogger.verbose("--> finish indoor")
            // amapNaviEnded is already true, so marking the indoor stage ended lets the play-end
            // callback finish once the current speech stops.
            if (naviPresenter?.isBusy == true) {
                setIndoorNaviEnded(true)
            } else {
                finishNavi()
            }
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
        AppLogger.debug("onRationaleAccepted")
    }

    override fun onRationaleDenied(requestCode: Int) {
        AppLogger.debug("onRationaleDenied")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        permissionPending = false
        AppLogger.verbose("onPermissionsDenied")
        startOutdoorNavi()
    }

    internal fun setAmapNaviEnded(ended: Boolean) {
        amapNaviEnded = ended
        AppLogger.debug("set amap navi end:$ended", false, 2)
    }

    internal fun setIndoorNaviEnded(ended: Boolean) {
        indoorNaviEnded = ended
        AppLogger.verbose("set indoor navi end:$ended", false, 2)
    }

    /**
     * True only when all five view-model values are non-null. It is read again inside runOnCommit
     * because each access queries the view model anew.
     */
    private val isIndoorRouteValid: Boolean
        get() = !anyNull(
            viewModel.getIndoorStartPoi(),
            viewModel.getIndoorEndPoi(),
            viewModel.getBuildingId(),
            viewModel.getBuildToken(),
            viewModel.getParkinglotId()
        )

    /**
     * Guards against a second load and against running after the indoor stage has ended. It then
     * stops outdoor navigation at once, or defers the stop while speech is playing, before
     * building the indoor fragment.
     */
    private fun startIndoorNavi() {
        if (indoorFragment != null) {
            AppLogger.info("室内地图已加载，无需切换室内")
            return
        }
        if (indoorNaviEnded) {
            AppLogger.info("室内导航已结束，停止所有逻辑,${naviPresenter?.isBusy}")
            if (!isFinishing && naviPresenter?.isBusy != true) {
                naviPresenter?.speak("导航结束")
            }
            return
        }
        AppLogger.info("检测到可以切换室内，尝试切换室内")
        naviPresenter?.dismissDialog()
        viewModel.stopOccupyCheck()

        if (naviPresenter?.isBusy != true) {
            AppLogger.verbose("暂无语音播放，直接结束室外导航")
            aMapNavi.stopNavi()
        } else {
            AppLogger.verbose("stop aMap navi when current TTS end")
            stopAmapNaviPending = true
        }
        setAmapNaviEnded(true)
        // 室内导航
        if (viewModel.getIndoorStartPoi() != null && viewModel.getIndoorEndPoi() != null) {
            AppLogger.info("---室内导航启动---")
            AppLogger.info("室内导航起点:${viewModel.getIndoorStartPoi()?.name}")
            AppLogger.info("室内导航终点:${viewModel.getIndoorEndPoi()?.name}")
            // 将室外地图设置为不可见
            binding.naviView.setHidden(true)
            binding.indoorFragment.setHidden(false)

            val fragment = IndoorNaviFragment()
            // amapNaviEnded was already set above. If speech is busy, the play-end callback
            // performs the finish instead.
            fragment.setNaviFinishCallback {
                AppLogger.info("---室内导航结束---")
                setIndoorNaviEnded(true)
                if (naviPresenter?.isBusy == false) {
                    AppLogger.verbose("directly go navi end")
                    finishNavi()
                } else {
                    AppLogger.verbose("wait for audio")
                }
            }
            fragment.setAudioCallback {
                AppLogger.debugTagged("INDOOR", "on play audio :$it")
                naviPresenter?.speakImmediately(it)
            }
            // An occupied indoor destination is announced and the recommendation is refreshed. The
            // recommend observer then calls resetEnd on this fragment with the new end point.
            fragment.setBinEndOccupiedCallback {
                AppLogger.error("室内终点被占用")
                naviPresenter?.speakToast(2, viewModel.isParkingSpotMode())
                viewModel.requestRecommendData()
            }
            indoorFragment = fragment
            val onIndoorFailed = {
                setIndoorNaviEnded(true)
                naviPresenter?.speak("无法获得室内导航数据，室内导航失败")
                AppLogger.debug(
                    "${viewModel.getIndoorStartPoi()},${viewModel.getIndoorEndPoi()},${viewModel.getBuildingId()}" +
                            ",${viewModel.getBuildToken()},${viewModel.getParkinglotId()}"
                )
            }
            if (isIndoorRouteValid) {
                val transaction = supportFragmentManager.beginTransaction()
                // The route is set only after the commit, so that the fragment is attached when
                // setRoute runs.
                transaction.add(R.id.indoorFragmentContainer, fragment).runOnCommit {
                    if (isIndoorRouteValid) {
                        indoorFragment?.setRoute(
                            start = viewModel.getIndoorStartPoi()!!,
                            end = viewModel.getIndoorEndPoi()!!,
                            buildingId = viewModel.getBuildingId()!!,
                            buildingToken = viewModel.getBuildToken()!!,
                            parkId = viewModel.getParkinglotId()!!.toString(),
                            carportMode = viewModel.isRealTimeEnabled(),
                            routeOption = viewModel.isEmulateMode()
                        )
                    } else {
                        onIndoorFailed()
                    }
                }
                transaction.commit()
            } else {
                onIndoorFailed()
            }

        } else {
            // 导航结束了
            setIndoorNaviEnded(true)
            setAmapNaviEnded(true)
            naviPresenter?.speak("未查询到${viewModel.getParkingStatusText()}，导航结束")
            AppLogger.info("室内导航启动失败，起点:${viewModel.getIndoorStartPoi()},终点:${viewModel.getIndoorEndPoi()}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info("导航页:onCreate")
        binding = OutdoorNaviBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recommendBinding = binding.include
        // indoorRoute stays null unless the DTO, the start and the end all parse, and the start
        // and end must both be IndoorPoi.
        val indoorRouteDto =
            gson.fromJson(intent.getStringExtra("indoorRoute"), IndoorRouteDto::class.java)
        val indoorStart = PoiVO.fromJson(intent.getStringExtra("start")) as? PoiVO.IndoorPoi
        val indoorEnd = PoiVO.fromJson(intent.getStringExtra("end")) as? PoiVO.IndoorPoi
        if (indoorRouteDto != null && indoorStart != null && indoorEnd != null) {
            indoorRoute = Route.IndoorRoute(indoorRouteDto, indoorStart, indoorEnd)
        }
        binding.naviView.onCreate(savedInstanceState)
        binding.naviView.setAMapNaviViewListener(this)

        aMapNavi.setEmulatorNaviSpeed(200)
        aMapNavi.naviSetting.isScreenAlwaysBright = true

        naviPresenter = ToastVoiceManager(this, aMapNavi)
        // Forwards each finished clip to the indoor fragment, runs any deferred stopNavi, and
        // finishes only when both stages have ended and nothing else is speaking.
        naviPresenter?.onPlayEndCallback = (setPlayEndCallback@{
            indoorFragment?.playAudio(it)
            if (stopAmapNaviPending) {
                AppLogger.debug("stopAMapNaviWhenCurrentTTSEnd")
                aMapNavi.stopNavi()
                stopAmapNaviPending = false
            }
            if (indoorNaviEnded && amapNaviEnded) {
                if (naviPresenter?.isBusy != true) {
                    finishNavi()
                    return@setPlayEndCallback
                }
            }
            AppLogger.verbose("wait for audio")
        })

        // 只在第一次收到有效推荐时播报
        var first = true
        viewModel.getRecommendLiveData().observe(this, { recommend ->
            indoorFragment?.let { fragment ->
                recommendBinding.recommend = recommend?.data
                viewModel.getIndoorEndPoi()?.let { end -> fragment.resetEnd(end) }
                return@observe
            }
            AppLogger.info("获取到实时推荐:${recommend?.data}")
            if (recommend?.data == null) {
                recommendBinding.root.setHidden(true)
            } else {
                recommendBinding.root.setHidden(false)
            }
            if (recommend.isValid()) {
                recommendBinding.recommend = recommend?.data
                if (first) {
                    if (recommendBinding.recommend != null) {
                        naviPresenter?.speakToast(1, viewModel.isParkingSpotMode())
                        first = false
                    }
                }
            }
        })
        viewModel.getArrivalFlagLiveData().observe(this, {
            if (it == true) {
                naviPresenter?.speakToast(0, viewModel.isParkingSpotMode())
            }
        })
        // Repeated true values are harmless, because startIndoorNavi returns early once
        // indoorFragment is set.
        viewModel.getRefreshFlagLiveData().observe(this, {
            if (it == true) {
                startIndoorNavi()
            }
        })

        viewModel.getRecommendMessage().observe(this, { msg ->
            indoorFragment?.let {
                if (it.isAdded && !it.isHidden) {
                    if (msg == "未查询到可用推荐") {
                        AppLogger.verbose("室内情况下查找不到可用推荐")
                        naviPresenter?.stopAll()
                        setIndoorNaviEnded(viewModel.getIndoorEndPoi() == null)
                        setAmapNaviEnded(true)
                        if (indoorNaviEnded) {
                            naviPresenter?.speak("未查找到${viewModel.getParkingStatusText()}，导航结束")
                        } else {
                            naviPresenter?.speak(msg)
                        }
                        return@observe
                    }
                }
            }

            naviPresenter?.speak(msg)
        })
        viewModel.getRecommendStatus().observe(
            this,
            { naviPresenter?.speakToast(it, viewModel.isParkingSpotMode()) },
        )
        // Updates are dropped before startOutdoorNavi because naviSession is still null then.
        viewModel.getDistanceLiveData().observe(this, { live ->
            naviSession?.length = live.first.toLong()
            live.second?.let { naviSession?.end = it }
        })

        viewModel.getRealTimeRecommendConfig()

        recommendBinding.root.setHidden(true)

        // This receiver is unregistered in onDestroy.
        registerLocalReceiver(toastCancelReceiver, IntentFilter("naviToastCancel"))

        if (!TextUtils.isEmpty(intent.getStringExtra("dstPoint"))) {
            AppLogger.info("需要获取室内地图权限--->")
            // Set before the check so that a navi view that loads early cannot start outdoor
            // navigation. A grant or a denial clears it and calls startOutdoorNavi.
            permissionPending = true
            if (EasyPermissions.hasPermissions(this, *PermissionGroups.locationCameraPermissions)) {
                permissionPending = false
            } else {
                EasyPermissions.requestPermissions(
                    showActivityPermissionRationale(
                        this,
                        "室内地图需要打开定位和相机权限",
                        1285,
                        *PermissionGroups.locationCameraPermissions
                    )
                )
            }
        }

    }

    override fun onDestroy() {
        // The voice manager is released before the superclass teardown.
        naviPresenter?.release()
        super.onDestroy()
        viewModel.stopOccupyCheck()
        unregisterLocalReceiver(toastCancelReceiver)
    }

    override fun onEndEmulatorNavi() {
        AppLogger.error("onEndEmulatorNavi")
        switchToIndoorOrFinish()
    }

    override fun onLocationChange(location: AMapNaviLocation) {
        viewModel.updateLocation(LatLng(location.coord.latitude, location.coord.longitude))
    }

    override fun onNaviInfoUpdate(info: NaviInfo?) {
        viewModel.setNaviInfo(info)
    }

    override fun onArriveDestination() {
        AppLogger.error("onArriveDestination")
        switchToIndoorOrFinish()
    }

    override fun onNaviViewLoaded() {
        super.onNaviViewLoaded()
        naviViewLoaded = true
        startOutdoorNavi()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        permissionPending = false
        AppLogger.verbose("onPermissionsGranted")
        startOutdoorNavi()
    }

    /**
     * Reached from onNaviViewLoaded and from both permission callbacks, and it proceeds only on
     * the call that finds both conditions met. It records the path end, configures the view-model
     * route, opens the session with the current timestamp, and then starts emulated or GPS
     * navigation.
     */
    private fun startOutdoorNavi() {
        if (!naviViewLoaded || permissionPending) return
        if (viewModel.isEmulateMode()) {
            AppLogger.info("======模拟导航流程开始======")
        } else {
            AppLogger.info("======实时导航流程开始======")
        }
        AppLogger.verbose("室外导航View加载完毕,室外导航路径id:${aMapNavi.naviPath.pathid}")
        endLatLng = aMapNavi.naviPath.endPoint?.toLatLng()
        AppLogger.verbose("室外全路径长度:${aMapNavi.naviPath.allLength}米，高德导航终点:$endLatLng")
        indoorRoute?.start?.let {
            AppLogger.info("高德导航终点与停车场入口距离：${AMapUtils.calculateLineDistance(endLatLng, it.getGcj02LatLng())}")
        }
        val dstPoint = PoiVO.fromJson(intent.getStringExtra("dstPoint"))
        viewModel.setRoute(indoorRoute, endLatLng, dstPoint)

        naviSession = NaviResult(
            start = aMapNavi.naviPath.startPoint.toLatLng(),
            end = endLatLng!!,
            length = aMapNavi.naviPath.allLength.toLong(),
            time = System.currentTimeMillis()
        )
        AppLogger.info("---室外导航启动---")
        AppLogger.debug("导航开始[${naviSession?.time}]")
        // A failure to start is only logged. naviSession has already been created by this point.
        try {
            if (viewModel.isEmulateMode()) {
                aMapNavi.startNavi(NaviType.EMULATOR)
            } else {
                aMapNavi.startNavi(NaviType.GPS)
            }
        } catch (e: Exception) {
            AppLogger.error("!!!室外导航启动失败")
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Set before super so that navigation callbacks arriving during teardown do not run
        // finishNavi.
        this.backPressed = true
        super.onBackPressed()
        startActivityByClass(CarbonSavingTravelActivity::class.java)
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        AppLogger.debug("onBackPressed")
    }
}
