/*
 * Drives the map, search, lot detail, favourites, fee, port-list and indoor-map flows through
 * AppDriver on Robolectric, and asserts what the screens and repositories show. The private
 * helpers build on each other: main signs in and locates the user, search and openMap start from
 * its home fragment, and openDetail builds on search. search stores its activity in searchScreen,
 * and favourites reads it, so favourites only works after search or openDetail has run in the same
 * test. The indoor-map tests reach the page's JavaScript interfaces through the WebView's
 * Robolectric shadow and call them as the page would.
 */
package com.taldalio.pelvivio.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentHomeBinding
import app.databinding.FragmentHomeBindingImpl
import app.map.composite.CompositeMapFragment
import app.map.search.BottomSheetController
import app.map.search.MapSearchFragment
import app.repository.SearchHistoryRepository
import app.repository.UserRepository
import app.shared.core.home.portlist.HomeFragment
import com.amap.api.maps.CameraUpdateFactory
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.helper.JsInterface
import com.taldalio.pelvivio.view.car.AddCarActivity
import com.taldalio.pelvivio.view.home.HomeSearchActivity
import com.taldalio.pelvivio.view.home.ParkinglotDetailActivity
import com.taldalio.pelvivio.view.home.ParkinglotFeeActivity
import com.taldalio.pelvivio.view.home.PortListActivity
import com.taldalio.pelvivio.view.mine.MyCollectionActivity
import com.taldalio.pelvivio.view.mine.ParkChargeRecordActivity
import com.taldalio.pelvivio.view.scan.ScanQRActivity
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity
import com.taldalio.pelvivio.vo.IndoorDto
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.PoiVO.Companion.fromJson
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pelvivio.ui.poi.getMarkerTag

