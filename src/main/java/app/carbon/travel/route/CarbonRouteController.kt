/*
 * Coordinates a route-planning screen across three states, holding the chosen start and end POIs
 * and mirroring them into the two input fields of the activity's binding. Input arrives from
 * SearchInputController through RouteSearchCallback and from map events through MapEventListener,
 * and both paths lead into assignFocusPoi, selectPoi and setState. In the code here, state changes
 * only through setState, which commits the new state only when the transition's preconditions hold
 * and then clears the search focus. The starting state is chosen once the map fragment has been
 * added, not when the constructor returns.
 */
package app.carbon.travel.route

import app.base.addFragment
import app.common.AppLogger
import app.map.composite.CompositeMapFragment
import app.ui.view.showToast
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.getGcj02LatLng

/**
 * When myPosition is non-null it becomes the end point, not the start, and the device location is
 * used as the start.
 */
class CarbonRouteController(
    val activity: CarbonSavingTravelActivity,
    private val myPosition: PoiVO?
) {
    /**
     * Reassigned only when setState accepts a transition, so a rejected request for RoutePlanning
     * leaves the previous value in place.
     */
    var state: TravelState = TravelState.ShowRecommend


    /**
     * Null until assigned; updateStartPoint keeps it in step with startPointInput.
     */
    var startPoi: PoiVO? = null
    var endPoi: PoiVO? = null

    /**
     * Its constructor installs focus and text listeners on the activity's inputs immediately,
     * before the init block attaches RouteSearchCallback.
     */
    val searchPanel = SearchInputController(activity)
    /**
     * Holds a reference back to this controller, so map events read the current state and points.
     */
    val mapListener = MapEventListener(this)

    /**
     * The map listener and search callback are attached before the fragment is added, so events
     * raised after the add reach this controller.
     */
    init {
        // 2. 绑定地图组件
        map.setListener(mapListener)
        // 3. 绑定UI面板
        searchPanel.listener = RouteSearchCallback()
        // The trailing lambda picks the first state; with a passed-in POI it goes straight to
        // RoutePlanning, which commits because both points are assigned just before.
        addFragment(activity,R.id.mapFragmentContainer, activity.journeyViewModel, true,false){
            // 地图添加后设置初始状态
            if(myPosition==null){
                setState(TravelState.ShowRecommend)
            }
            else{
                // 特殊处理,设置我的位置为起点,传入的Poi为终点
                startPoi = PoiVO.myPositionPoiVO()
                endPoi = myPosition
                setState(TravelState.RoutePlanning)
            }
        }
    }

    /**
     * A getter with no backing field, so every access reads the activity's current
     * journeyViewModel, and the init block can use it although it is declared below.
     */
    val map: CompositeMapFragment get() = activity.journeyViewModel

    /**
     * Turns search-panel actions into controller calls; as an inner class it reads and writes the
     * controller's points directly.
     */
    inner class RouteSearchCallback: SearchInputController.SearchInputCallback {

        override fun onPoiChosen(poiVO: PoiVO, isNavi: Boolean) {
            selectPoi(poiVO, isNavi)
        }

        override fun onSwapPoints() {
            val temp = startPoi
            val temp2 = endPoi
            // Swapping is refused when the current end carries an indoorEndPoi, because it would
            // become the start; the toast is shown and both points stay as they are.
            if (temp2?.indoorEndPoi != null) {
                "暂无法使用室内位置作为起点".showToast()
                return
            }
            // startPoi is overwritten first, which is why its old value was saved in temp for the
            // new end.
            updateStartPoint(endPoi)
            updateEndPoint(temp)
            // Re-entering RoutePlanning replans with the swapped points; in other states only the
            // fields change.
            if (state == TravelState.RoutePlanning) {
                setState(TravelState.RoutePlanning)
            }
        }

        override fun goBack() {
                this@CarbonRouteController.goBack2()
        }
    }

    val isStartPointFocused get() = searchPanel.isStartPointFocused

    val focusState: MutableLiveData<Boolean> get() = searchPanel.focusState

    /**
     * 设置当前选中的Poi信息
     * @param poiVO Poi点
     *  updateText:是否更新输入框文字
     *  setStartPoint:设置为起点,否则设置为终点
     *  autoFillPoint:已选起点且未选终点时自动设置为终点
     */
    fun assignFocusPoi(poiVO: PoiVO, updateText: Boolean = true,setStartPoint:Boolean = isStartPointFocused, autoFillPoint: Boolean = false):Boolean {
        AppLogger.info("assign focus poi:$poiVO,$updateText,$setStartPoint,$autoFillPoint")

        // autoFillPoint only acts when a start exists and no end does; otherwise it falls through
        // to the field-based assignment. Example: start set, end null, the POI becomes the end
        // even while the start field has focus.
        if (autoFillPoint){
            // 自动填充终点
            if(startPoi!=null && endPoi == null){
                // 若已选择起点 && 未选择终点,则设置为终点
                updateEndPoint(poiVO, true)
                map.moveCamera(endPoi?.getGcj02LatLng())
                return true
            }
        }

        if (setStartPoint) {
            // A POI equal by == to the opposite point is rejected, and the false result makes
            // selectPoi skip its state change.
            if (poiVO == endPoi) {
                AppLogger.debug("s?:$poiVO,e?:$startPoi")
                return false
            }
            updateStartPoint(poiVO, updateText)

            // The camera follows the point that was just assigned.
            map.moveCamera(startPoi?.getGcj02LatLng())
        } else {
            if (poiVO == startPoi) {
                AppLogger.debug("s:$startPoi,e?:$poiVO")
                return false
            }
            updateEndPoint(poiVO, updateText)
            map.moveCamera(endPoi?.getGcj02LatLng())
        }
        AppLogger.info("assign:$setStartPoint,s:${startPoi?.name},e:${endPoi?.name}")

        return true
    }

    /**
     * Each press unwinds one layer in fixed priority: hide search, then leave indoor mode, then
     * step RoutePlanning to PickPoint to ShowRecommend; only from ShowRecommend does the
     * activity's own back run.
     */
    fun goBack2() {
        if (searchPanel.isSearchVisible) {
            searchPanel.resetFocus()
            AppLogger.debug("goBack:hide search")
        } else if(map.isIndoorMode) {
            // 优先结束室内路线
            map.exitIndoor()
            AppLogger.debug("goBack:exist indoor")
        } else {
            AppLogger.debug("goBack:revert state")
            when (state) {
                TravelState.RoutePlanning -> {
                    // The end's indoor target is dropped before returning to point picking.
                    endPoi?.indoorEndPoi = null
                    setState(TravelState.PickPoint)
                }
                TravelState.PickPoint -> {
                    setState(TravelState.ShowRecommend)
                }
                else ->   activity.callSuperBackPressed()
            }
        }
    }
    fun dismissPoiDetail(){
        // 结束地图中心标志动画
        mapListener.stopCenterAnimation()
    }

    /**
     * With showDetailView the POI may auto-fill the end and the map shows its detail without a
     * state change; otherwise the state stays RoutePlanning if already there, or becomes
     * PickPoint, with the POI passed so the map marks it.
     */
    fun selectPoi(vo: PoiVO?, showDetailView: Boolean) {
        vo ?: return
        // 切换状态前移动到对应Poi
        if(!assignFocusPoi(vo, autoFillPoint = showDetailView)){
            return
        }
        if (showDetailView) {
            map.focusPoi(vo, true)
        } else {
            val set = if (state == TravelState.RoutePlanning) {
                TravelState.RoutePlanning
            } else {
                TravelState.PickPoint
            }
            setState(set,vo)
        }
    }

    /**
     * Each branch updates the map layers for its state and sets switchState; only when it is true
     * is the state stored and focus reset. RoutePlanning is the only branch that can refuse,
     * changing nothing but showing a toast.
     */
    fun setState(state: TravelState, focusPoi: PoiVO? = null) {
        AppLogger.debug("trySetState:$state,$focusPoi,$startPoi,$endPoi")
        var switchState = false
        when (state) {
            TravelState.ShowRecommend -> {
                // Returning to recommendations resets the start to the device position and clears
                // the end and any planned route.
                updateStartPoint(PoiVO.myPositionPoiVO())
                updateEndPoint(null)
                map.setRecommendVisible(true)
                map.planRoute(null, null)
                map.showRoutePoints(null, null,false)
                switchState = true
            }
            TravelState.PickPoint -> {
                // 取点
                if (focusPoi?.indoorEndPoi != null) {
                    // 选择室内位置
                    assignFocusPoi(focusPoi, true, false)
                }
                // 选中的Poi
                var focusPoi2 = focusPoi
                // Without a given POI the marker follows the point of the focused field.
                if (focusPoi == null) {
                    // 设置位置依赖光标位置，终点还是起点
                    focusPoi2 = if (isStartPointFocused) startPoi else endPoi
                }
                // 地图焦点切换到当前焦点
                focusPoi2?.takeIf { !it.isMyLocationPoiVO() }?.let {
                    // Reached only for a non-null POI other than the my-location one, so the
                    // device position is never marked as a selection.
                    activity.journeyViewModel.mapFragment.selectPoi(it, true)
                }
                map.setRecommendVisible(false)
                map.planRoute(null, null)
                map.showRoutePoints(startPoi, endPoi,false)
                switchState = true
            }
            TravelState.RoutePlanning -> {
                // 路线规划
                val showNavi = (startPoi != null && endPoi != null)
                // Outside indoor mode any end is accepted; in indoor mode the end must carry an
                // indoorEndPoi.
                var showIndoor = true
                if(activity.journeyViewModel.isIndoorMode) {
                    // 室内路线时判断是否包含室内终点
                    showIndoor = endPoi?.indoorEndPoi != null
                }
                if(showNavi && showIndoor){
                    // Re-applying the same points refreshes both input texts before planning.
                    updateStartPoint(startPoi)
                    updateEndPoint(endPoi)
                    map.setRecommendVisible(false)// 隐藏推荐
                    map.planRoute(startPoi, endPoi)
                    map.showRoutePoints(startPoi, endPoi,true)
                    switchState = true
                }else{
                    // Only one toast appears: a missing end is reported before a missing start,
                    // and a non-indoor end last.
                    if (endPoi == null) {
                        "请选择终点".showToast()
                    } else if (startPoi == null) {
                        "请等待定位完成".showToast()
                    }
                    else if (!showIndoor) {
                        "选择室内终点".showToast()
                    }
                }
            }
        }
        // Focus is reset only on success, so a refused RoutePlanning leaves the search fields as
        // they were.
        if (switchState) {
            this.state = state
            searchPanel.resetFocus()
        }
    }

    /**
     * With updateText the field is rewritten only when its text differs from the POI's fixedName,
     * and a null POI clears it; endPoi is stored either way.
     */
    fun updateEndPoint(poiVO: PoiVO?, updateText: Boolean = true) {
        AppLogger.info("update end point:$poiVO")
        val pop = activity.binding
        if(updateText){
            val name = poiVO?.fixedName()
            if (poiVO != null && pop.endPointInput.text.toString() != name) {
                pop.endPointInput.setText(name)
            }else if (poiVO == null) {
                pop.endPointInput.text.clear()
            }
        }

        endPoi = poiVO
    }

    /**
     * The parameter shadows the constructor's myPosition, so here it means the new start; a null
     * value is passed to setText rather than cleared.
     */
    fun updateStartPoint(myPosition: PoiVO?, updateText: Boolean = true) {
        AppLogger.info("update start point:$myPosition")
        val pop = activity.binding
        if(updateText){
            val name1 = myPosition?.fixedName()
            if (pop.startPointInput.text.toString() != name1) {
                pop.startPointInput.setText(name1)
            }
        }

        startPoi = myPosition
    }



    /**
     * Used to discard typed text and show the saved points in both fields again.
     */
    fun restorePoints() {
        // 用已保存的起终点恢复输入框文字
        updateStartPoint(startPoi, true)
        updateEndPoint(endPoi, true)
    }
}
