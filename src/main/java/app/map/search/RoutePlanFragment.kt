/*
 * A card fragment that plans a trip between two POIs. setRoutePoints starts RouteCalculator, and
 * its routeData feeds showCompositeRoute, which picks the outdoor and indoor routes and fills the
 * list for the current tab. Tab 0 shows outdoor routes and tab 1 shows indoor routes. A list
 * refresh or a row tap ends with the listener getting a NaviRoute built from outdoorRoute and
 * indoorRoute. The indoor choice is kept in indoorTabSelected, so it can be set before the view
 * exists. endPoint must be set through setRoutePoints before showCompositeRoute runs.
 */
package app.map.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.taldalio.pelvivio.vo.CompositeRoute
import com.taldalio.pelvivio.vo.NaviRoute
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.Route
import app.base.ShadowCardFragment
import app.common.AppLogger
import app.databinding.RoutePlanningBinding
import app.image.request.PrefsStore
import app.navi.guidance.RouteCalculator
import app.ui.SpacingDecoration
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import app.ui.view.globalApplicationContext
import app.ui.view.appDpToPx
import app.ui.view.setHidden
import app.ui.view.setClickAction

class RoutePlanFragment : ShadowCardFragment() {

    /**
     * Created on first use and destroyed in onDestroy rather than onDestroyView, so one calculator
     * outlives view recreation.
     */
    private val viewModel: RouteCalculator by lazy {
        RouteCalculator(globalApplicationContext)
    }

    private var _binding: RoutePlanningBinding? = null
    /**
     * Throws when used outside the span from onCreateView to onDestroyView; resetTab,
     * isOutdoorTabSelected and showCompositeRoute all rely on it.
     */
    private val binding get() = _binding!!

    lateinit var startPoint: PoiVO
    lateinit var endPoint: PoiVO
    private var compositeRoute: CompositeRoute? = null
    private var indoorRoute: Route? = null
    var outdoorRoute: Route? = null
    var listener: RoutePlanListener? = null
    private var indoorTabSelected = false

    private val routeAdapter: RouteAdapter by lazy {
        RouteAdapter().apply {
            // The adapter shows only one tab's list at a time, so the tab showing at report time
            // decides which field the route replaces.
            onRouteSelected = {
                if (isOutdoorTabSelected())
                    outdoorRoute = it
                else
                    indoorRoute = it
                AppLogger.info("call route calc")
                listener?.onRouteReady(NaviRoute(outdoorRoute, indoorRoute))
            }
        }
    }

    interface RoutePlanListener {
        fun onRouteReady(route: NaviRoute)
        fun onStartNavi(route: NaviRoute)
        fun onTabChanged(isAmap: Boolean)
    }

    fun selectRoute(route: Route?) {
        viewModel.setOtherRoutes(route)
    }

    fun resetTab() {
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
    }

    fun isOutdoorTabSelected(): Boolean {
        return binding.tabLayout.selectedTabPosition == 0
    }

    fun showCompositeRoute(compositeRoute: CompositeRoute?) {
        AppLogger.info("室外导航路径计算完毕")
        this.compositeRoute = compositeRoute
        // Keeps the highlighted alternative. With selectedIndex 2 and three routes, the third is
        // kept. If the new result has only two routes, getOrNull gives null, the index resets to 0
        // and the first route is used.
        outdoorRoute =
            compositeRoute?.outdoorRoute?.getOrNull(routeAdapter.selectedIndex) ?: run {
                routeAdapter.selectedIndex = 0
                compositeRoute?.outdoorRoute?.firstOrNull()
            }
        // The indoor route is always the first in its list, whatever is highlighted.
        indoorRoute = compositeRoute?.indoorRoute?.firstOrNull()
        updateRouteList()

        // 只有目的地为室内的情况下才显示室内tab
        val hidden = endPoint.indoorEndPoi == null
        binding.tabLayout.getTabAt(1)?.view?.setHidden(hidden)
        // With the indoor tab hidden, the tab bar shrinks to half the constrained width.
        val lp = binding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
        if (hidden)
            lp.matchConstraintPercentWidth = 0.5f
        else
            lp.matchConstraintPercentWidth = 1f
        binding.tabLayout.layoutParams = lp
        // Switches to the outdoor tab only when the indoor tab was selected and has just been
        // hidden.
        if (hidden && indoorTabSelected) {
            // 目的地不是室内时，将页面设为室外标签
            setIndoorTab(false)
        }
    }

    fun setRoutePoints(startPoint: PoiVO, endPoint: PoiVO, changeTab: Boolean) {
        this.startPoint = startPoint
        this.endPoint = endPoint
        viewModel.startCalculation(startPoint, endPoint)
        // The indoor tab is chosen only when the caller asks for it and the destination has an
        // indoor POI; otherwise the outdoor tab is selected.
        setIndoorTab(changeTab && (endPoint.indoorEndPoi != null))
    }

    fun setIndoorTab(indoor: Boolean) {
        indoorTabSelected = indoor
        // Before the view exists, the choice is only stored, and onViewCreated applies it.
        if (_binding == null) return
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(if (indoorTabSelected) 1 else 0))
    }

    fun updateRouteList() {
        if (_binding == null) return
        if (isOutdoorTabSelected())
            // A missing list becomes empty, so the adapter shows no rows and dispatchInitialRoute
            // reports nothing.
            routeAdapter.routes = compositeRoute?.outdoorRoute ?: emptyList()
        else
            routeAdapter.routes = compositeRoute?.indoorRoute ?: emptyList()
        // Replacing the list also reports its highlighted route, so the listener always gets a
        // route that matches the current tab.
        routeAdapter.dispatchInitialRoute()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading)
            pageController?.showLoading()
        else
            pageController?.hideLoading()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RoutePlanningBinding.inflate(inflater, container, false).let {
        _binding = it
        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        viewModel.destroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the tab listener is added, so restoring the stored tab here does not call
        // updateRouteList or onTabChanged.
        setIndoorTab(indoorTabSelected)
        binding.routeRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.routeRecycler.addItemDecoration(SpacingDecoration(appDpToPx(8f).toInt(), 1))
        binding.routeRecycler.adapter = routeAdapter
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateRouteList()
                // isAmap is true only for the outdoor tab at position 0.
                listener?.onTabChanged(tab?.position == 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.startNaviButton.setClickAction {
            // The two buttons differ only in the "emulate" value stored before the same NaviRoute
            // goes to onStartNavi.
            PrefsStore.putBoolean("emulate", false)
            listener?.onStartNavi(NaviRoute(outdoorRoute, indoorRoute))
        }

        binding.emulateNavi.setClickAction {
            PrefsStore.putBoolean("emulate", true)
            listener?.onStartNavi(NaviRoute(outdoorRoute, indoorRoute))
        }
        // Tied to the view lifecycle, so results stop arriving once onDestroyView clears the
        // binding.
        viewModel.routeData.observe(viewLifecycleOwner) {
            showCompositeRoute(it)
        }
        viewModel.calculatingData.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        // The indoor tab stays hidden until showCompositeRoute finds out whether the destination
        // is indoor.
        binding.tabLayout.getTabAt(1)?.view?.setHidden(true)
        // Fills the list from any compositeRoute kept from an earlier view of this fragment.
        updateRouteList()
    }

}
