/*
 * Hosts a map fragment and a search-list fragment behind a single search input, and lets the user
 * pick a place to travel to. Typed text becomes a keyword search around the map camera's current
 * target. Input focus decides whether the list and mask are shown and whether the map accepts
 * gestures. Picking a place writes its name into the input and shows it on the map. Confirming a
 * place opens the carbon-saving travel screen and finishes this one.
 */
package com.taldalio.pelvivio.view.home

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import app.databinding.HomeSearchBinding
import app.ui.view.SimpleTextWatcher
import app.ui.view.focusAndShowKeyboard
import app.ui.view.getActivityDimensionPixelSize
import app.ui.view.hideIfEmpty
import app.ui.view.hideKeyboard
import app.map.search.MapSearchFragment
import app.map.composite.CompositeMapFragment
import app.ui.RoundRectDrawable
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity
import com.taldalio.pelvivio.vo.NaviRoute
import com.taldalio.pelvivio.vo.PoiVO

class HomeSearchActivity : BaseActivity(), MapSearchFragment.SearchCallback, CompositeMapFragment.Listener {
    // Set until the first valid location fix has centered the map
    private var firstLocate: Boolean = true
    /**
     * Created on first use; the activity receives its search callbacks.
     */
    private val listFragment: MapSearchFragment by lazy {
        MapSearchFragment().apply {
            callback = this@HomeSearchActivity
        }
    }
    /**
     * Starts suppressed and without gestures once ready; setSearchVisible switches gestures on
     * only while the list is hidden.
     */
    private val mapFragment: CompositeMapFragment by lazy {
        CompositeMapFragment().apply {
            setListener(this@HomeSearchActivity)
            suppressed = true
            setOnReady {
                setGesturesEnabled(false)
            }
        }
    }
    /**
     * Last text passed to the list fragment, so repeated identical text does not search again.
     */
    private var searchText: String? = null

    override fun onParkinglotPoi(poi: PoiVO.ParkinglotPoi) {
        mapFragment.mapFragment.showPoi(poi, false)
    }

    override fun onMapLocation(latLng: LatLng) {
        // A latitude or longitude of exactly 0.0 is treated as no fix. Only the first real fix
        // moves the camera and shows the list.
        if (this.firstLocate && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            this.firstLocate = false
            mapFragment.moveCamera()

            showFragment(R.id.searchListContainer, listFragment, true)
        }
    }

    private fun onSearchFocusChanged(
        view: View,
        hasFocus: Boolean,
    ) {
        // A focus change can arrive while the activity is being torn down, so it is ignored then.
        if (isFinishing || isDestroyed) return

        setSearchVisible(hasFocus)
    }

    private fun onClearClick(
        view: View,
    ) {
        // While typing, the close button empties the input; otherwise it behaves like back.
        if (binding.searchInput.hasFocus()) {
            binding.searchInput.text.clear()
        } else {
            onBackPressed()
        }
    }

    private fun onBackClick(
        view: View,
    ) {
        // The opposite of onClearClick: with focus it leaves, without focus it reopens the search.
        if (binding.searchInput.hasFocus()) {
            onBackPressed()
        } else {
            setSearchVisible(true)
        }
    }

    private fun bindListeners(binding: HomeSearchBinding) {
        binding.searchInput.setOnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // The close button is only updated while the input has focus.
                if (binding.searchInput.hasFocus()) {
                    binding.searchClose.hideIfEmpty(editable)
                }

                val text: String? = editable?.toString()
                // For example, when applyPoi sets the same name that was last searched, no new
                // search runs.
                if (text == searchText) {
                    return
                }

                // The search is centered on the camera target; with no camera position, the
                // location is null.
                val position: CameraPosition? = mapFragment.cameraPosition
                listFragment.setKeyWord(text, location = position?.target)

                searchText = text
            }
        })
        binding.searchClose.setOnClickListener { view ->
            onClearClick(view)
        }
        binding.searchBackArrow.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    override fun onPoiConfirmed(vo: PoiVO?) {
        // A null confirmation does nothing; otherwise this screen is replaced by the travel
        // screen.
        if (vo != null) {
            CarbonSavingTravelActivity.start(this, vo)
            this.finish()
        }
    }


    private fun setupViews(binding: HomeSearchBinding) {
        binding.searchInput.setSelectAllOnFocus(true)

        binding.topSearchBackground.background = RoundRectDrawable(
            Color.WHITE,
            getActivityDimensionPixelSize(this, R.dimen.searchBackgroundCorner).toFloat(),
            shadowColor = getColor(R.color.search_background_shadow_color),
            shadowRadius = 15F,
        )

        addFragments(
            true,
            mapOf(
                R.id.mapFragmentContainer to mapFragment,
                R.id.searchListContainer to listFragment
            )
        )
        // Focus is requested before bindListeners runs, so this initial focus does not reach
        // onSearchFocusChanged.
        binding.searchInput.requestFocus()
    }

    override fun onRecommendPoiSelected(vo: PoiVO, z: Boolean) {
        if (vo != null) {
            applyPoi(vo)
        }
    }

    private fun applyPoi(vo: PoiVO) {
        // Setting the text fires the text watcher, which searches for the name unless it matches
        // searchText.
        binding.searchInput.setText(vo.name, TextView.BufferType.NORMAL)

        binding.searchInput.hideKeyboard()

        mapFragment.mapFragment.showPoi(vo, false)
    }

    override fun onIndoorExit() {

    }

    override fun onDetail(poiVO: PoiVO) {
        applyPoi(poiVO)
    }

    override fun onPoiFocused(poiVO: PoiVO, z: Boolean) {

    }

    /**
     * Showing the list disables map gestures and dims the map with the mask; hiding it does the
     * reverse.
     */
    private fun setSearchVisible(visible: Boolean) {
        showFragment(R.id.searchListContainer, listFragment, visible)
        mapFragment.setGesturesEnabled(visible.not())
        if (visible) {
            binding.searchInput.focusAndShowKeyboard(true)
            binding.maskLayer.setBackgroundResource(R.drawable.search_mask)
        } else {
            binding.maskLayer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Assigned in onCreate before setupViews and bindListeners, which both depend on it.
     */
    lateinit var binding: HomeSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = HomeSearchBinding.inflate(layoutInflater)
        setContentView(this.binding.root)

        setupViews(this.binding)

        bindListeners(this.binding)
    }

    override fun onNavi(poiVO: PoiVO) {
        mapFragment.focusPoi(poiVO, true)
    }

    override fun onNavigate(naviRoute: NaviRoute) {

    }
}
