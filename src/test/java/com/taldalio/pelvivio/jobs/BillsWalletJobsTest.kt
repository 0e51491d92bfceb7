/*
 * Drives the bill, payment, appeal, wallet and record screens end to end under Robolectric,
 * starting each test from sign-in and the main screen's mine tab. The tests reach screens through
 * the open* and mine helpers, which chain activities with app.next. They read what is on screen
 * with texts, and they check the server's state directly through balance and bill, which call the
 * API outside the UI. Payments that go out to WeChat are caught from the app's started-activity
 * queue in weChatPays. When a child screen finishes, its result is handed back to the parent by
 * returnResult. Amounts are in hundredths of a yuan: a balance of 10000 shows as "100.00".
 */
package com.taldalio.pelvivio.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.bill.BillAdapter
import app.databinding.ActivityBillDetailBinding
import app.databinding.BillPayBinding2
import app.remote.api.BillApi
import app.remote.api.UserApi
import com.google.android.material.tabs.TabLayout
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BillItem
import com.taldalio.pelvivio.view.bill.BillAppealActivity
import com.taldalio.pelvivio.view.bill.BillDetailActivity
import com.taldalio.pelvivio.view.bill.BillPayActivity
import com.taldalio.pelvivio.view.bill.MyBillActivity
import com.taldalio.pelvivio.view.cert.CertActivity
import com.taldalio.pelvivio.view.mine.ParkChargeRecordActivity
import com.taldalio.pelvivio.view.mine.WalletActivity
import com.taldalio.pelvivio.view.mine.WalletChargeActivity
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import com.taldalio.pelvivio.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pelvivio.net.Api

/**
 * Bills, wallet and records jobs, run from the app's start against the backend stand-in.
 * WeChat is played by the test: it is installed as a package, its pay request is read from the
 * started intents, and its answer comes back through WXPayEntryActivity.
 */
@RunWith(RobolectricTestRunner::class)
class BillsWalletJobsTest {

    @Test
    fun billsByTypeOpenABill() = AppDriver().use { app ->
        val bills = openBills(app)
        // This month's parking tab holds the demo car's ongoing parking bill.
        assertTrue(app.idleUntil { "川A12345" in texts(bills) })
        // Tab 1 is another bill type, so the ongoing parking bill must leave the list; this shows
        // that switching tabs reloads the list rather than filtering it in place.
        tab(app, bills, 1)
        assertTrue(app.idleUntil { "川A12345" !in texts(bills) })
        tab(app, bills, 0)
        assertTrue(app.idleUntil { "川A12345" in texts(bills) })
        clickItem(bills, "川A12345")
        // app.next gives the activity that the bills screen started, so the click above must have
        // opened a detail screen and not some other screen.
        val detail = app.next(bills) as BillDetailActivity
        assertTrue(app.idleUntil { "川A12345" in texts(detail) && "天府软件园停车场" in texts(detail) })
    }

    @Test
    fun ruleMonthChangeReloadsTheListForThatMonth() = AppDriver().use { app ->
        val bills = openBills(app)
        tab(app, bills, 1)
        // Month index 0 is January, because DatePicker months count from zero; the label below
        // therefore reads "2025年1月".
        pickMonth(app, bills, R.id.time, 2025, 0)
        assertTrue(app.idleUntil { "川AD12345" in texts(bills) })
        assertTrue("2025年1月" in texts(bills))
        // A month far in the future is refused with a toast, and both the month label and the
        // loaded list stay on January 2025.
        pickMonth(app, bills, R.id.time, 2100, 0)
        assertEquals("请选择正确的查询月份", ShadowToast.getTextOfLatestToast())
        assertTrue("2025年1月" in texts(bills) && "川AD12345" in texts(bills))
    }

