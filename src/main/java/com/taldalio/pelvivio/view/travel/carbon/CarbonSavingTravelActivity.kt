/*
 * Hosts the carbon-saving route screen: a composite map fragment, a search list fragment shown on
 * demand, and a CarbonRouteController built in onCreate from an optional starting place passed as
 * JSON. The controller's focusState drives setSearchMode, which switches between map interaction
 * and search input, and the back key is handed entirely to the controller. Launching with shake
 * set vibrates and switches the map to its recommended default. navigateToNavi opens navigation
 * and finishes this screen, and onDestroy closes any place detail and drops the controller.
 */
package com.taldalio.pelvivio.view.travel.carbon

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import app.base.BaseActivity
import app.common.AppLogger
import app.ui.view.getActivityDimensionPixelSize
import app.ui.view.hideKeyboard
import app.ui.view.setHidden
import app.databinding.CarbonSavingBinding
import app.map.search.MapSearchFragment
import app.map.composite.CompositeMapFragment
import app.carbon.travel.route.CarbonRouteController
import app.carbon.travel.route.vibrate
import app.ui.RoundRectDrawable
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.travel.navi.NaviActivity
import com.taldalio.pelvivio.vo.NaviRoute
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.PoiVO.Companion.fromJson

/**
 * 碳减旅途
 */
class CarbonSavingTravelActivity : BaseActivity() {

    companion object Launcher {
        /**
         * @param ctx 上下文
         * @param poiVO 初始地点，可为空
         * @param shake 是否由摇一摇进入，进入时振动
         */
        fun start(ctx: Context, poiVO: PoiVO? = null, shake: Boolean = false) {
            Intent(ctx, CarbonSavingTravelActivity::class.java).run {
                // The place is sent as a JSON string under "poi". When it is absent, onCreate's
                // getStringExtra returns null and the controller receives no initial place.
                poiVO?.let { this.putExtra("poi", PoiVO.toJson(it)) }
                this.putExtra("shake", shake)
                ctx.startActivity(this)
            }
        }
    }

    lateinit var binding: CarbonSavingBinding
    private var presenter: CarbonRouteController? = null
    /**
     * Both fragments are created lazily by the singleton factories below on first access, then
     * reused for the life of the activity.
     */
    val journeyViewModel: CompositeMapFragment by lazy(CarbonJourneyViewModelFactory)
    val searchViewModel: MapSearchFragment by lazy(CarbonSearchViewModelFactory)
    private val vibrator: Vibrator by lazy {
        getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    private object CarbonJourneyViewModelFactory : () -> CompositeMapFragment {
        override fun invoke(): CompositeMapFragment {
            return CompositeMapFragment()
        }
    }

    private object CarbonSearchViewModelFactory : () -> MapSearchFragment {
        override fun invoke(): MapSearchFragment {
            return MapSearchFragment()
        }
    }

    override fun isCustomInflaterEnabled(): Boolean {
        return false
    }

    fun navigateToNavi(naviRoute: NaviRoute) {
        NaviActivity.launch(this, naviRoute)
        finish()
    }

    private fun applyMaskBackground(binding: CarbonSavingBinding) {
        binding.topSearch.background = RoundRectDrawable(
            Color.WHITE,
            getActivityDimensionPixelSize(this, R.dimen.searchBackgroundCorner).toFloat(),
            null,
            getColor(R.color.search_background_shadow_color),
            15f
        )
    }

    fun callSuperBackPressed() {
        super.onBackPressed()
    }

    private fun onSearchStateChanged(searching: Boolean) {
        setSearchMode(searching)
    }

    /**
     * Entering search shows the list, freezes map gestures and raises the mask. Leaving search
     * hides the mask and dismisses the keyboard of both point inputs.
     */
    private fun setSearchMode(searching: Boolean) {
        showFragment(R.id.searchListContainer, searchViewModel, searching)
        AppLogger.debug("set search：$searching")
        journeyViewModel.setGesturesEnabled(!searching)
        if (searching) {
            binding.maskLayer.setHidden(false)
        } else {
            binding.maskLayer.setHidden(true)

            binding.startPointInput.hideKeyboard()
            binding.endPointInput.hideKeyboard()
        }
    }

    /**
     * Back is routed to the controller, and callSuperBackPressed is the way back into default
     * handling. While presenter is null, before onCreate or after onDestroy, back does nothing.
     */
    override fun onBackPressed() {
        presenter?.goBack2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CarbonSavingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let { intent ->
            if (intent.getBooleanExtra("shake", false)) {
                vibrator.vibrate()
                journeyViewModel.setRecommendDefault(true)
            }
        }
        applyMaskBackground(binding)
        // Built after setContentView, so the lateinit binding is already set when the controller
        // receives this activity.
        presenter = CarbonRouteController(this, intent.getStringExtra("poi")?.let { PoiVO.fromJson(it) })
        presenter?.focusState?.apply {
            observe(this@CarbonSavingTravelActivity, this@CarbonSavingTravelActivity::onSearchStateChanged)
        }
    }

    override fun onDestroy() {
        presenter?.dismissPoiDetail()
        presenter = null
        super.onDestroy()
    }
}
