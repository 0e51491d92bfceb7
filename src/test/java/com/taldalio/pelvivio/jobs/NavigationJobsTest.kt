/*
 * Runs trips end to end through AppDriver: sign in, fix the device location, open the home screen,
 * plan a route to the seed lot, then follow it through outdoor navigation, the indoor map page and
 * the trip summary. The helpers planTrip, navigateIndoors and arriveIndoors are called in that
 * order, and each returns the screen the next one needs. Indoor page events are sent by calling
 * the JsInterface registered as nativeBridge. Shakes are made by sending accelerometer readings
 * through the shake service's shadow sensor manager. The AMap navigator is shared by the whole
 * process, so it is destroyed before and after each test.
 */
package com.taldalio.pelvivio.jobs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.os.Vibrator
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.carbon.travel.route.MapEventListener
import app.carbon.travel.route.TravelState
import app.common.NaviEventAdapter
import app.databinding.FragmentHomeBinding
import app.map.search.RouteAdapter
import app.map.search.BottomSheetController
import app.map.search.IndoorMapFragment
import app.navi.guidance.IndoorNaviFragment
import app.navi.guidance.NaviToastDialog
import app.repository.UserRepository
import app.shared.core.home.portlist.HomeFragment
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviLatLng
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.helper.JsInterface
import com.taldalio.pelvivio.service.ShakeService
import com.taldalio.pelvivio.view.set.SetActivity
import com.taldalio.pelvivio.view.travel.NaviCompleteActivity
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity
import com.taldalio.pelvivio.view.travel.navi.NaviActivity
import com.taldalio.pelvivio.vo.PoiVO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import pelvivio.ui.poi.getMarkerTag

