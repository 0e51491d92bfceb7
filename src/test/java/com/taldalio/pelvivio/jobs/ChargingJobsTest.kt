/*
 * Drives the charging flow end to end under Robolectric, each test with its own AppDriver closed
 * by use. A test reaches the QR scanner through scanner, feeds it a gun number, then walks the
 * confirm, pay, processing, fault-report and receipt screens by clicking views and taking the
 * screen the driver reports as started next. The helpers find views by their shown text anywhere
 * in a window, hand activity results back through Robolectric shadows, and read the ChargingDTO
 * each charging screen carries. Every scanner call sets main, so scanner must run before anything
 * reads it. Server state such as plug status, clock and payment is changed through app.server
 * between UI steps.
 */
package com.taldalio.pelvivio.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityChargingConfirmBinding
import app.databinding.ActivityParkinglotDetailBinding
import app.repository.UserRepository
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.google.android.material.chip.ChipGroup
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.ChargingDTO
import com.taldalio.pelvivio.view.home.ParkinglotDetailActivity
import com.taldalio.pelvivio.view.login.LoginActivity
import com.taldalio.pelvivio.view.scan.ChargingCompleteActivity
import com.taldalio.pelvivio.view.scan.ChargingConfirmActivity
import com.taldalio.pelvivio.view.scan.ChargingPayActivity
import com.taldalio.pelvivio.view.scan.ChargingProcessingActivity
import com.taldalio.pelvivio.view.scan.FaultReportActivity
import com.taldalio.pelvivio.view.scan.ScanErrorActivity
import com.taldalio.pelvivio.view.scan.ScanQRActivity
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.widget.WaterBallWidget
import com.taldalio.pelvivio.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Charging jobs, from the app's start against the backend stand-in.
 * The scanner is reached as a user reaches it: the home screen's recommended lot, then its
 * detail's 扫码充电; WeChat and the settlement of a payment are played by the test.
 */
@RunWith(RobolectricTestRunner::class)
class ChargingJobsTest {

    /**
     * Flattens the tree depth-first in pre-order: the view itself, then each child's subtree in
     * child order. A view that is not a ViewGroup contributes only itself, so text lookups reach
     * labels at any depth under the decor view.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first match in pre-order that is a TextView, is currently shown and whose text
     * equals text exactly. Hidden views with the same text are skipped. When nothing matches,
     * first throws NoSuchElementException, so a missing label fails the test at the lookup.
     */
    private fun Activity.text(text: String): TextView =
        views(window.decorView).first { it is TextView && it.isShown && it.text.toString() == text } as TextView

    /**
     * Clicks by visible label rather than by id.
     */
    private fun clickText(app: AppDriver, activity: Activity, text: String) {
        activity.text(text).performClick()
        // The short idle lets work posted by the click, including a started screen, run before the
        // caller's next step.
        app.idle(300)
    }

    /** The main screen [scanner] started from. */
    private lateinit var main: Activity

    /**
     * Located by the seed's first lot: home, its recommended lot, the lot's detail, then 扫码充电
     * ([fromDetail]; the first job goes this way), or the scanner straight from home with the intent the detail sends.
     */
    private fun scanner(app: AppDriver, fromDetail: Boolean = false): ScanQRActivity {
        // Location and sign-in are set before launch, so they are already in place when the main
        // screen first starts.
        app.locateAt(30.5468, 104.0658)
        app.signIn()
        main = app.launch()
        // The cast fails the test if the driver reports any other screen. Every test except
        // scanOrTypeAChargerNumber reaches the scanner this way, through confirmScreen.
        if (!fromDetail) return app.start(Intent(main, ScanQRActivity::class.java)) as ScanQRActivity
        val lots = main.findViewById<RecyclerView>(R.id.recommendList)
        // The list sits below the fold of Robolectric's small screen, so the lot's row is bound here.
        fun row() = lots.adapter?.let { adapter ->
            (0 until adapter.itemCount).map { at ->
                adapter.createViewHolder(lots, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) }
            }.firstOrNull { (it.itemView.tag as? PoiVO)?.name == "天府软件园停车场" }
        }
        // row() creates and binds a fresh holder for every position on each poll. It stays null
        // until the adapter exists and a bound row's tag is a PoiVO with the lot's name; the wait
        // allows up to 10000.
        assertTrue(app.idleUntil(10000) { row() != null })
        // A fresh holder is taken again, and its item view is clicked while detached from the
        // RecyclerView. The click reaches whatever listener binding set on it.
        row()!!.itemView.performClick()
        val detail = app.next(main) as ParkinglotDetailActivity
        // The detail is data-bound: the content frame's first child is its root, and getBinding on
        // it returns the binding. The !! fails the test when the layout is not bound.
        val page = DataBindingUtil.getBinding<ActivityParkinglotDetailBinding>(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Waits until the binding's poi carries the lot, so the scan button is pressed only once
        // the lot is shown.
        assertTrue(app.idleUntil { page.poi?.name == "天府软件园停车场" })
        clickText(app, detail, "扫码充电")
        return app.next(detail) as ScanQRActivity
    }

