/*
 * Shows a paged list of notices with pull-to-refresh. The nested view model builds a flow of
 * 20-item pages, and updateNoticeList collects it into the adapter after cancelling any earlier
 * collection. A pull on the refresh layout reloads the current source through adapter.refresh.
 */
package com.taldalio.pelvivio.view.message

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.NoticeListBinding
import app.view.message.NoticeAdapter
import app.view.message.NoticePagingSource
import app.ui.LoadStateFooterAdapter
import com.taldalio.pelvivio.bean.AppMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NoticeListActivity : LoadStateActivity() {
    val viewModel by lazy { obtainViewModel(NoticeListViewModel::class.java) }
    lateinit var binding: NoticeListBinding

    private val adapter by lazy {
        NoticeAdapter {
        }
    }

    private var updateJob: Job? = null

    private fun updateNoticeList() {
        // Cancelling first leaves only one stream submitting to the adapter.
        updateJob?.cancel()
        updateJob = lifecycleScope.launch {
            viewModel.pagingDataFlow()?.collectLatest(adapter::submitData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoticeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("通知")

        binding.rvNoticeList.layoutManager = LinearLayoutManager(this)
        binding.rvNoticeList.adapter = adapter.withLoadStateFooter(
            LoadStateFooterAdapter(
                layoutInflater
            )
        )
        adapter.addLoadStateListener {
            // The spinner follows the refresh load state, so it also shows for the initial load
            // and stops on both success and error.
            binding.refresh.isRefreshing = it.refresh is LoadState.Loading
            // error view when nothing could be loaded, otherwise the content
            if (it.refresh is LoadState.Error && adapter.itemCount == 0) {
                showStatus(52)
            } else {
                showStatus(16)
            }
        }
        binding.refresh.setOnRefreshListener {
            adapter.refresh()
        }
        updateNoticeList()
    }

    class NoticeListViewModel : BaseViewModel() {
        var messagesFlow: Flow<PagingData<AppMessage>>? = null
        val selectedIds =
            MutableLiveData<List<Int>>()

        fun pagingDataFlow(): Flow<PagingData<AppMessage>>? {
            // Each call builds a new Pager, so it starts again from the first page. cachedIn keeps
            // the loaded pages in scope for a collector that restarts.
            messagesFlow = Pager(PagingConfig(pageSize = 20)) {
                NoticePagingSource()
            }.flow
                .cachedIn(scope)
            return messagesFlow
        }
    }
}
