/*
 * Shows the mine tab from a data-bound layout: onViewCreated binds the shared UserRepository
 * LiveData for the user and the unread count, sets up the balance toggle and points every entry at
 * its screen. refresh asks UserRepository to reload both values whenever the tab becomes visible,
 * through onResume or onHiddenChanged, and the observers then update the view. hideBalance is the
 * only local state, and showBalance pushes it to the binding.
 */
package app.shared.core.home.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.LoadStateFragment
import app.databinding.MineBaseBinding
import app.repository.UserRepository
import app.ui.view.setHidden
import app.ui.view.startActivityByClass
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.bill.MyBillActivity
import com.taldalio.pelvivio.view.car.CarManageActivity
import com.taldalio.pelvivio.view.message.MessageCenterActivity
import com.taldalio.pelvivio.view.mine.MineInfoActivity
import com.taldalio.pelvivio.view.mine.MyCollectionActivity
import com.taldalio.pelvivio.view.mine.ParkChargeRecordActivity
import com.taldalio.pelvivio.view.mine.WalletActivity
import com.taldalio.pelvivio.view.mine.WalletChargeActivity
import com.taldalio.pelvivio.view.set.SetActivity

/**
 * The mine tab of MainActivity: the user, the wallet balance (which can be hidden), the bill
 * counts and the unread-message badge, with the entries to the user's own screens.
 */
class MineFragment : LoadStateFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks use the local copy captured
     * in onViewCreated.
     */
    private var binding: MineBaseBinding? = null
    /**
     * Kept on the fragment, not the view, so the choice survives a recreated view until the
     * fragment itself is recreated.
     */
    private var hideBalance = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // fragment_mine is mapped to MineFragmentBinding.
        val binding = DataBindingUtil.inflate<MineBaseBinding>(inflater, R.layout.fragment_mine, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Sets both the binding's user and the balance text; a null user clears the text. Tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        UserRepository.instance.user.observe(viewLifecycleOwner) {
            binding.user = it
            binding.tvBalance.text = it?.realAmount()
        }
        UserRepository.instance.unReadMsg.observe(viewLifecycleOwner) { binding.unReadMsg = it }
        // Applies the current hideBalance before any click, so a recreated view starts in the
        // remembered state.
        showBalance(binding)

        binding.layoutHideBalance.setOnClickListener {
            // Flips the flag, then reapplies all three view states together.
            hideBalance = !hideBalance
            showBalance(binding)
        }
        binding.layoutSet.setOnClickListener { open(SetActivity::class.java) }
        binding.layoutMessage.setOnClickListener { open(MessageCenterActivity::class.java) }
        // The user row and the edit button open the same screen, as do the three bill entries
        // below.
        binding.layoutRen.setOnClickListener { open(MineInfoActivity::class.java) }
        binding.tvEdit.setOnClickListener { open(MineInfoActivity::class.java) }
        binding.layoutBalance.setOnClickListener { open(WalletActivity::class.java) }
        binding.tvCharge.setOnClickListener { open(WalletChargeActivity::class.java) }
        binding.layoutBill.setOnClickListener { open(MyBillActivity::class.java) }
        binding.layoutUnPay.setOnClickListener { open(MyBillActivity::class.java) }
        binding.tvMakeBill.setOnClickListener { open(MyBillActivity::class.java) }
        // MyBillActivity's bill types: 1 the car (parking) bills, 2 the other tab.
        binding.layoutParkBill.setOnClickListener { openBills(1) }
        binding.layoutChargeBill.setOnClickListener { openBills(2) }
        binding.tvManageCar.setOnClickListener { open(CarManageActivity::class.java) }
        binding.tvChargeParkRecord.setOnClickListener { open(ParkChargeRecordActivity::class.java) }
        binding.tvMineCollection.setOnClickListener { open(MyCollectionActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab skips the refresh here; onHiddenChanged refreshes when the tab is shown.
        if (!isHidden) refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't kept; only a new onCreateView sets it
        // again.
        binding = null
    }

    /**
     * The user and the unread count change on other screens (payments, bills, messages).
     */
    private fun refresh() {
        // Results arrive through the observers set in onViewCreated, not here.
        UserRepository.instance.updateLoginUser()
        UserRepository.instance.updateUnReadMsg()
    }

    private fun showBalance(binding: MineBaseBinding) {
        binding.hideBalance = hideBalance
        // vipFlag always holds the opposite of hideBalance.
        binding.vipFlag = !hideBalance
        binding.tvBalance.setHidden(hideBalance)
    }

    private fun <T : Activity> open(clz: Class<T>) {
        // Does nothing when the fragment is no longer attached.
        context?.startActivityByClass(clz)
    }

    private fun openBills(billType: Int) {
        // Unlike open, this uses requireContext, which throws when detached; clicks only reach it
        // while the view exists.
        startActivity(
            Intent(requireContext(), MyBillActivity::class.java)
                .putExtra(MyBillActivity.EXTRA_BILL_TYPE, billType)
        )
    }
}