    /** Scans the free DC gun P1-1 and returns the confirm screen it opens. */
    private fun confirmScreen(app: AppDriver): Activity {
        val scan = scanner(app)
        // Calling onDecoded on the scanner view delivers "P1-1" as a read code without any camera
        // frame.
        scan.findViewById<ZXingView>(R.id.zXingView).onDecoded("P1-1")
        return app.next(scan)!!
    }

    /** Picks [amountId] on the confirm screen, confirms, and returns the screen that opens. */
    private fun confirm(app: AppDriver, confirm: Activity, amountId: Int, custom: String? = null): Activity? {
        if (custom != null) {
            confirm.findViewById<EditText>(R.id.customEt).apply { requestFocus(); setText(custom) }
        }
        // The custom field is clicked like a preset button, so typed and preset amounts take the
        // same path before confirmCharging submits.
        app.click(confirm, amountId)
        app.click(confirm, R.id.confirmCharging)
        // Null when confirming opened nothing within the wait; the refusal test relies on this.
        return app.next(confirm, 1000)
    }

    /**
     * Read anew from the current intent's "info" extra on every access, not cached. The !! turns a
     * missing extra into a test failure.
     */
    private val Activity.dto: ChargingDTO
        get() = intent.getParcelableExtra("info")!!

    /** Hands what [child] returned to [parent], as the system does when a screen opened for a result closes. */
    private fun returnResult(app: AppDriver, child: Activity, parent: Activity) {
        // The child's own intent is passed as the request, so the shadow can match the request
        // code the parent used to start it. The parent then idles so its reaction, such as
        // starting the next screen, runs.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        app.idle(300)
    }


    /**
     * Both ways of naming a gun on a scanner reached through the lot detail: a decoded code opens
     * confirm, and a typed number of a busy gun opens the error screen.
     */
    @Test
    fun scanOrTypeAChargerNumber(): Unit = AppDriver().use { app ->
        val scan = scanner(app, fromDetail = true)
        val camera = scan.findViewById<ZXingView>(R.id.zXingView)
        clickText(app, scan, "轻触照亮")
        // The light label's effect is checked on the ZXingView itself.
        assertTrue(camera.isFlashlightOn)
        camera.onDecoded("P1-1")
        val confirm = app.next(scan)!!
        assertTrue(confirm is ChargingConfirmActivity)
        // P1-1 is shown by its display name on the confirm screen.
        assertTrue(confirm.text("1号直流桩").isShown)
        // Typing the number of a gun in use shows why it can't charge.
        clickText(app, scan, "输入终端编号")
        // Looked up in the scanner's own window. single fails unless exactly one EditText is
        // there.
        views(scan.window.decorView).filterIsInstance<EditText>().single().setText("P1-2")
        clickText(app, scan, "确定")
        val error = app.next(scan)!!
        assertTrue(error is ScanErrorActivity)
        assertTrue(error.text("该充电枪当前状态为「充电」，暂时无法充电，请扫描其他充电枪").isShown)
    }

