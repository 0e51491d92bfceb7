package com.taldalio.pelvivio.jobs

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.base.LoadStateFragment
import app.data.AppDatabaseHolder
import app.repository.MyLocationRepository
import app.repository.UserRepository
import app.ui.ConfirmDialog2
import app.ui.ProgressDialog
import app.ui.UpdateVersionDialog
import app.ui.sheet.ActionSheet
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.view.MainActivity
import com.taldalio.pelvivio.view.bill.MyBillActivity
import com.taldalio.pelvivio.view.car.CarManageActivity
import com.taldalio.pelvivio.view.home.HomeSearchActivity
import com.taldalio.pelvivio.view.message.MessageCenterActivity
import com.taldalio.pelvivio.view.mine.MineInfoActivity
import com.taldalio.pelvivio.view.mine.WalletActivity
import com.taldalio.pelvivio.view.set.AboutUsActivity
import com.taldalio.pelvivio.view.set.PreferencesActivity
import com.taldalio.pelvivio.view.set.SetActivity
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import com.taldalio.pelvivio.widget.FilterView
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import pelvivio.net.Api
import retrofit2.Retrofit
import java.io.File

/**
 * Main shell, home, mine and settings jobs, each from the app's start against the
 * backend stand-in, and the update and preference rules.
 */
@RunWith(RobolectricTestRunner::class)
class MainHomeJobsTest {

    private fun AppDriver.main(): MainActivity {
        // Cleared first, so a version left by an earlier test does not open the update dialog at
        // start.
        forgetVersion()
        signIn()
        // The cast fails the test if launch gives another screen.
        return launch() as MainActivity
    }

    /**
     * Tabs are fragments tagged with the string of their button id; null when that tab was never
     * added.
     */
    private fun tab(main: MainActivity, id: Int) =
        main.supportFragmentManager.findFragmentByTag(id.toString()) as LoadStateFragment?

    /** The class of the screen [from] starts within a few seconds. */
    private fun AppDriver.nextClass(from: Activity): String? {
        var intent: Intent? = null
        // nextStartedActivity pops one intent per call, so the first non-null one is kept. Returns
        // null when nothing started during the wait.
        idleUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent?.component?.className
    }