/**
 * Map jobs from the app's start against the backend stand-in and the AMap stand-in; the
 * indoor map page's part is played by calling its JavaScript interfaces as the page would.
 */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {

    /**
     * Rows, markers, cards and history entries are all found by this name, so it must match the
     * lot name in the data the driver serves.
     */
    private val lot1 = "天府软件园停车场"
    /**
     * Written only by search and read only by favourites. Because it is lateinit, calling
     * favourites before any search throws UninitializedPropertyAccessException.
     */
    private lateinit var searchScreen: HomeSearchActivity

    /**
     * Depth-first search that returns the first TextView whose text contains the given text, or
     * null. Children are visited in index order, so when several views match, the earliest in the
     * layout wins.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString().contains(text) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * Only rows attached as children are checked, so a row scrolled out of view gives null even
     * when the adapter holds it.
     */
    private fun RecyclerView.row(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.find(text) != null }

    /**
     * Only the activity's top-level fragment manager is searched, not child fragments. first
     * throws NoSuchElementException when no fragment of type T is attached.
     */
    private inline fun <reified T : Fragment> FragmentActivity.fragment(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** Main screen of a signed-in, located user ([phone] without a car passes the add-car screen). */
    private fun AppDriver.main(phone: String = AppDriver.DEMO_PHONE): Activity {
        // Set before signIn and launch, so a location is already available when the first screen
        // starts.
        locateAt(30.5468, 104.0658) // next to the seed's first lot
        signIn(phone)
        val first = launch()
        // A user with a car lands straight on the main activity. Otherwise AddCarActivity comes
        // first, and pressing back on it leads to the main activity.
        if (first !is AddCarActivity) return first
        first.onBackPressed()
        return next(first)!!
    }

    /**
     * The binding is read from HomeFragment's root view. The !! fails the test if that view was
     * not inflated through data binding.
     */
    private fun AppDriver.home(main: Activity): FragmentHomeBinding =
        DataBindingUtil.getBinding((main as FragmentActivity).fragment<HomeFragment>().requireView())!!

    /** The trip screen with its map, opened from the home screen's "more". */
    private fun AppDriver.openMap(): CarbonSavingTravelActivity {
        val main = main()
        home(main).moreText.performClick()
        val map = next(main) as CarbonSavingTravelActivity
        // Waits for markers on the map, so callers can read mapScreenMarkers right away.
        idleUntil { map.journeyViewModel.mapFragment.mapView.map.mapScreenMarkers.isNotEmpty() }
        return map
    }

    /** The search screen opened from the home screen, with [keyword] typed. */
    private fun AppDriver.search(keyword: String, phone: String = AppDriver.DEMO_PHONE): HomeSearchActivity {
        val main = main(phone)
        (home(main) as FragmentHomeBindingImpl).searchHint.performClick()
        val search = next(main) as HomeSearchActivity
        // Kept so that favourites can reopen the favourites screen from this activity after a
        // detail screen is closed.
        searchScreen = search
        // A fixed wait before typing. The results that follow are awaited by a condition, not by
        // time.
        idle(1500)
        search.findViewById<EditText>(R.id.searchInput).setText(keyword)
        // Returns only once the first lot's row is attached, so callers can click it at once.
        idleUntil { results(search).row(lot1) != null }
        return search
    }

    private fun results(search: FragmentActivity): RecyclerView =
        search.fragment<MapSearchFragment>().requireView().findViewById(R.id.rv)

    /** The bottom card of the map's focused lot. */
    private fun sheet(map: CompositeMapFragment): View =
        map.childFragmentManager.fragments.filterIsInstance<BottomSheetController>().first().requireView()

    /** The first lot's detail, opened from its card after the search's navigate button. */
    private fun AppDriver.openDetail(): ParkinglotDetailActivity {
        val search = search("停车场")
        // The row's navigate button focuses the lot on the search map and shows its bottom card;
        // clicking the card itself then opens the detail.
        results(search).row(lot1)!!.findViewById<View>(R.id.naviButton).performClick()
        // The half-second idle lets the card attach before sheet looks it up.
        idle(500)
        sheet(search.fragment()).performClick()
        val detail = next(search) as ParkinglotDetailActivity
        // The detail's poi is bound after the screen starts; waiting for it stops callers from
        // reading a null poi.
        idleUntil { detail.binding().poi != null }
        return detail
    }

    /** Zooms the map in on the first lot's marker, as a user spreading two fingers over it. */
    private fun AppDriver.zoomIn(map: CarbonSavingTravelActivity) {
        val amap = map.journeyViewModel.mapFragment.mapView.map
        // Markers are matched by the name of their PoiVO tag. first throws if the lot has no
        // marker, which fails the test.
        val marker = amap.mapScreenMarkers.first { (it.getMarkerTag() as? PoiVO)?.name == lot1 }
        // Jumps straight to zoom 19 without animation. The indoor-map tests then expect the lot's
        // indoor page to be open.
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 19f))
        idle()
    }

    private fun AppDriver.web(map: FragmentActivity): android.webkit.WebView {
        // IndoorMapFragment is matched by its simple class name among CompositeMapFragment's
        // children, so renaming that class breaks this lookup.
        val x5 = map.fragment<CompositeMapFragment>().childFragmentManager.fragments
            .first { it.javaClass.simpleName == "IndoorMapFragment" }.requireView().findViewById<WebView>(R.id.webView)
        // Returns the platform WebView inside the X5 one, so that Robolectric's WebView shadow can
        // report loaded URLs, evaluated JavaScript and registered interfaces.
        return x5.view as android.webkit.WebView
    }

    @Test
    fun nearbyLotsShowAsMarkersAndInTheListAndTheMapButtonsOpenTheirScreens() = AppDriver().use { app ->
        val map = app.openMap()
        // Only markers tagged with a ParkinglotPoi count; mapNotNull drops all other markers.
        // Comparing sets ignores order and duplicates.
        val lots = map.journeyViewModel.mapFragment.mapView.map.mapScreenMarkers
            .mapNotNull { (it.getMarkerTag() as? PoiVO.ParkinglotPoi)?.getParkinglot() }
        assertEquals(setOf(lot1, "天府三街免费停车场"), lots.map { it.name }.toSet())
        val list = map.findViewById<View>(R.id.recommendRoot).findViewById<RecyclerView>(R.id.rv)
        // Clicking the first recommended lot should fill the trip's end point with its name, which
        // the next assertion checks.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.idle()
        assertEquals(lot1, map.binding.endPointInput.text.toString())
        // There is no assertion here; the click only has to complete without failing before the
        // next buttons are tried.
        app.click(map, R.id.resetCamera)
        app.click(map, R.id.goMyCollect)
        assertTrue(app.next(map) is MyCollectionActivity)
        app.click(map, R.id.goChargingRecord)
        assertTrue(app.next(map) is ParkChargeRecordActivity)
    }

    @Test
    fun withoutACarTheNavigateButtonOffersToBindOne() = AppDriver().use { app ->
        val search = app.search("停车场", "13900000001")
        results(search).row(lot1)!!.findViewById<View>(R.id.naviButton).performClick()
        app.idle(500)
        sheet(search.fragment()).findViewById<View>(R.id.parkinglotNaviButton).performClick()
        app.idle()
        // Returns the most recently shown dialog, here the one raised by the card's navigate
        // button.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.find("立即绑定")!!.performClick()
        assertTrue(app.next(search) is AddCarActivity)
    }

    @Test
    fun searchListsLotsThenPlacesByPageKeepsHistoryAndOpensTheTrip() = AppDriver().use { app ->
        val search = app.search("停车场")
        val list = results(search)
        // Scrolling to the end makes the list request its next page. The wait then needs the item
        // count to pass 22.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.idleUntil { list.adapter!!.itemCount > 22 }
        assertTrue(list.adapter!!.itemCount > 22)
        list.scrollToPosition(0)
        app.idle()
        list.row(lot1)!!.performClick()
        app.idle()
        search.findViewById<EditText>(R.id.searchInput).requestFocus()
        val user = UserRepository.instance.getCurrentUserId().toString()
        // Exactly one history entry is expected, the clicked lot. Entries are stored as JSON and
        // decoded back to PoiVO to compare names.
        assertEquals(listOf(lot1), runBlocking { SearchHistoryRepository.instance.searchLatest(user) }.map { PoiVO.fromJson(it.objectJson)!!.name })
        // With the input empty, the list shows the history together with its clear text, which is
        // then clicked.
        search.findViewById<EditText>(R.id.searchInput).setText("")
        app.idle()
        list.find("清空")!!.performClick()
        app.idle()
        assertTrue(runBlocking { SearchHistoryRepository.instance.searchLatest(user) }.isEmpty())
        // a result's navigate button, then its card's, opens the trip to it (the user has a car)
        search.findViewById<EditText>(R.id.searchInput).setText("停车场")
        app.idleUntil { list.row(lot1) != null }
        list.row(lot1)!!.findViewById<View>(R.id.naviButton).performClick()
        app.idle(500)
        sheet(search.fragment()).findViewById<View>(R.id.parkinglotNaviButton).performClick()
        // peekNextStartedActivity does not consume the intent, so the following
        // nextStartedActivity still returns it.
        app.idleUntil { shadowOf(search).peekNextStartedActivity() != null }
        val trip = shadowOf(search).nextStartedActivity
        assertEquals(CarbonSavingTravelActivity::class.java.name, trip.component!!.className)
        // The trip intent carries the chosen lot as JSON in its "poi" extra.
        assertEquals(lot1, PoiVO.fromJson(trip.getStringExtra("poi"))!!.name)
    }

    @Test
    fun lotDetailShowsTheLotAndItsTabsAndOpensNavigationAndScanner() = AppDriver().use { app ->
        val detail = app.openDetail()
        assertEquals(lot1, detail.binding().poi!!.name)
        // The detail's ViewPager holds three tabs.
        assertEquals(3, detail.binding().viewPager.adapter!!.count)
        app.click(detail, R.id.naviButton)
        val trip = app.next(detail) as CarbonSavingTravelActivity
        // Waits up to 10000 ms. The isAdded check comes first so that requireView is never called
        // on a fragment that is not yet added.
        assertTrue(app.idleUntil(10000) { trip.journeyViewModel.routePlan.isAdded
            && trip.journeyViewModel.routePlan.requireView().findViewById<RecyclerView>(R.id.routeRv).adapter?.itemCount == 3 })
        assertEquals(lot1, trip.binding.endPointInput.text.toString())
        detail.binding().titleText.performClick()
        // Clicking the detail's title must start ScanQRActivity.
        assertEquals(ScanQRActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFavouriteIsKeptAndListed() = AppDriver().use { app ->
        val detail = app.openDetail()
        // The first click checks the collect button, which adds the lot to favourites.
        detail.binding().collectButton.performClick()
        app.idle()
        val list = favourites(app, detail)
        list.row(lot1)!!.performClick()
        // The row's context is the favourites activity, which started the new detail.
        val again = app.next(list.context as Activity) as ParkinglotDetailActivity
        app.idleUntil { again.binding().poi != null }
        app.idle(300)
        // Opened again from favourites, the collect button must already be checked.
        assertTrue(again.binding().collectButton.isChecked)
        again.binding().collectButton.performClick()
        app.idle()
        // After unchecking, the reopened favourites list must have no row for the lot.
        assertEquals(null, favourites(app, again).row(lot1))
    }

    /** The favourites list, opened from the search screen's map button, once it has loaded. */
    private fun favourites(app: AppDriver, detail: Activity): RecyclerView {
        // Closing the detail returns to the search screen, whose goMyCollect button opens
        // favourites.
        detail.onBackPressed()
        app.click(searchScreen, R.id.goMyCollect)
        val list = app.next(searchScreen)!!.findViewById<RecyclerView>(R.id.rv)
        // A fixed wait, not a condition: callers that expect the row to be gone would otherwise
        // wait until the timeout.
        app.idle(1500)
        return list
    }

    @Test
    fun feeSchemeShowsTheLotsDescriptions() = AppDriver().use { app ->
        val detail = app.openDetail()
        // Takes the first attached pager page that carries a ParkinglotItemBinding.
        val page = detail.binding().viewPager.let { p -> (0 until p.childCount).map { p.getChildAt(it) } }
            .firstNotNullOf { DataBindingUtil.getBinding<app.databinding.ParkinglotItemBinding>(it) }
        // On that page, distanceUnitText opens the fee screen.
        page.distanceUnitText.performClick()
        val fee = app.next(detail) as ParkinglotFeeActivity
        app.idle()
        assertNotNull(fee.window.decorView.find("首30分钟免费"))
    }

    @Test
    fun showAllListsEveryGunUntilTheEmptyPage() = AppDriver().use { app ->
        val detail = app.openDetail()
        // Switches to the second tab so that its show-all text is attached and findable.
        detail.binding().viewPager.currentItem = 1
        app.idle()
        detail.window.decorView.find("查看全部")!!.performClick()
        val ports = app.next(detail) as PortListActivity
        val list = ports.findViewById<RecyclerView>(R.id.list)
        // The list's ConcatAdapter is expected to hold the gun rows first and then a
        // LoadStateAdapter footer. Destructuring takes the first two adapters.
        val (guns, footer) = (list.adapter as ConcatAdapter).adapters
        // NotLoading with endOfPaginationReached true means paging has stopped at the empty page.
        app.idleUntil { (footer as LoadStateAdapter<*>).loadState == LoadState.NotLoading(true) }
        assertEquals(LoadState.NotLoading(true), (footer as LoadStateAdapter<*>).loadState)
        assertEquals(4, guns.itemCount)
    }

    @Test
    fun zoomingIntoALotOpensItsIndoorMapAndThePageDrivesIt() = AppDriver().use { app ->
        val map = app.openMap()
        app.zoomIn(map)
        app.idle()
        val web = app.web(map)
        // The page loaded for the zoomed lot must name its building in the URL.
        assertTrue(shadowOf(web).lastLoadedUrl!!.contains("buildingID=B0001"))
        // The page reaches native code through the interface registered as "nativeBridge".
        val page = shadowOf(web).getJavascriptInterface("nativeBridge") as JsInterface
        // mapReady is called before floorChange, as the page would do once it has loaded.
        page.mapReady("")
        // Reports the current floor, after which the floor widget is expected to show.
        page.floorChange("""{"floorId":"L1-B2","floorName":"B2","floorNumber":"-2"}""")
        app.idle()
        val floors = map.findViewById<View>(R.id.floorWidget)
        assertTrue(floors.isShown)
        floors.find("B1")!!.performClick()
        // Choosing a floor makes the native side evaluate setFloor with that floor's id.
        assertEquals("javascript:setFloor(\"L1-B1\")", shadowOf(web).lastEvaluatedJavascript)
        page.mapClickCallback("""{"lng":104.0657,"lat":30.5474,"floor":"-1","name":"北入口","poiId":"L1-E1","floorId":"L1-B1"}""")
        app.idle()
        // A clicked indoor place becomes the end point, shown as the lot name and the place name
        // separated by a space.
        assertEquals("$lot1 北入口", map.binding.endPointInput.text.toString())
    }

    @Test
    fun theMapPageSharesThroughTheChooser() = AppDriver().use { app ->
        val map = app.openMap()
        app.zoomIn(map)
        app.idle()
        val zs = shadowOf(app.web(map)).getJavascriptInterface("zs")
        // The "zs" interface's share method is invoked by reflection with a single JSON string.
        zs.javaClass.getMethod("share", String::class.java).apply { isAccessible = true }.invoke(zs, """{"title":"t","desc":"d","link":"https://x.example"}""")
        app.idle()
        val chooser = shadowOf(map).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a share intent whose text is the desc and the link joined by a space.
        assertEquals("d https://x.example", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    // Rules (the port list's stop at its empty page is checked in c7)

    @Test
    fun searchHistoryKeepsTheSevenNewestOfEachUser() = AppDriver().use { _ ->
        val history = SearchHistoryRepository.instance
        // Builds indoor places whose name and poiId are both "P" plus the index.
        fun place(i: Int) = PoiVO.IndoorPoi(IndoorDto(name = "P$i", poiId = "P$i"))
        runBlocking {
            // One entry is written for a second user to show that the limit and the order apply
            // per user.
            history.insert(place(0), "7002")
            (1..8).forEach { Thread.sleep(5); history.insert(place(it), "7001") }
            // Eight inserts, newest first and capped at seven, give P8 down to P2; P1 is dropped.
            assertEquals((8 downTo 2).map { "P$it" }, history.searchLatest("7001").map { PoiVO.fromJson(it.objectJson)!!.name })
            // The other user's single entry is unaffected by the first user's inserts.
            assertEquals(listOf("P0"), history.searchLatest("7002").map { PoiVO.fromJson(it.objectJson)!!.name })
        }
    }

    @Test
    fun favouriteToggledTwiceIsGone() = AppDriver().use { app ->
        val detail = app.openDetail()
        detail.binding().collectButton.performClick()
        app.idle()
        detail.binding().collectButton.performClick()
        app.idle()
        // Two clicks add and then remove the favourite, so the list must have no row for the lot.
        assertEquals(null, favourites(app, detail).row(lot1))
    }

    /**
     * The detail's binding is read from the first child of the content view.
     */
    private fun ParkinglotDetailActivity.binding(): app.databinding.ActivityParkinglotDetailBinding =
        DataBindingUtil.getBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
}