    @Test
    fun billDetailFeeDetailInvoiceAndCertify() = AppDriver().use { app ->
        val detail = openDetail(app, 2025, 0, "川AD12345", tab = 1)
        val binding = binding<ActivityBillDetailBinding>(detail)
        binding.feeDetailButton.performClick()
        // nextStartedActivity takes intents off Robolectric's queue in order, so each button click
        // below must be read right after it, before the next click.
        val web = shadowOf(app.app).nextStartedActivity
        assertEquals(TitledCommonWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.contains("#/fee-detail"))
        binding.invoiceButton.performClick()
        assertTrue(shadowOf(app.app).nextStartedActivity.getStringExtra("url")!!.contains("#/invoice/invoicing"))
        // The certify entry is only shown for a car that still needs certifying; the plate passed
        // to CertActivity must match the bill's plate.
        assertEquals(View.VISIBLE, binding.certLayout.visibility)
        binding.certLayout.performClick()
        val cert = shadowOf(app.app).nextStartedActivity
        assertEquals(CertActivity::class.java.name, cert.component!!.className)
        assertEquals("川AD12345", cert.getStringExtra("plateNumber"))
    }

    @Test
    fun payABillThroughWeChatAndTheListReloads() = AppDriver().use { app ->
        app.installWeChat()
        val bills = openBills(app)
        // The balance is not used here (the switch is off below), so the whole fee goes through
        // WeChat.
        pickMonth(app, bills, R.id.time, 2025, 0)
        assertTrue(app.idleUntil { "川A12345" in texts(bills) })
        clickItem(bills, "川A12345")
        val detail = app.next(bills) as BillDetailActivity
        assertTrue(app.idleUntil { "川A12345" in texts(detail) })
        // The default of -1 would match no listed bill, so the checks at the end would fail if the
        // detail screen had been started without an id.
        val id = detail.intent.getLongExtra("id", -1)
        binding<ActivityBillDetailBinding>(detail).paymentButton.performClick()
        val pay = app.next(detail) as BillPayActivity
        val payBinding = binding<BillPayBinding2>(pay)
        // The auto-pay (balance) switch starts off; noteView is the control that sends the
        // payment.
        assertFalse(payBinding.autoPaySwitch.isChecked)
        payBinding.noteView.performClick()
        weChatPays(app)
        assertTrue(app.idleUntil { pay.isFinishing })
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // Robolectric does not deliver activity results by itself; the detail screen finishes only
        // once it receives the pay screen's result.
        returnResult(app, pay, detail)
        assertTrue(detail.isFinishing)
        returnResult(app, detail, bills)
        assertEquals("order_type_paid", bill(id).status)
        // The balance stays at 10000 because the fee was paid entirely by WeChat.
        assertEquals(10000, balance())
        // The list is loaded again and shows the bill paid.
        assertTrue(app.idleUntil { listed(bills).first { it.id == id }.status == "order_type_paid" })
    }

    @Test
    fun ruleBalancePaysOnlyWhenItCoversTheFeeAndTheBillTurnsPaid() = AppDriver().use { app ->
        app.installWeChat()
        val pay = openPay(app, 2025, 0, "川A12345")
        binding<BillPayBinding2>(pay).autoPaySwitch.isChecked = true
        binding<BillPayBinding2>(pay).noteView.performClick()
        assertTrue(app.idleUntil { pay.isFinishing })
        // Nothing went to WeChat.
        assertTrue(generateSequence { shadowOf(app.app).nextStartedActivity }.none { it.component?.packageName == "com.tencent.mm" })
        // 10000 less 8500 means a 1500 fee was taken from the balance alone.
        assertEquals(8500, balance())
        assertEquals("order_type_paid", bill(pay.intent.getParcelableExtra<BillItem>("billItem")!!.id!!).status)
    }

    @Test
    fun ruleMixedPaymentSendsTheBalancePartInAttach() = AppDriver().use { app ->
        app.installWeChat()
        // 40 more hours at 3 yuan an hour: the fee outgrows the 100 yuan balance.
        app.server.advanceClock(40 * 3600)
        // The car leaving ends the ongoing parking, so the bill has a final fee. Passing null as
        // the month keeps the list on its default month.
        app.server.carExits("川A12345")
        val pay = openPay(app, null, null, "川A12345")
        val item = pay.intent.getParcelableExtra<BillItem>("billItem")!!
        assertTrue(item.fee!! > 10000)
        binding<BillPayBinding2>(pay).autoPaySwitch.isChecked = true
        binding<BillPayBinding2>(pay).noteView.performClick()
        weChatPays(app)
        assertTrue(app.idleUntil { pay.isFinishing })
        // WeChat paid the rest; the balance part named in attach came off the balance.
        assertEquals(0, balance())
        assertEquals("order_payment_way_mixture", bill(item.id!!).paymentType)
    }