/**
 * Route planning, navigation and shake-to-navigate jobs, from the app's
 * start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationJobsTest {

    /** The navigator is one per process; screens left open by other tests must not hear this test's routes. */
    @Before
    @After
    fun releaseNavigator() = AMapNavi.destroy()

    /**
     * The seed lot every trip heads for, matched by the PoiVO name on list rows and map markers.
     */
    private val LOT = "天府软件园停车场"

    /** Starts [intent]'s shake service as the system would, on a device with an accelerometer. */
    private fun startShakeService(intent: Intent): ServiceController<ShakeService> {
        // The service is created first so that its sensorManager exists, then given an
        // accelerometer, and only then started with flags 0 and startId 1.
        val controller = Robolectric.buildService(ShakeService::class.java, intent).create()
        shadowOf(controller.get().sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        return controller.startCommand(0, 1)
    }

    /** One accelerometer reading (m/s², gravity on z) per value along x, as the device sends them. */
    private fun ShakeService.move(vararg x: Float) = x.forEach {
        // Each value becomes a separate event, with y at 0 and z at 9.8, sent in the order given.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(it, 0f, 9.8f)).build()
        )
    }

    /**
     * From the home screen's recommended lots, the first seed lot's navigate button is pressed: the
     * trip screen plans from my location to the lot.
     */
    private fun AppDriver.planTrip(): CarbonSavingTravelActivity {
        // Sign-in and location both come before launch.
        signIn()
        locateAt(30.5400, 104.0658)
        val main = launch()
        val lots = main.findViewById<RecyclerView>(R.id.recommendList)
        // Waits until the recommendation list holds at least one row.
        idleUntil { (lots.adapter?.itemCount ?: 0) > 0 }
        // The list sits below the fold of Robolectric's small screen, so its rows are bound here.
        val adapter = lots.adapter!!
        // Each row is created and bound directly, and the first one whose tag is the seed lot's
        // PoiVO is kept. If no row matches, first throws.
        val row = (0 until adapter.itemCount).map { at ->
            adapter.createViewHolder(lots, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) }
        }.first { (it.itemView.tag as? PoiVO)?.name == LOT }
        row.itemView.findViewById<View>(R.id.parkinglotNaviButton).performClick()
        val trip = next(main) as CarbonSavingTravelActivity
        // Planning is done once the route fragment is attached and its list shows three routes,
        // one per strategy.
        idleUntil(10000) { trip.journeyViewModel.routePlan.isAdded && routes(trip).adapter?.itemCount == 3 }
        return trip
    }

    /**
     * Works only once routePlan has a view; requireView throws before that.
     */
    private fun routes(trip: CarbonSavingTravelActivity): RecyclerView =
        trip.journeyViewModel.routePlan.requireView().findViewById(R.id.routeRv)

    @Test
    fun plansATripWithThreeStrategiesAndSwapsItsEnds() = AppDriver().use { app ->
        val trip = app.planTrip()
        // The map listener's controller is still in the planning state, not navigating.
        assertEquals(TravelState.RoutePlanning, (trip.journeyViewModel.listener as MapEventListener).controller.state)
        // The three strategies in display order; the one at index 1 is picked below.
        assertEquals(listOf("用时最短", "省电路线", "经济路线"), (routes(trip).adapter as RouteAdapter).routes!!.map { it.label })
        // The start is the device location and the end is the lot.
        assertEquals("我的位置", trip.binding.startPointInput.text.toString())
        assertEquals(LOT, trip.binding.endPointInput.text.toString())
        // Lets the list lay out, so that a view holder exists for position 1.
        app.idle()
        // Picks the second strategy, 省电路线.
        routes(trip).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Keeps the current route list, so the wait below can tell when the swapped trip's list
        // replaces it.
        val planned = (routes(trip).adapter as RouteAdapter).routes
        // Swapping exchanges the texts of the two inputs.
        app.click(trip, R.id.switchPoint)
        assertEquals(LOT, trip.binding.startPointInput.text.toString())
        assertEquals("我的位置", trip.binding.endPointInput.text.toString())
        // The swapped trip's routes keep the picked strategy highlighted, and it is the one navigated.
        assertTrue(app.idleUntil(10000) { (routes(trip).adapter as RouteAdapter).routes !== planned })
        // After the swap, the route to navigate is still the one picked at index 1.
        assertEquals("省电路线", trip.journeyViewModel.routePlan.outdoorRoute!!.label)
    }

    /** Starts navigation from the planned trip with [button] and drives until the indoor map takes over. */
    private fun AppDriver.navigateIndoors(trip: CarbonSavingTravelActivity, button: Int): NaviActivity {
        // button is either startNaviButton or emulateNavi.
        trip.journeyViewModel.routePlan.requireView().findViewById<View>(button).performClick()
        val navi = next(trip) as NaviActivity
        // Allows up to 120 s for the outdoor leg to hand over to the indoor fragment.
        assertTrue(idleUntil(120000) { navi.supportFragmentManager.fragments.any { it is IndoorNaviFragment } })
        return navi
    }

    /** The indoor map page reports that the car has reached its spot, as its script does, while it plays [phrase] if given. */
    private fun AppDriver.arriveIndoors(navi: NaviActivity, phrase: String? = null) {
        // The first indoor fragment on screen. Its X5 web view wraps the system WebView whose
        // shadow holds the bridge.
        val indoor = navi.supportFragmentManager.fragments.filterIsInstance<IndoorNaviFragment>().first()
        val page = indoor.getWebView().view as android.webkit.WebView
        val bridge = shadowOf(page).getJavascriptInterface("nativeBridge") as JsInterface
        // The phrase, if given, starts before navFinish, so the finish arrives while it plays.
        phrase?.let { bridge.playAudio(it) }
        // The page's finish call, with the value arrived.
        bridge.navFinish("arrived")
        idle(300)
    }

    @Test
    fun navigatesOutdoorsThenIndoorsWithALiveSpot() = AppDriver().use { app ->
        val trip = app.planTrip()
        val navi = app.navigateIndoors(trip, R.id.startNaviButton)
        // Indoors, the spot panel is shown and the AMap view is hidden.
        assertEquals(View.VISIBLE, navi.findViewById<View>(R.id.include).visibility)
        assertEquals(View.GONE, navi.findViewById<View>(R.id.naviView).visibility)
        app.arriveIndoors(navi)
        // Arrival leads to the summary within 10 s.
        assertTrue(app.next(navi, 10000) is NaviCompleteActivity)
    }

    /**
     * Navigation as on a device, where the car keeps pace with the clock near the lot: the indoor map takes
     * over within 50 m, before AMap arrives, and the page ends the trip while a phrase still plays.
     */
    @Test
    fun navFinishDuringAPhraseAfterTheSwitchEndsOnTheSummary() = AppDriver().use { app ->
        val trip = app.planTrip()
        // Starts the same way as navigateIndoors, but each step in between is checked.
        trip.journeyViewModel.routePlan.requireView().findViewById<View>(R.id.startNaviButton).performClick()
        val navi = app.next(trip) as NaviActivity
        // AMap reports arrival first.
        assertTrue(app.idleUntil(120000) { navi.viewModel.getArrivalFlagLiveData().value == true })
        // The view model looks at the distance left at most every 2 s of wall-clock time.
        assertTrue(app.idleUntil(60000) { Thread.sleep(80); navi.supportFragmentManager.fragments.any { it is IndoorNaviFragment } })
        // The switch to the indoor map also sets the refresh flag.
        assertTrue(navi.viewModel.getRefreshFlagLiveData().value == true)
        // Ends the trip while 前方20米到达车位 plays.
        app.arriveIndoors(navi, "前方20米到达车位")
        assertTrue(app.next(navi, 10000) is NaviCompleteActivity)
    }

    @Test
    fun tripSummaryShowsTheTripAndLeadsBackToPlanning() = AppDriver().use { app ->
        val trip = app.planTrip()
        val navi = app.navigateIndoors(trip, R.id.emulateNavi)
        app.arriveIndoors(navi)
        val summary = app.next(navi, 10000) as NaviCompleteActivity
        // The trip length in km on one line, with its label on the next.
        assertEquals("0.8\n里程(公里)", summary.findViewById<TextView>(R.id.tv1).text.toString())
        // Only the label is compared, not the number.
        assertTrue(summary.findViewById<TextView>(R.id.tv3).text.endsWith("平均(km/h)"))
        app.click(summary, R.id.finishNavi)
        // Finishing the summary returns to trip planning.
        assertTrue(app.next(summary) is CarbonSavingTravelActivity)
    }

    @Test
    fun theSpotIsAskedForOnlyWithinItsDistance() = AppDriver().use { app ->
        val trip = app.planTrip()
        trip.journeyViewModel.routePlan.requireView().findViewById<View>(R.id.startNaviButton).performClick()
        val navi = app.next(trip) as NaviActivity
        // The process-wide navigator that the navigation screen uses.
        val amap = AMapNavi.getInstance(navi)
        var car: NaviLatLng? = null
        // Records each car position that AMap reports.
        amap.addAMapNaviListener(object : NaviEventAdapter() {
            override fun onLocationChange(p0: AMapNaviLocation?) { car = p0?.coord }
        })
        val end = amap.naviPath.endPoint
        // Straight-line metres from the last car position to the route's end.
        val left = { AMapUtils.calculateLineDistance(LatLng(car!!.latitude, car!!.longitude), LatLng(end.latitude, end.longitude)) }
        val spot = navi.findViewById<View>(R.id.include)
        // Within 560 m of the end, the spot panel must still be hidden.
        assertTrue(app.idleUntil(60000) { car != null && left() < 560 })
        assertEquals(View.GONE, spot.visibility)
        assertTrue(app.idleUntil(60000) { spot.visibility == View.VISIBLE })
        // The panel appears later, and by then the car is under 500 m from the end.
        assertTrue(left() < 500)
    }

    @Test
    fun cancelFromTheVoiceToastEndsNavigation() = AppDriver().use { app ->
        val trip = app.planTrip()
        trip.journeyViewModel.routePlan.requireView().findViewById<View>(R.id.startNaviButton).performClick()
        val navi = app.next(trip) as NaviActivity
        // The text of the latest dialog if it is a NaviToastDialog, otherwise null.
        val toast = { (ShadowDialog.getLatestDialog() as? NaviToastDialog)?.findViewById<TextView>(R.id.text) }
        // Waits for a voice toast that offers 取消.
        assertTrue(app.idleUntil(120000) { toast()?.text?.contains("取消") == true })
        val text = toast()!!
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        // The cancel span ends navigation on the summary and finishes the navigation screen.
        assertTrue(app.next(navi, 10000) is NaviCompleteActivity)
        assertTrue(navi.isFinishing)
    }

    /**
     * The trip's end is picked on the lot's indoor map and the page returns the indoor route.
     * Near the lot the polling hears a car take the recommended spot and another spot is
     * recommended; after 取消 on the recommendation's voice toast, a car taking that one goes
     * unheard.
     */
    @Test
    fun cancelOnAnIndoorRouteStopsThePolling() = AppDriver().use { app ->
        app.signIn()
        app.locateAt(30.5400, 104.0658)
        val main = app.launch()
        // The home fragment among the main screen's fragments.
        val home = (main as FragmentActivity).supportFragmentManager.fragments.first { it is HomeFragment }
        // Its more link opens trip planning.
        DataBindingUtil.getBinding<FragmentHomeBinding>(home.requireView())!!.moreText.performClick()
        val trip = app.next(main) as CarbonSavingTravelActivity
        val amap = trip.journeyViewModel.mapFragment.mapView.map
        // Waits until the seed lot's marker is among the markers on screen.
        app.idleUntil { amap.mapScreenMarkers.any { (it.getMarkerTag() as? PoiVO)?.name == LOT } }
        val marker = amap.mapScreenMarkers.first { (it.getMarkerTag() as? PoiVO)?.name == LOT }
        amap.clickMarker(marker)
        app.idle()
        // Moves the camera to zoom level 19 at the clicked lot's position.
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 19f))
        app.idle()
        val parts = trip.journeyViewModel.childFragmentManager.fragments
        // The indoor map fragment's X5 web view. The shadow of its system WebView holds
        // nativeBridge.
        val x5 = parts.first { it is IndoorMapFragment }.requireView().findViewById<com.tencent.smtt.sdk.WebView>(R.id.webView)
        val page = shadowOf(x5.view as android.webkit.WebView).getJavascriptInterface("nativeBridge") as JsInterface
        // The page reports that it is ready before any click is sent.
        page.mapReady("")
        // A click on floor -1 at 北入口 picks the trip's end on the indoor map.
        page.mapClickCallback("""{"lng":104.0657,"lat":30.5474,"floor":"-1","name":"北入口","poiId":"L1-E1","floorId":"L1-B1"}""")
        app.idle()
        // Navigating from the bottom sheet plans the trip to that point.
        parts.filterIsInstance<BottomSheetController>().first().requireView().findViewById<View>(R.id.parkinglotNaviButton).performClick()
        app.idleUntil(10000) { trip.journeyViewModel.routePlan.isAdded && routes(trip).adapter?.itemCount == 3 }
        // The page returns an 80 m indoor route with nothing passed yet.
        page.requestRouteCallback("""{"remaining":80.0,"total":80.0,"passed":0.0}""")
        app.idle()
        trip.journeyViewModel.routePlan.requireView().findViewById<View>(R.id.startNaviButton).performClick()
        val navi = app.next(trip) as NaviActivity
        // This route makes the navigation an indoor one.
        assertTrue(navi.viewModel.isIndoorRoute())
        val spot = { navi.viewModel.getRecommendLiveData().value?.data }
        val toast = { (ShadowDialog.getLatestDialog() as? NaviToastDialog)?.findViewById<TextView>(R.id.text) }
        assertTrue(app.idleUntil(120000) { toast()?.text?.contains("取消") == true })
        // The span is taken from the toast now and clicked later, after the spot has changed.
        val cancel = (toast()!!.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        // The spot recommended first.
        val taken = spot()!!
        // A car enters that spot on the server.
        app.server.carEnters("川A00001", 1, taken.carportNumber)
        // The polling hears it: the status becomes 2 and a different spot is recommended.
        assertTrue(app.idleUntil(120000) { navi.viewModel.getRecommendStatus().value == 2 && spot().let { it != null && it.id != taken.id } })
        val next = spot()!!
        // No indoor guidance fragment is shown at this point.
        assertFalse(navi.supportFragmentManager.fragments.any { it is IndoorNaviFragment })
        cancel.onClick(toast()!!)
        // A second car takes the new spot after the cancel.
        app.server.carEnters("川A00002", 1, next.carportNumber)
        // The polling timer ticks every 4 s of wall-clock time.
        Thread.sleep(4500)
        // A full timer period has passed in wall-clock time, and the idle lets any result that was
        // posted run.
        app.idle(500)
        // The recommendation is unchanged, which shows the polling stopped.
        assertEquals(next, spot())
    }

    @Test
    fun shakeOpensTripPlanning() = AppDriver().use { app ->
        app.signIn()
        app.locateAt(30.5520, 104.0657)
        val main = app.launch()
        // The main screen starts the shake service. Its intent is used to build the service, which
        // then gets three strong readings along x: 20, -20, 20.
        startShakeService(shadowOf(app.app).nextStartedService).get().move(20f, -20f, 20f)
        // The shake opens trip planning with the shake extra set.
        val carbon = app.next(main) as CarbonSavingTravelActivity
        assertTrue(carbon.intent.getBooleanExtra("shake", false))
        // The device vibrates for 200 ms.
        assertEquals(200L, shadowOf(carbon.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun shakeFiresOnTwoFlipsInsideItsWindowAndNotOnOneJolt() = AppDriver().use { app ->
        var shakes = 0
        // Counts local broadcasts with the action shake.
        LocalBroadcastManager.getInstance(app.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { shakes++ }
        }, IntentFilter("shake"))
        val intent = Intent(app.app, ShakeService::class.java)
        val jolt = startShakeService(intent)
        // 20, then -20, then a weak 5: no shake is broadcast.
        jolt.get().move(20f, -20f, 5f)
        app.idle(100)
        assertEquals(0, shakes)
        // The first service is destroyed before a new one is started for the next readings.
        jolt.destroy()
        // 20, -20, 20 gives exactly one shake broadcast.
        startShakeService(intent).get().move(20f, -20f, 20f)
        app.idle(100)
        assertEquals(1, shakes)
    }

    @Test
    fun shakeSwitchInSettings() = AppDriver().use { app ->
        app.signIn()
        val main = app.launch()
        app.click(main, R.id.mine)
        app.click(main, R.id.layoutSet)
        val set = app.next(main) as SetActivity
        // Cleared, so that the started service checked below comes from the switch.
        shadowOf(app.app).clearStartedServices()
        // Turning it off clears the preference and stops the service.
        set.binding.switchView.performClick()
        assertFalse(UserRepository.instance.isShakeEnabled())
        assertEquals(ShakeService::class.java.name, shadowOf(app.app).nextStoppedService.component!!.className)
        // Turning it on again sets the preference and starts the service.
        set.binding.switchView.performClick()
        assertTrue(UserRepository.instance.isShakeEnabled())
        assertEquals(ShakeService::class.java.name, shadowOf(app.app).nextStartedService.component!!.className)
    }
}