    @Test
    fun confirmAnAmountStartsCharging(): Unit = AppDriver().use { app ->
        val confirm = confirmScreen(app)
        // The rate link opens the fee-detail page.
        DataBindingUtil.getBinding<ActivityChargingConfirmBinding>(confirm.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .sideText.performClick()
        // nextStartedActivity pops the intent the rate link started. It is checked by class and
        // url extra; the page itself is never run.
        val fee = shadowOf(confirm).nextStartedActivity
        assertEquals(TitledCommonWebActivity::class.java.name, fee.component!!.className)
        assertEquals("https://charging.example:18085/#/fee-detail", fee.getStringExtra("url"))
        // Going by the payment test, where 150 becomes 15000, chargingTypeParam is the amount in
        // fen. tv3 therefore yields 2000, that is 20 yuan, within the 100 yuan balance, so
        // confirming goes straight to processing.
        val processing = confirm(app, confirm, R.id.tv3)!!
        assertTrue(processing is ChargingProcessingActivity)
        assertEquals(2000, processing.dto.chargingTypeParam)
        // The number and gun index come from the server's data for P1-1.
        assertEquals("P1000001", processing.dto.chargingNo)
        assertEquals("1", processing.dto.gunNo)
    }

    @Test
    fun payTheShortfallThroughWeChatThenCharge(): Unit = AppDriver().use { app ->
        app.installWeChat()
        val confirm = confirmScreen(app)
        // 150 is more than the 100 yuan balance: the pay screen opens, not charging.
        val pay = confirm(app, confirm, R.id.customEt, "150")!!
        assertTrue(pay is ChargingPayActivity)
        // The due amount is the shortfall: 150 − 100 = 50, shown with two decimals.
        assertTrue(pay.text("50.00元").isShown)
        clickText(app, pay, "立即支付")
        // Read right after the pay tap, so it can be matched with what the app sent to WeChat.
        val prepayId = app.server.lastPrepayId()
        val toWeChat = shadowOf(pay).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // PayReq.fromBundle rebuilds the SDK request from the started intent's extras, so its
        // prepayId is the one the app sent.
        assertEquals(prepayId, PayReq().apply { fromBundle(toWeChat.extras) }.prepayId)
        // The server settles the order before the success answer is played back, so the order is
        // already paid when the app reacts to ERR_OK.
        app.server.settlePayment(prepayId)
        app.weChatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        // The pay screen finishes on success; its result is then handed to confirm, which starts
        // charging for the full 150, that is 15000.
        app.idleUntil { pay.isFinishing }
        returnResult(app, pay, confirm)
        val processing = app.next(confirm)!!
        assertEquals(15000, processing.dto.chargingTypeParam)
    }

    @Test
    fun watchAndStopCharging(): Unit = AppDriver().use { app ->
        val processing = confirm(app, confirmScreen(app), R.id.tv2)!!
        // Lets processing start before the server clock moves 60 seconds ahead, so there is
        // charging progress to show.
        app.idle(2000)
        app.server.advanceClock(60)
        // The DC gun shows the battery's state of charge in the water ball.
        val ball = processing.findViewById<WaterBallWidget>(R.id.charging_waterBall)
        // Allows up to 8000 for the ball to be visible with progress above zero.
        assertTrue(app.idleUntil(8000) { ball.isShown && ball.progress > 0 })
        clickText(app, processing, "结束充电")
        // Stopping asks for confirmation in a dialog, reached as the latest shown dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        val receipt = app.next(processing)!!
        assertTrue(receipt is ChargingCompleteActivity)
        // The receipt is opened for the same order, passed as its "sequence" extra.
        assertEquals(processing.dto.chargingSequence, receipt.intent.getStringExtra("sequence"))
    }

    @Test
    fun chargingThatEndsByItselfEndsOnTheReceipt(): Unit = AppDriver().use { app ->
        val processing = confirm(app, confirmScreen(app), R.id.tv2)!!
        app.idle(2000)
        // An hour is more than the 10 yuan buys: the charger stops (state 3).
        app.server.advanceClock(3600)
        // No click here: processing must open the receipt by itself within 8000.
        val receipt = app.next(processing, 8000)!!
        assertTrue(receipt is ChargingCompleteActivity)
        // The short idle lets the receipt fill in before its amount and plate are checked. With
        // tv2, 10.00元 is the whole amount charged.
        app.idle(500)
        assertTrue(receipt.text("10.00元").isShown)
        assertTrue(receipt.text("川A12345").isShown)
    }

    @Test
    fun reportAFault(): Unit = AppDriver().use { app ->
        val confirm = confirmScreen(app)
        clickText(app, confirm, "故障上报")
        val report = app.next(confirm)!!
        assertTrue(report is FaultReportActivity)
        // Picks the third reason chip (index 2), then types a description.
        report.findViewById<ChipGroup>(R.id.faultReasonGroup).getChildAt(2).performClick()
        report.findViewById<EditText>(R.id.faultReportInput).setText("枪头损坏，插不进去")
        app.click(report, R.id.submit)
        // A successful submit toasts 提交成功 and finishes the report.
        app.idleUntil { report.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        returnResult(app, report, confirm)
        // Confirm closes as well, once the report's result reaches it.
        assertTrue(confirm.isFinishing)
    }

    @Test
    fun anAmountUnderTenIsRefusedAndWithNoUserLoadedLoginIsAsked(): Unit = AppDriver().use { app ->
        val confirm = confirmScreen(app)
        // 5 is below the 10 yuan minimum, so nothing opens and the toast names the minimum.
        assertNull(confirm(app, confirm, R.id.customEt, "5"))
        assertEquals("自定义金额不得少于10元", ShadowToast.getTextOfLatestToast())
        // A lone "." is refused with the prompt to enter an amount rather than the minimum
        // message.
        assertNull(confirm(app, confirm, R.id.customEt, "."))
        assertEquals("请输入自定义金额", ShadowToast.getTextOfLatestToast())
        // With no user loaded, confirming sends the login broadcast: the main screen opens the login.
        UserRepository.instance.clearUser()
        // Lets the cleared user reach observers before the click.
        app.idle(300)
        app.click(confirm, R.id.confirmCharging)
        // The login is started from main, the screen scanner stored, not from confirm.
        assertTrue(app.next(main) is LoginActivity)
    }

    @Test
    fun aGunNotPluggedInIsAskedForAgainUntilItIs(): Unit = AppDriver().use { app ->
        app.server.plugGun("P1-1", false)
        val processing = confirm(app, confirmScreen(app), R.id.tv2)!!
        app.idle(3000)
        assertNull(processing.dto.chargingSequence)
        assertTrue(processing.text("请将充电枪插入车辆").isShown)
        app.server.plugGun("P1-1", true)
        // No user action is needed once the gun is plugged: the wait ends when the order read from
        // the screen's intent carries a sequence.
        assertTrue(app.idleUntil { processing.dto.chargingSequence != null })
    }
}