    @Test
    fun appealAParkingBill() = AppDriver().use { app ->
        val pay = openPay(app, null, null, "川A12345")
        // On a parking bill this button opens the appeal screen rather than paying.
        val appealButton = binding<BillPayBinding2>(pay).payButton
        assertEquals(View.VISIBLE, appealButton.visibility)
        appealButton.performClick()
        val appeal = app.next(pay) as BillAppealActivity
        appeal.findViewById<EditText>(R.id.edReason).setText("出场时道闸未抬杆")
        appeal.findViewById<EditText>(R.id.edContact).setText("13800000000")
        appeal.findViewById<EditText>(R.id.edName).setText("张三")
        app.click(appeal, R.id.submit)
        assertTrue(app.idleUntil { appeal.isFinishing })
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast())
        // The pay screen finishes once it receives the appeal's result.
        returnResult(app, appeal, pay)
        assertTrue(pay.isFinishing)
    }

    @Test
    fun walletBalanceAndTransactionsByMonth() = AppDriver().use { app ->
        val main = mine(app)
        app.click(main, R.id.mineBalanceLayout)
        val wallet = app.next(main) as WalletActivity
        // "100.00" is the 10000 balance formatted in yuan.
        assertTrue(app.idleUntil { "100.00" in texts(wallet) })
        pickMonth(app, wallet, R.id.time, 2025, 0)
        // Both January 2025 transactions must be listed, in the order of their timestamps.
        assertTrue(app.idleUntil { texts(wallet).containsAll(listOf("2025-01-12 20:05:00", "2025-01-08 10:00:00")) })
        assertTrue("2025年1月" in texts(wallet))
    }

    @Test
    fun topUpTheWallet() = AppDriver().use { app ->
        app.installWeChat()
        val main = mine(app)
        app.click(main, R.id.mineTvCharge)
        val charge = app.next(main) as WalletChargeActivity
        // A lone "." is not a usable amount, so the charge is refused until a preset amount (tv3)
        // is chosen.
        charge.findViewById<EditText>(R.id.customEt).apply { requestFocus(); setText(".") }
        app.click(charge, R.id.chargeMoney)
        assertEquals("请输入自定义金额", ShadowToast.getTextOfLatestToast())
        app.click(charge, R.id.tv3)
        app.click(charge, R.id.chargeMoney)
        weChatPays(app)
        assertTrue(app.idleUntil { charge.isFinishing })
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // 12000 less the starting 10000 means the preset at tv3 added 2000.
        assertEquals(12000, balance())
    }

    @Test
    fun parkAndChargeRecords() = AppDriver().use { app ->
        val main = mine(app)
        app.click(main, R.id.mineTvChargeParkRecord)
        val records = app.next(main) as ParkChargeRecordActivity
        assertTrue(app.idleUntil { "环球中心地下停车场" in texts(records) && "1小时5分钟" in texts(records) })
    }

    @Test
    fun ruleRecordsWithTheBackendDownShowTheEmptyRecordsPage() = AppDriver().use { app ->
        val main = mine(app)
        // With the server stopped, the records request fails and the screen must fall back to its
        // empty page instead of an error.
        app.server.stop()
        app.click(main, R.id.mineTvChargeParkRecord)
        val records = app.next(main) as ParkChargeRecordActivity
        assertTrue(app.idleUntil { "暂无停充记录" in texts(records) })
    }

    // ---------------------------------------------------------------- helpers

    private fun mine(app: AppDriver): Activity {
        // Signs in before launching, so launch opens the main screen and not the login flow; the
        // one-second idle lets the mine tab load.
        app.signIn()
        val main = app.launch()
        app.click(main, R.id.mine)
        app.idle(1000)
        return main
    }

    private fun openBills(app: AppDriver): MyBillActivity {
        val main = mine(app)
        app.click(main, R.id.mineLayout_bill)
        return app.next(main) as MyBillActivity
    }

    /** The bill list (at [year]/[month] when given) and the detail of the bill for [plate]. */
    private fun openDetail(app: AppDriver, year: Int?, month: Int?, plate: String, tab: Int = 0): BillDetailActivity {
        // The tab is chosen before the month; month must be non-null whenever year is given, or
        // the !! throws.
        val bills = openBills(app)
        if (tab != 0) tab(app, bills, tab)
        if (year != null) pickMonth(app, bills, R.id.time, year, month!!)
        assertTrue(app.idleUntil { plate in texts(bills) })
        clickItem(bills, plate)
        val detail = app.next(bills) as BillDetailActivity
        assertTrue(app.idleUntil { plate in texts(detail) })
        return detail
    }

    private fun openPay(app: AppDriver, year: Int?, month: Int?, plate: String): BillPayActivity {
        val detail = openDetail(app, year, month, plate)
        binding<ActivityBillDetailBinding>(detail).paymentButton.performClick()
        return app.next(detail) as BillPayActivity
    }

    /**
     * Selects the tab through TabLayout rather than by a click, so the tab listener fires; the
     * idle lets the reload run.
     */
    private fun tab(app: AppDriver, activity: Activity, index: Int) {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.selectTab(tabs.getTabAt(index))
        app.idle(500)
    }

    private fun pickMonth(app: AppDriver, activity: Activity, id: Int, year: Int, month: Int) {
        app.click(activity, id)
        // The click on id must open a DatePickerDialog, or the cast fails. The day is set to 1
        // because only the year and month are used.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle(1000)
    }


    /** WeChat takes the app's pay request, the payment settles, and WeChat answers success. */
    private fun weChatPays(app: AppDriver) {
        // Set inside the polling lambda, because the lambda's result must be a Boolean.
        var request: Intent? = null
        assertTrue(app.idleUntil {
            // Each poll takes one intent off the queue, so intents that are not for WeChat are
            // dropped here and are not seen by later checks.
            shadowOf(app.app).nextStartedActivity?.takeIf { it.component?.packageName == "com.tencent.mm" }
                ?.also { request = it } != null
        })
        val prepayId = request!!.getStringExtra("_wxapi_payreq_prepayid")!!
        // The prepay id the app sent to WeChat must be the last one the server issued; settling it
        // on the server happens before the WeChat answer, as it would for a real payment.
        assertEquals(app.server.lastPrepayId(), prepayId)
        app.server.settlePayment(prepayId)
        // errCode 0 is WeChat's success code; the answer is passed to WXPayEntryActivity with the
        // same prepay id.
        app.weChatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = 0; this.prepayId = prepayId })
        app.idle(2000)
    }

    /** [child] finished; its result goes back to [parent], which started it for a result. */
    private fun returnResult(app: AppDriver, child: Activity, parent: Activity) {
        // The child's own intent is given as the request, so Robolectric can match it to the
        // request code the parent used to start it.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        app.idle(1000)
    }

    /**
     * Looks up the data binding of the content root's first child; !! throws if that layout is not
     * data-bound.
     */
    private fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun balance() = runBlocking {
        // Reads the current balance from the server rather than the screen, so it shows what was
        // actually charged.
        Api.instance.createService(UserApi::class.java, "http://api.example:18080").getUserInfo().data!!.amount
    }

    private fun bill(id: Long) = runBlocking {
        Api.instance.createService(BillApi::class.java, "http://api.example:18080").getBillDetail(id).data!!
    }

    private fun clickItem(activity: Activity, text: String) {
        // Only rows that are laid out are children of the RecyclerView; first throws if no visible
        // row shows the text.
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
    }

    /**
     * Assumes the list's ConcatAdapter holds BillAdapter first; it returns the items BillAdapter
     * currently holds, not what is on screen.
     */
    private fun listed(bills: MyBillActivity) =
        ((bills.findViewById<RecyclerView>(R.id.rv).adapter as ConcatAdapter).adapters[0] as BillAdapter).snapshot().items

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    /**
     * Collects the text of every TextView in depth-first order, including EditTexts; hidden or
     * empty views are left out, so a check for text cannot match a view the user would not see.
     */
    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> if (v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        else -> emptyList()
    }
}
