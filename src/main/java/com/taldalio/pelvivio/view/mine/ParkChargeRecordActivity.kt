/*
 * Shows a paged list of charge records. The view model builds a Paging flow from
 * RecordPagingSource in pages of 20, and the activity collects that flow into the adapter. The
 * adapter's load states drive the refresh spinner and the status view.
 */
package com.taldalio.pelvivio.view.mine

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.ParkChargeRecordBinding
import app.common.core.sheet.paging.ChargeRecordAdapter
import app.wallet.RecordPagingSource
import app.ui.LoadStateFooterAdapter
import com.taldalio.pelvivio.bean.ParkChargeRecordItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ParkChargeRecordActivity : LoadStateActivity() {
	lateinit var binding:ParkChargeRecordBinding
	private val viewModel:ChargeRecordViewModel by lazy {
		obtainViewModel(ChargeRecordViewModel::class.java)
	}
	/**
	 * Holds the collector that update starts; it is cancelled before a relaunch so only one
	 * coroutine feeds submitData.
	 */
	private var job:Job?=null
	private val recordAdapter by lazy {
		ChargeRecordAdapter {
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ParkChargeRecordBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupToolbar("停充记录")
		//初始化RecyclerView
		with(binding.recycler) {
			layoutManager = LinearLayoutManager(this@ParkChargeRecordActivity)
			// The footer adapter shows loading and errors for appended pages below the records.
			adapter =
				recordAdapter.withLoadStateFooter(LoadStateFooterAdapter(layoutInflater))
		}
		//设置刷新监听
		recordAdapter.addLoadStateListener {
			binding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
			// The error status appears only when a refresh fails with an empty list; if rows are
			// already on screen, a failed refresh keeps them.
			if (it.refresh is LoadState.Error && recordAdapter.itemCount == 0) showStatus(
				54)
			else showStatus(16)
		}
		//下拉刷新
		binding.refreshLayout.setOnRefreshListener {
			recordAdapter.refresh()
		}
		update()
	}

	private fun update() {
		job?.cancel()
		job = lifecycleScope.launch {
			// collectLatest cancels an unfinished submitData when a newer PagingData arrives.
			viewModel.pagingFlow()?.collectLatest(recordAdapter::submitData)
		}
	}

	class ChargeRecordViewModel:BaseViewModel() {
		private var cachedFlow:Flow<PagingData<ParkChargeRecordItem>>?=null

		fun pagingFlow(): Flow<PagingData<ParkChargeRecordItem>>? {
			// A new Pager is built on every call, and cachedIn(scope) lets its loaded pages be
			// re-collected while that scope lives.
			return Pager(
				PagingConfig(pageSize = 20),
				pagingSourceFactory = { RecordPagingSource() }
			).flow.cachedIn(scope).also {
				cachedFlow = it
			}
		}
	}
}