    /**
     * The newest dialog of type T that is still showing; dialogs shown earlier and since dismissed
     * are skipped.
     */
    private inline fun <reified T : Dialog> shown(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    /** Main -> Mine tab -> settings. */
    private fun AppDriver.settings(): SetActivity {
        val main = main()
        click(main, R.id.mine)
        click(main, R.id.layoutSet)
        return next(main) as SetActivity
    }

    /** The repository outlives a test in this JVM; a new app process starts without a version. */
    private fun forgetVersion() = (UserRepository::class.java.getDeclaredField("checkVersionData")
        .apply { isAccessible = true }.get(UserRepository.instance) as MutableLiveData<Any?>).setValue(null)

    /**
     * The FilterView's second child holds the choices; index picks one of them.
     */
    private fun choice(view: FilterView, index: Int) = ((view.getChildAt(1) as ViewGroup).getChildAt(index) as TextView)

    @Test
    fun tabsSwitchAndBackOnMineReturnsHome() = AppDriver().use { app ->
        val main = app.main()
        assertFalse(tab(main, R.id.home)!!.isHidden)
        app.click(main, R.id.mine)
        assertTrue(tab(main, R.id.home)!!.isHidden)
        assertFalse(tab(main, R.id.mine)!!.isHidden)
        // Back on the Mine tab returns to Home rather than closing the app.
        main.onBackPressed()
        app.idle(300)
        assertEquals(R.id.home, main.findViewById<android.widget.RadioGroup>(R.id.navi).checkedRadioButtonId)
        assertFalse(tab(main, R.id.home)!!.isHidden)
        assertFalse(main.isFinishing)
    }

    @Test
    fun firstRunGuideWalksThreeStepsThenClearsTheFlag() = AppDriver().use { app ->
        val main = app.main()
        // The first-run guide shows as an ActionSheet fragment.
        assertNotNull(main.supportFragmentManager.fragments.find { it is ActionSheet })
        app.click(main, R.id.guideNext1)
        assertTrue(main.findViewById<View>(R.id.guideNext2).isShown)
        app.click(main, R.id.guideNext2)
        assertTrue(main.findViewById<View>(R.id.guideDone).isShown)
        app.click(main, R.id.guideDone)
        assertNull(main.supportFragmentManager.fragments.find { it is ActionSheet })
        // Finishing the three steps clears the app-wide flag.
        assertFalse(TaldaLioApp.shouldShowGuide)
    }

    @Test
    fun homeShowsBillCardsAndOpensSearchAndMessages() = AppDriver().use { app ->
        val main = app.main()
        // Waits until the bill banner holds a card with the seeded plate.
        app.idleUntil { main.findViewById<View>(R.id.homeBillBanner).let { it is ViewGroup && texts(it).any { t -> t.contains("川A12345") } } }
        assertTrue(texts(main.findViewById(R.id.homeBillBanner)).contains("川A12345"))
        app.click(main, R.id.homeSearch)
        assertEquals(HomeSearchActivity::class.java.name, app.nextClass(main))
        app.click(main, R.id.homeMessage)
        assertEquals(MessageCenterActivity::class.java.name, app.nextClass(main))
    }

    @Test
    fun chosenCityIsSavedInUserConfig() = AppDriver().use { app ->
        val main = app.main()
        // The start loads the user, and with it the config, more than once: a load still running
        // when the city is picked would post its older config last, so the pick waits for them,
        // until no request or config load has run for a second (a load starts its next step later).
        val http = (Api::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
            .get(Api.instance) as Retrofit).callFactory() as OkHttpClient
        val configLoad = UserRepository::class.java.getDeclaredField("loginJob").apply { isAccessible = true }
        var quiet = 0
        assertTrue(app.idleUntil(30_000) {
            // A poll counts as quiet only when no OkHttp call is running and loginJob is null. Ten
            // quiet polls in a row end the wait, and any busy poll resets the count to zero.
            if (http.dispatcher().runningCallsCount() == 0 && configLoad.get(UserRepository.instance) == null) ++quiet >= 10 else { quiet = 0; false }
        })
        app.idle(300)
        app.click(main, R.id.homeCity)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // The dialog's list is measured and laid out by hand, to 1000×1000, so position 1 has a
        // holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val userId = UserRepository.instance.user.value!!.id
        // The DAO is queried on Dispatchers.IO inside runBlocking, keeping database access off the
        // main looper the test runs on.
        val saved = { runBlocking(Dispatchers.IO) { AppDatabaseHolder.getInstance().userConfigDao.findByUserId(userId) } }
        assertTrue(app.idleUntil { saved()?.city == "深圳市" })
        // Picking 深圳市 also stores its city code.
        assertEquals("0755", saved()!!.cityCode)
        app.idleUntil { main.findViewById<TextView>(R.id.city).text == "深圳市" }
        assertEquals("深圳市", main.findViewById<TextView>(R.id.city).text.toString())
    }

    @Test
    fun newerVersionDownloadsAndInstallsThroughTheFileProvider() = AppDriver().use { app ->
        val apk = ByteArray(50_000) { it.toByte() }
        // Build 23 is newer than the app's 22, so the dialog opens at start.
        app.server.publishVersion(23, "0.4.0", 0, "修复问题", apk)
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = app.main()
        val dialog = shown<UpdateVersionDialog>()!!
        assertEquals("修复问题", dialog.binding.titleText.text.toString())
        dialog.binding.confirmButton.performClick()
        var install: Intent? = null
        // Waits up to 10_000 for an ACTION_VIEW start; other started intents popped on the way are
        // discarded.
        app.idleUntil(10_000) { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { install = it } != null }
        // A progress dialog is shown while the file downloads.
        assertNotNull(ShadowDialog.getShownDialogs().find { it is ProgressDialog })
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.taldalio.pelvivio.fileProvider", install!!.data!!.authority)
        // The saved file holds exactly the 50_000 published bytes.
        assertTrue(apk.contentEquals(File(TaldaLioApp.instance.fileDir, "太空充电_0.3.0").readBytes()))
    }

    @Test
    fun updateRuleOnlyANewerVersionThanTheApps22OpensTheDialog() = AppDriver().use { app ->
        app.server.publishVersion(22, "0.3.0", 0, "同版本", ByteArray(10))
        val set = app.settings()
        assertNull(shown<UpdateVersionDialog>())
        app.click(set, R.id.layoutUpdate)
        assertNull(shown<UpdateVersionDialog>())
        app.server.publishVersion(23, "0.4.0", 1, "新版本", ByteArray(10))
        app.click(set, R.id.layoutUpdate)
        app.idle(1000)
        // Build 23 is published, then the check is tapped, idled, and tapped again before its
        // dialog is asserted.
        app.click(set, R.id.layoutUpdate)
        assertEquals("新版本", shown<UpdateVersionDialog>()!!.binding.titleText.text.toString())
    }

    @Test
    fun preferencesSavedAreTheOnesTheNextLoadShows() = AppDriver().use { app ->
        val set = app.settings()
        app.click(set, R.id.layoutPreference)
        val prefs = app.next(set) as PreferencesActivity
        app.idle(1000)
        val distance = prefs.findViewById<FilterView>(R.id.prefDistance)
        // Choice 1 of the distance filter is picked before saving.
        choice(distance, 1).performClick()
        app.click(prefs, R.id.saveUserPreferences)
        assertTrue(app.idleUntil { prefs.isFinishing })
        app.click(set, R.id.layoutPreference)
        val again = app.next(set) as PreferencesActivity
        app.idle(1000)
        val blue = ContextCompat.getColor(again, R.color.main_blue)
        // Reopening shows the saved choice in main_blue, and choice 0 in another color.
        assertEquals(blue, choice(again.findViewById(R.id.prefDistance), 1).currentTextColor)
        assertTrue(choice(again.findViewById(R.id.prefDistance), 0).currentTextColor != blue)
    }

    @Test
    fun clearCacheEmptiesTheCacheAndShowsTheNewSize() = AppDriver().use { app ->
        val set = app.settings()
        // A 4096-byte file makes the cache non-empty before clearing.
        File(set.cacheDir, "old.bin").writeBytes(ByteArray(4096))
        app.click(set, R.id.layoutCache)
        app.idle(2000)
        assertFalse(File(set.cacheDir, "old.bin").exists())
        // After clearing, the size reads "0B".
        assertEquals("0B", set.findViewById<TextView>(R.id.cacheSize).text.toString())
    }

    @Test
    fun callsTheServiceNumberFromTheBackend() = AppDriver().use { app ->
        shadowOf(app.app).grantPermissions(Manifest.permission.CALL_PHONE)
        val set = app.settings()
        app.click(set, R.id.layoutService)
        shown<ConfirmDialog2>()!!.binding.confirm.performClick()
        var call: Intent? = null
        app.idleUntil { shadowOf(set).nextStartedActivity?.also { call = it } != null }
        assertEquals(Intent.ACTION_CALL, call!!.action)
        // The number dialled is the one the backend returns.
        assertEquals("tel:400-000-0000", call!!.data.toString())
    }

    @Test
    fun aboutOpensTheAgreementWithTheTokenCookieAndBackWalksHistory() = AppDriver().use { app ->
        val set = app.settings()
        app.click(set, R.id.layoutAbout)
        val about = app.next(set) as AboutUsActivity
        app.click(about, R.id.layoutPrivacy)
        val web = app.next(about) as TitledCommonWebActivity
        val url = "https://app.example:18085/#/agreement"
        val webView = web.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The page is loaded with the user's token set as the access_token cookie for its URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("access_token=${UserRepository.instance.token()}"))
        // The user follows a link on the page.
        shadowOf(webView).pushEntryToHistory(url)
        shadowOf(webView).pushEntryToHistory("https://app.example:18085/#/privacy")
        web.onBackPressed()
        // With two history entries, the first back goes back a page instead of finishing.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
        web.onBackPressed()
        // With no page left to go back to, the second back finishes the screen.
        assertTrue(web.isFinishing)
    }

    @Test
    fun locationFixFillsTheLocationRepository() = AppDriver().use { app ->
        app.locateAt(30.5434, 104.0612)
        app.main()
        assertTrue(app.idleUntil { MyLocationRepository.instance.getLatestLocation() != null })
        // The fix 30.5434 reaches the repository; the check allows 0.01 either side of 30.54.
        assertEquals(30.54, MyLocationRepository.instance.getLatestLocation()!!.latitude, 0.01)
    }

    @Test
    fun mineOpensProfileCarsBillsWalletMessagesAndSettings() = AppDriver().use { app ->
        val main = app.main()
        app.click(main, R.id.mine)
        mapOf(
            R.id.mineLayout_ren to MineInfoActivity::class.java,
            R.id.mineTvManageCar to CarManageActivity::class.java,
            R.id.mineLayout_bill to MyBillActivity::class.java,
            R.id.mineBalanceLayout to WalletActivity::class.java,
            R.id.layoutMessage to MessageCenterActivity::class.java,
            R.id.layoutSet to SetActivity::class.java,
        ).forEach { (id, screen) ->
            app.click(main, id)
            // nextClass pops one intent per click, so each check sees only the screen its own
            // click started.
            assertEquals(screen.name, app.nextClass(main))
        }
    }

    /**
     * Every TextView's text in pre-order. Buttons count, being TextViews; other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
