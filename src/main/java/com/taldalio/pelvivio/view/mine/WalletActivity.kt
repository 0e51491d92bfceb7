/*
 * Shows the user's balance and a paged list of wallet entries for one chosen month. A year-month
 * picker reports to onTimeSelect, which rejects dates after now. Otherwise it calls updateMonth,
 * which stores the month, relabels it and restarts collection through update. The view model keys
 * its cached paging flow on the last requested date, so a request for an equal date reuses that
 * flow instead of building a new Pager.
 */
package com.taldalio.pelvivio.view.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.WalletBinding
import app.repository.UserRepository
import app.wallet.WalletAdapter
import app.wallet.WalletPagingSource
import app.ui.view.DateUtils.formatDate
import app.ui.view.showToast
import app.ui.view.startActivityByClass
import app.ui.LoadStateFooterAdapter
import app.dialog.state.PresenterParams
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.WalletItem
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class WalletActivity : LoadStateActivity(), OnTimeSelectListener {
	lateinit var binding:WalletBinding
	private val viewModel:WalletViewModel by lazy {
		obtainViewModel(WalletViewModel::class.java)
	}
	private var job:Job?= null
	private var timePicker:TimePickerView?=null
	/**
	 * Last accepted month; it presets the picker and is passed to the view model as the query
	 * date.
	 */
	private var selectedMonth:Date?= null
	private val walletAdapter by lazy {
		WalletAdapter {
		}
	}

	override fun createPresenterParams(): PresenterParams {
		return PresenterParams(findViewById(R.id.empty))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = WalletBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupToolbar("我的钱包")
		// The balance is read once from the current user value and is not observed afterwards;
		// with no user, the title gets null.
		val user = UserRepository.instance.user.value
		binding.setTitle(user?.realAmount())
		//初始化RecyclerView
		with(binding.recordList) {
			layoutManager = LinearLayoutManager(this@WalletActivity)
			adapter =
				walletAdapter.withLoadStateFooter(LoadStateFooterAdapter(layoutInflater))
		}
		//默认加载当前月份
		updateMonth(Calendar.getInstance().time)
		//设置刷新监听
		walletAdapter.addLoadStateListener {
			binding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
			// As with the charge records, a failed refresh shows the error status only when no
			// entries are loaded.
			if (it.refresh is LoadState.Error && walletAdapter.itemCount == 0) showStatus(53)
			else showStatus(16)
		}
		//下拉刷新
		binding.refreshLayout.setOnRefreshListener { walletAdapter.refresh() }
		binding.balanceValue.setOnClickListener{
			showDatePicker(it)
		}
		binding.balanceText.setOnClickListener {
			openWalletCharge(it)
		}
	}

	private fun showDatePicker(v: View) {
		// The picker is built on the first tap and reused afterwards; only its first two fields,
		// year and month, are enabled.
		if (timePicker == null) {
			// 时间选择器
			timePicker = TimePickerBuilder(
				this, this
			)
				.setType(booleanArrayOf(true, true, false, false, false, false))
				.build()
		}
		// Reopening the picker presets it to the month already chosen.
		selectedMonth?.let {
			val calendar = Calendar.getInstance()
			calendar.time = it
			timePicker?.setDate(calendar)
		}
		timePicker?.show()
	}

	private fun openWalletCharge(v: View) {
		startActivityByClass(WalletChargeActivity::class.java)
	}

	override fun onTimeSelect(date: Date?, v: View?) {
		// A date later than the current time, such as a later month, gets a toast, and the
		// previous month stays loaded. A null date fails this check and passes through to
		// updateMonth.
		if (date?.after(Calendar.getInstance().time) == true) {
			"请选择正确的查询月份".showToast()
			return
		}
		updateMonth(date)
	}

	private fun updateMonth(date:Date?) {
		selectedMonth = date
		binding.balanceValue.text = selectedMonth?.formatDate("yyyy年M月")
		update()
	}

	private fun update() {
		job?.cancel()
		job = lifecycleScope.launch {
			viewModel.pagingFlow(selectedMonth)?.collectLatest(walletAdapter::submitData)
		}
	}

	class WalletViewModel : BaseViewModel() {
		private var lastDate:Date? = null
		private var cachedFlow:Flow<PagingData<WalletItem>>?=null

		fun pagingFlow(date: Date?): Flow<PagingData<WalletItem>>? {
			// 同一月份直接复用已有的分页流
			if (lastDate == date) {
				return cachedFlow
			}
			return Pager(
				PagingConfig(pageSize = 20),
				pagingSourceFactory = { WalletPagingSource(date) }
			).flow.cachedIn(scope).also {
				cachedFlow = it
				// lastDate is recorded together with the flow, so the next equal request returns
				// this same flow.
				lastDate = date
			}
		}
	}
}
