/*
 * Shows a paged list of bills filtered by a bill type, chosen with two tabs, and a date, chosen in
 * a picker. Any change of type or date, and every onResume, goes through update, which cancels the
 * previous collection and feeds the flow from BillViewModel.loadBills into the adapter. The view
 * model reuses its cached flow while type and date match the last call, so resuming with the same
 * filters does not build a new pager. Adapter load states drive the refresh spinner and the status
 * view. Returning from the detail screen with an OK result refreshes the list.
 */
package com.taldalio.pelvivio.view.bill

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.common.AppLogger
import app.ui.view.DateUtils.formatDate
import app.ui.view.registerActivityResultIfOk
import app.ui.view.getActivityDimensionPixelSize
import app.ui.view.showToast
import app.databinding.MyBillBinding
import app.ui.bill.BillAdapter
import app.ui.bill.BillPagingSource
import app.ui.LoadStateFooterAdapter
import app.ui.SpacingDecoration
import app.dialog.state.PresenterParams
import com.google.android.material.tabs.TabLayout
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BillItem
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyBillActivity : LoadStateActivity(), TabLayout.OnTabSelectedListener, com.bigkoo.pickerview.listener.OnTimeSelectListener {
    private lateinit var binding: MyBillBinding
    private val viewModel: BillViewModel by lazy { obtainViewModel(BillViewModel::class.java) }
    /**
     * The click lambda reads forBill only when an item is tapped, so it is safe to build the
     * adapter before forBill is assigned in onCreate.
     */
    private val adapter: BillAdapter by lazy {
        BillAdapter {
            val intent = Intent(this@MyBillActivity, BillDetailActivity::class.java)
            intent.putExtra("id", it.id)
            forBill.launch(intent)
        }
    }

    private val observer: ScrollToTopObserver by lazy {
        ScrollToTopObserver()
    }

    private var timePicker: com.bigkoo.pickerview.view.TimePickerView? = null
    private var selectedDate: Date? = null

    private lateinit var forBill: androidx.activity.result.ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("我的账单")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                getActivityDimensionPixelSize(
                    this,
                    R.dimen.margin_top_12
                )
            )
        )
        // The footer is concatenated around the bill adapter, so adapter.itemCount and the
        // observer count bill rows only, not the footer row.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter(layoutInflater))
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.timeView.setOnClickListener { v: View? -> showDatePicker(v) }
        // This first update runs before any tab is selected and uses the default billType;
        // onResume then reuses the same cached flow because the type and the Date are unchanged.
        setSelectedDate(Calendar.getInstance().time)
        adapter.addLoadStateListener { loadStates ->
            binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            // A finished refresh with zero rows switches to the empty status; every other state,
            // including loading and errors, goes to the other status.
            if (loadStates.refresh is LoadState.NotLoading && adapter.itemCount == 0) {
                // nothing loaded: show the empty view
                showStatus(51)
            } else {
                showStatus(16)
            }
        }
        adapter.registerAdapterDataObserver(observer)
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        // The Activity Result API needs launchers registered before the activity is started, so
        // this registration has to stay in onCreate.
        forBill = registerActivityResultIfOk { adapter.refresh() }
        selectTabFromIntent()
    }

    override fun createPresenterParams(): PresenterParams {
        return PresenterParams(findViewById<View>(R.id.empty) as ViewGroup)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.unregisterAdapterDataObserver(observer)
    }

    override fun onResume() {
        super.onResume()
        update()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 0, and nothing else, maps to the car type; any other position, or a null tab,
        // maps to the appoint type.
        billType = if (tab?.position == 0) {
            BILL_TYPE_CAR
        } else {
            BILL_TYPE_APPOINT
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * The setter calls update even when the value is unchanged, so re-assigning the same type
     * still re-collects the flow.
     */
    private var billType = BILL_TYPE_CAR
        set(value) {
            field = value
            update()
        }

    override fun onTimeSelect(date: Date?, v: View?) {
        // Rejects any date later than the current instant; a null date passes through and clears
        // the selection.
        if (date != null && date.after(Calendar.getInstance().time)) {
            "请选择正确的查询月份".showToast()
            return
        }
        setSelectedDate(date)
    }

    private fun selectTabFromIntent() {
        // Any value other than the two known types selects no tab, so billType keeps its current
        // value.
        when (intent.getIntExtra(EXTRA_BILL_TYPE, BILL_TYPE_CAR)) {
            BILL_TYPE_CAR -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
            BILL_TYPE_APPOINT -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        }
    }

    private fun showDatePicker(v: View?) {
        if (timePicker == null) {
            // Built once and reused; only the first two type flags are enabled, which suits the
            // month-level label format used in setSelectedDate.
            timePicker = com.bigkoo.pickerview.builder.TimePickerBuilder(this, this)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .build()
        }
        selectedDate?.let { date: Date? ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            timePicker?.setDate(calendar)
        }
        if (timePicker != null) {
            timePicker!!.show()
        }
    }

    private fun setSelectedDate(date: Date?) {
        selectedDate = date
        // A null date sets null text, which leaves the label empty.
        binding.timeView.text = date?.let { it.formatDate("yyyy年M月") }
        update()
    }

    private var updateJob: Job? = null
    private fun update() {
        // Cancelling first keeps a single collector, so pages for an old type or date cannot be
        // submitted after newer ones.
        updateJob?.cancel()
        updateJob = lifecycleScope.launch {
            viewModel.loadBills(billType, selectedDate)?.collectLatest { data ->
                adapter.submitData(data)
            }
        }
    }

    class BillViewModel : BaseViewModel() {
        /**
         * Starts at -1, which neither bill type uses, so the first call always builds a pager.
         */
        private var cachedType: Int = -1
        private var cachedDate: Date? = null
        private var cachedBills: Flow<PagingData<BillItem>>? = null

        fun loadBills(type: Int, date: Date?): Flow<PagingData<BillItem>>? {
            // Date equality compares milliseconds, so passing the same selectedDate returns the
            // cached flow, while a new pick in the same month builds a new pager.
            if (cachedType == type && cachedDate == date) {
                return cachedBills
            }
            // The page size is 20 and the initial key is null. The factory makes a new
            // BillPagingSource for each refresh, and cachedIn keeps loaded pages in the view model
            // scope for later collectors.
            cachedBills = Pager(
                PagingConfig(20),
                null
            ) { BillPagingSource(type, date) }.flow.cachedIn(viewModelScope)
            cachedType = type
            cachedDate = date
            return cachedBills
        }
    }

    // Scrolls back to the top whenever the list has grown from the top
    private inner class ScrollToTopObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Counts bill rows only and changes only on inserts.
         */
        private var lastCount = 0
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            AppLogger.debug("onItemRangeInserted")
            super.onItemRangeInserted(positionStart, itemCount)
            AppLogger.debug("onChanged")
            AppLogger.debug("lastCount= $lastCount  itemCount = $itemCount  count =  ${adapter.itemCount} ")
            val count = adapter.itemCount
            // Scrolls only when items were inserted at the top and the total grew past the previous
            // count, for example from 0 to 20 items after a refresh. The count is stored every time,
            // so growth is measured from the last insert.
            if (positionStart == 0 && count > lastCount) {
                AppLogger.info("scroll to position 0")
                binding.recyclerView.scrollToPosition(0)
            }
            lastCount = count
        }
    }

    companion object {
        const val EXTRA_BILL_TYPE = "billType"

        private const val BILL_TYPE_CAR = 1
        private const val BILL_TYPE_APPOINT = 2
    }
}
