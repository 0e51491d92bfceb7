/*
 * Checks layouts and their binding expressions under Robolectric. Each test inflates a layout
 * through DataBindingUtil with the app's theme, sets a model on the binding, and forces the
 * binding to run with executePendingBindings. It then reads what the views show. Models come from
 * two small builders: bill parses a two-field JSON through Gson, and port fills a ChargingPort
 * with fixed values, varying only status and progress.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ActivityBillDetailBinding
import app.databinding.ActivityBillDetailBindingImpl
import app.databinding.ItemWalletBindingImpl
import app.databinding.ParkingLotDetailChargingGunBinding
import app.databinding.WalletItemBinding
import com.google.gson.Gson
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.bean.BillItem
import com.taldalio.pelvivio.bean.ChargingPort
import com.taldalio.pelvivio.bean.WalletItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Layouts inflated through the data binding runtime, as the screens inflate them, and the
 * binding adapter rules their views show.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Wraps the application in AppTheme so that theme attributes used by the layouts resolve as
     * they do on a screen.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(TaldaLioApp.instance, R.style.AppTheme))

    /**
     * Inflated with no parent and not attached. The return type is inferred at the call site, so a
     * wrong binding class fails only when the result is used.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, null, false)

    /**
     * Only billType and status come from the JSON; every other BillItem field is whatever Gson
     * leaves unset.
     */
    private fun bill(billType: String, status: String) =
        Gson().fromJson("{\"billType\":\"$billType\",\"status\":\"$status\"}", BillItem::class.java)

    /**
     * Positional arguments: everything except status and the optional progress is fixed.
     */
    private fun port(status: Int, progress: Int? = null) = ChargingPort(1, "P1-1", "1号枪", "60", "750", "P1", status, 1, progress)

    @Test
    fun layoutsInflateToTheirImplementationsThroughTheMapper() {
        // The generic cast alone would accept any subclass; checking for the Impl classes shows
        // which implementation the generated mapper picked for each layout.
        assertTrue(inflate<WalletItemBinding>(R.layout.item_wallet_list) is ItemWalletBindingImpl)
        assertTrue(inflate<ActivityBillDetailBinding>(R.layout.activity_bill_detail) is ActivityBillDetailBindingImpl)
    }

    @Test
    fun walletAmountIsIncomeOnlyForTopUps() {
        val binding = inflate<WalletItemBinding>(R.layout.item_wallet_list)
        // The amount 1250 is shown divided by 100 with two decimals and a sign: 12.50, with a plus
        // for this pay type.
        binding.setWalletItem(WalletItem(1, "order_pay_way_wallet", 1250, "2026-12-01 10:00:00"))
        binding.executePendingBindings()
        assertEquals("+12.50", binding.titleText.text.toString())
        // Another type gets a minus: 300 becomes -3.00. Reusing one binding checks that the text
        // changes on rebind, not only on first bind.
        binding.setWalletItem(WalletItem(2, "order_pay_way_parking", 300, "2026-12-02 10:00:00"))
        binding.executePendingBindings()
        assertEquals("-3.00", binding.titleText.text.toString())
    }

    @Test
    fun billDetailShowsPaymentAndDurationByTypeAndStatus() {
        val binding = inflate<ActivityBillDetailBinding>(R.layout.activity_bill_detail)
        // Parking that is still to be paid shows both the payment button and the parking duration
        // label.
        binding.setBillItem(bill("order_pay_way_parking", "order_type_be_paid"))
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.paymentButton.visibility)
        assertEquals("停车时长", binding.parkTimeLabel.text.toString())

        // A paid charging bill hides both the button and the duration label on the same binding.
        binding.setBillItem(bill("order_pay_way_charg", "order_type_paid"))
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.paymentButton.visibility)
        assertEquals(View.GONE, binding.parkTimeLabel.visibility)
    }

    @Test
    fun chargingPortShowsItsStatusUnlessItIsCharging() {
        val binding = inflate<ParkingLotDetailChargingGunBinding>(R.layout.item_parkinglot_detail_charging_gun)
        // Status 3 puts a fixed status word in the corner label.
        binding.setChargingPort(port(3))
        binding.executePendingBindings()
        assertEquals("空闲", binding.cornerLabel.text.toString())
        // With status 1 and progress 40, the label shows the progress as 40% instead of a word.
        // Status 4 then switches it back to a status word.
        binding.setChargingPort(port(1, progress = 40))
        binding.executePendingBindings()
        assertEquals("40%", binding.cornerLabel.text.toString())
        binding.setChargingPort(port(4))
        binding.executePendingBindings()
        assertEquals("故障", binding.cornerLabel.text.toString())
    }
}
