/*
 * Combines a parking map, an indoor map, a route-planning panel and a POI bottom sheet into one
 * screen, turning each child on or off through switchFragment calls on the layout containers. All
 * four children report to one shared CompositeMapListener, while outward events go to the public
 * listener. Three ViewModel streams drive the recommend panel and map markers, the bouncing centre
 * marker, and the car-binding prompt. setOnReady and setRecommendDefault only take effect if
 * called before onViewCreated, because that is where they are read.
 */
package app.map.composite

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.Floor
import com.taldalio.pelvivio.bean.PlateNum
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.view.car.AddCarActivity
import com.taldalio.pelvivio.view.mine.MyCollectionActivity
import com.taldalio.pelvivio.view.mine.ParkChargeRecordActivity
import com.taldalio.pelvivio.vo.FloorFromWeb
import com.taldalio.pelvivio.vo.NaviRoute
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.Route
import app.base.BaseFragment
import app.common.AppLogger
import app.databinding.ParkMapBinding
import app.map.search.BottomSheetController
import app.map.search.IndoorMapFragment
import app.map.search.ParkingMapFragment
import app.map.search.RoutePlanFragment
import app.ui.ConfirmDialog2
import app.ui.view.appDpToPx
import app.ui.view.registerFragmentResultIfOk
import app.ui.view.setHidden
import app.ui.view.startActivityByClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CompositeMapFragment : BaseFragment() {
    /**
     * Lazy children are created once per fragment instance and reused across every show and hide,
     * so their state survives toggling.
     */
    val mapFragment by lazy { ParkingMapFragment() }
    private val indoorMap by lazy { IndoorMapFragment() }
    val routePlan by lazy { RoutePlanFragment() }

    private val bottomSheet by lazy { BottomSheetController() }

    private var mapMode = MapMode.AMap
    val isIndoorMode: Boolean get() = mapMode == MapMode.Indoor
    var startPoi: PoiVO? = null
        private set
    private var endPoi: PoiVO? = null
    private var _binding: ParkMapBinding? = null
    /**
     * Throws between onCreateView and after the view is gone; setRecommendVisible checks _binding
     * first for that reason.
     */
    private val binding: ParkMapBinding get() = _binding!!
    var routePlanning: Boolean = false
        private set
    /**
     * When true, planRoute and showRoutePoints return early, and the recommend list is forced
     * hidden.
     */
    var suppressed: Boolean = false

    val viewModel: CompositeMapViewModel by lazy {
        obtainViewModel(
            CompositeMapViewModel::class.java
        )
    }
    private var recommendPanel: RecommendListPanel? = null
    private var recommendVisible: Boolean = true
    private var pendingFloor: Boolean = false
    private var compositeListener: CompositeMapListener? = null
    private var recommendDefault: Boolean = false
    private var onReady: (() -> Unit)? = null

    @JvmField var listener: Listener? = null

    interface Listener {
        fun onMapLocation(latLng: LatLng)
        fun onParkinglotPoi(poi: PoiVO.ParkinglotPoi)
        fun onPoiFocused(poi: PoiVO, isDetailClick: Boolean)
        fun onIndoorExit()
        fun onPoiConfirmed(poi: PoiVO?)
        fun onRecommendPoiSelected(poi: PoiVO, isBus: Boolean)
        fun onNavigate(nr: NaviRoute)
    }

    val cameraPosition: CameraPosition?
        get() = mapFragment.cameraPosition

    /** move camera to new postion */
    fun moveCamera(lng: LatLng? = null, animation: Boolean = true, isSearchRecommend: Boolean = false) {
        mapFragment.moveCamera(lng, animation, isSearchRecommend)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = ParkMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        confirmDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the callback into mapFragment here, so a later setOnReady call does not reach it.
        mapFragment.onReadyCallback = this.onReady
        switchFragment(R.id.aMap, mapFragment, true)
        // One listener instance is shared by all four children, so their events are routed through
        // the same object.
        compositeListener = CompositeMapListener(this)
        mapFragment.listener = compositeListener
        indoorMap.listener = compositeListener
        routePlan.listener = compositeListener
        bottomSheet.listener = compositeListener

        // Registered during view setup, so the launcher is ready before any car-list result can
        // reach onCarBindCheck.
        forAddCarUpdate = registerFragmentResultIfOk {
            listener?.onPoiConfirmed(currentPoi)
        }
        // recommendDefault is read here only once; changing it afterwards does not affect this
        // panel.
        recommendPanel = RecommendListPanel(
            binding.includeRecommend,
            viewModel,
            viewLifecycleOwner,
            recommendDefault,
            object : RecommendListPanel.RecommendListListener {
                override fun onPoiClick(p: PoiVO, userClick: Boolean) {
                    AppLogger.info("on select poi from recommend:$p")
                    listener?.onRecommendPoiSelected(p, userClick)
                }

                override fun onDismiss() {
                    // Closing the panel starts a fresh recommend search at the current camera
                    // position.
                    viewModel.searchRecommendList(mapFragment.cameraPosition)
                }
            })

        binding.resetCameraButton.setOnClickListener {
            mapFragment.moveCamera()
        }

        binding.goMyCollectButton.setOnClickListener {
            requireContext().startActivityByClass(MyCollectionActivity::class.java)
        }

        binding.goChargingRecordButton.setOnClickListener {
            requireContext().startActivityByClass(ParkChargeRecordActivity::class.java)
        }

        // Floor picks from the widget go straight to the indoor map.
        binding.floorWidget.onSelectChanged = {
            indoorMap.showFloor(it)
        }


        observeViewModel()
        if (suppressed) {
            updateRecommendLayout(false)
        }
    }

    private fun observeViewModel() {
        viewModel.poiList.observe(viewLifecycleOwner) { p ->
            onRecommendLoaded(p)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            onSearchingChanged(it)
        }
        viewModel.plateNumList.observe(viewLifecycleOwner) { p ->
            onCarBindCheck(p)
        }
    }

    private var confirmDialog: ConfirmDialog2? = null

    private var currentPoi: PoiVO? = null

    private lateinit var forAddCarUpdate: ActivityResultLauncher<Intent>

    fun setCurrentPoi(poiVO: PoiVO) {
        currentPoi = poiVO
        // The car check result comes back through plateNumList into onCarBindCheck, which then
        // confirms this POI or asks about binding a car.
        viewModel.checkCar()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun isRecommendVisible(): Boolean = recommendVisible

    fun setRecommendDefault(recommendDefault: Boolean) {
        this.recommendDefault = recommendDefault
    }

    fun setOnReady(onReady: (() -> Unit)?) {
        this.onReady = onReady
    }

    fun exitIndoor() {
        setMapMode(MapMode.AMap)
        mapFragment.zoomToCurrentTarget()
        // the floor widget may only be touched on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            binding.floorWidget.setHidden(true)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                binding.floorWidget.setHidden(true)
            }
        }
        // Resets the route panel's tab only while a route is being planned.
        if (routePlanning) {
            routePlan.resetTab()
        }
    }

    fun onFloorChanged(floor: FloorFromWeb) {
        // pendingFloor stays set until selectFloor reports success, so a floor that the widget
        // can't select yet is tried again on the next change.
        if (pendingFloor) {
            val selected = binding.floorWidget.selectFloor(floor.floorId)
            AppLogger.info("select floor")
            if (selected) {
                pendingFloor = false
            }
        }
    }


    fun onRouteSelected(route: Route?) {
        routePlan.selectRoute(route)
        // Marks the floor for syncing on the next onFloorChanged after a route is picked.
        pendingFloor = true
    }

    /** route planning */
    fun planRoute(start: PoiVO?, end: PoiVO?) {
        if (suppressed) {
            return
        }
        AppLogger.debug("route planning:$start,$end")
        if (start != null && end != null) {
            routePlanning = true
            // The indoor view is used if it is already active, or if the destination has an
            // indoorEndPoi; for example an outdoor map with an end that has an indoor point
            // switches to Indoor and shows that end.
            var needChangeToIndoor = isIndoorMode
            if (!needChangeToIndoor) {
                val poi = end.indoorEndPoi
                if (poi != null) {
                    needChangeToIndoor = true
                }
            }
            routePlan.setRoutePoints(start, end, needChangeToIndoor)
            if (needChangeToIndoor) {
                setMapMode(MapMode.Indoor, end)
            }
            startPoi = start
            endPoi = end
            switchFragment(R.id.mapBottom, routePlan, true)
        } else {
            routePlanning = false
            switchFragment(R.id.mapBottom, routePlan, false)
            mapFragment.showRoute(null)
            indoorMap.clearRoute()
        }
    }

    fun setRecommendVisible(r: Boolean) {
        if (_binding == null) {
            return
        }
        recommendVisible = r
        // Any change triggers a new recommend search, whose result then runs onRecommendLoaded to
        // apply the layout.
        viewModel.searchRecommendList(mapFragment.cameraPosition)
        binding.centerMarkerView.setHidden(!r)
    }

    fun updateFloors(floors: List<Floor>? = null, floorId: Long? = null) {
        pendingFloor = true
        // Null or empty floors hide the widget, and a null floorId is passed as an empty string.
        binding.floorWidget.setHidden(floors.isNullOrEmpty())
        binding.floorWidget.setFloors(floors ?: emptyList(), floorId?.toString() ?: "")
    }

    fun focusPoi(p: PoiVO?, isDetailClick: Boolean) {
        AppLogger.debug("set focus poi:$p")
        // A null POI hides the bottom sheet and leaves the map selection untouched.
        switchFragment(R.id.mapBottom, bottomSheet, p != null)
        if (p != null) {
            bottomSheet.showPoi(p, isDetailClick)
            mapFragment.selectPoi(p, true)
        }
    }

    fun setGesturesEnabled(v: Boolean) {
        mapFragment.setGesturesEnabled(v)
    }

    fun showRoutePoints(start: PoiVO?, end: PoiVO?, routePlan: Boolean) {
        if (suppressed) {
            return
        }
        AppLogger.debug("display point:$start,$end,route:$routePlan")
        mapFragment.showPoi(end, routePlan)
        mapFragment.showMyLocation(start, routePlan)
    }

    fun setMapMode(mode: MapMode, indoorEndPoi: PoiVO? = null, indoorStartPoint: Boolean = false) {
        mapMode = mode
        // The indoor fragment is shown only in Indoor mode with an indoor start or an end POI;
        // setMapMode(Indoor) alone changes mapMode but keeps it hidden.
        switchFragment(R.id.indoorMap, indoorMap, mode == MapMode.Indoor && (indoorStartPoint || indoorEndPoi != null))
        indoorEndPoi?.let {
            indoorMap.displayPoi(it, routePlanning)
        }
    }


    /**
     * The parameter shadows the field: the parameter decides whether the list shows now, while the
     * field (this.recommendVisible) picks the anchoring of the reset button.
     */
    private fun updateRecommendLayout(recommendVisible: Boolean) {
        binding.recommendRoot.setHidden(!recommendVisible)
        recommendPanel?.setRecommendVisible(recommendVisible)
        if (recommendVisible) {
            // Showing recommendations hides both panels that share the mapBottom container.
            switchFragment(R.id.mapBottom, bottomSheet, false)
            switchFragment(R.id.mapBottom, routePlan, false)
        }
        val lp = binding.resetCameraButton.layoutParams as ConstraintLayout.LayoutParams
        // Field and parameter both true puts the button 250dp above the root bottom; field true
        // and parameter false puts it at the root bottom; field false anchors it to the top of
        // mapBottom. The value -1 clears the constraint that is not used.
        if (this.recommendVisible) {
            lp.bottomToBottom = R.id.mapRoot
            lp.bottomToTop = -1
            if (recommendVisible) {
                lp.bottomMargin = appDpToPx(250f).toInt()
            } else {
                lp.bottomMargin = 0
            }
        } else {
            lp.bottomMargin = 0
            lp.bottomToTop = R.id.mapBottom
            lp.bottomToBottom = -1
        }
        // Reassigning layoutParams makes the new constraints take effect.
        binding.resetCameraButton.layoutParams = lp
    }

    private fun onRecommendLoaded(p: BaseResponse<List<PoiVO>>?) {
        // True only when data is present and non-empty; a null response counts as empty.
        val v = p?.data?.isNotEmpty() == true
        updateRecommendLayout(v && recommendVisible && !routePlanning && !suppressed)
        recommendPanel?.setPoiList(p)
        val pois = p?.data ?: emptyList()
        val list = pois.toMutableList()
        AppLogger.debug("searched recommend value:" + list.size)
        // While routing, entries that share a poiId with the start or end point are removed and
        // both points are appended, e.g. [A,B,C] with start B and end X becomes [A,C,B,X].
        if (routePlanning) {
            val rp = arrayOf(routePlan.startPoint, routePlan.endPoint)
            rp.forEach {
                val exists = list.find { poi -> poi.poiId == it.poiId }
                if (exists != null) {
                    list.remove(exists)
                }
            }
            list.addAll(rp)
        }
        mapFragment.showParkingLotPois(list)
    }

    private var centerMarkerAnimator: ObjectAnimator? = null

    private fun onSearchingChanged(searching: Boolean) {
        if (searching) {
            // The animator is built once and reused for every searching period.
            if (centerMarkerAnimator == null) {
                centerMarkerAnimator = ObjectAnimator.ofFloat(
                    binding.centerMarkerView,
                    "translationY",
                    0F, -20F, 0F, -10F, 0F
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000L
                    repeatMode = ValueAnimator.RESTART
                }
            }
            centerMarkerAnimator!!.repeatCount = ValueAnimator.INFINITE
            centerMarkerAnimator!!.start()
        } else {
            // Setting repeatCount to zero lets the running cycle finish instead of cutting the
            // bounce short.
            centerMarkerAnimator?.repeatCount = 0
        }
    }

    private fun onCarBindCheck(carListResponse: BaseResponse<List<PlateNum>>?) {
        // A prompt is needed when the response is invalid or lists no plates.
        var needCheck = !carListResponse.isValid()
        needCheck = needCheck || carListResponse?.data?.size == 0
        // When currentPoi is null, the dialog is shown whatever the car list holds.
        currentPoi?.let {
            if (!needCheck) {
                listener?.onPoiConfirmed(it)
                return
            }
        }
        (confirmDialog ?: ConfirmDialog2(requireContext())).also {
            confirmDialog = it
        }.showConfirm(
            "提示",
            "您还没有绑定任何车辆，可能会影响系统给您智能推荐的结果，是否需要绑定车辆？",
            "暂不绑定",
            "立即绑定",
            {
                // The first action dismisses the dialog and confirms currentPoi anyway.
                confirmDialog?.dismiss()
                listener?.onPoiConfirmed(currentPoi)
            },
            {
                // The second action opens AddCarActivity; its result returns through
                // forAddCarUpdate, which confirms currentPoi.
                forAddCarUpdate.launch(Intent(requireActivity(), AddCarActivity::class.java))
                confirmDialog?.dismiss()
            }
        )

    }

}
