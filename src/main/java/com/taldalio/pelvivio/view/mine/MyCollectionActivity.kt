/*
 * Shows a paged list of PoiVO items. The ViewModel builds a Pager over PoiPagingSource with pages
 * of 20, cached in its scope. The activity collects that flow into PoiAdapter, whose item click
 * opens the detail screen. The swipe-refresh spinner follows the adapter's refresh load state.
 * Both pull-to-refresh and every resume call adapter.refresh().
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
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.MyCollectionBinding
import app.home.portlist.openParkinglotDetail
import app.ui.LoadStateFooterAdapter
import app.ui.SpacingDecoration
import app.main.core.home.sheet.PoiAdapter
import app.main.core.home.sheet.PoiPagingSource
import app.ui.view.appDpToPx
import com.taldalio.pelvivio.vo.PoiVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyCollectionActivity : BaseActivity() {
    private lateinit var binding: MyCollectionBinding

    private val adapter: PoiAdapter by lazy {
        PoiAdapter { it.openParkinglotDetail(this) }
    }

    private val viewModel: CollectionViewModel by lazy {
        obtainViewModel(CollectionViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyCollectionBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        setupToolbar("我的收藏")
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        val margin = appDpToPx(12f).toInt()
        binding.recyclerView.addItemDecoration(SpacingDecoration(margin))
        // withLoadStateFooter wraps the adapter so a footer row shows append loading. The wrapped
        // adapter, not the bare one, must be set on the list.
        binding.recyclerView.setAdapter(adapter.withLoadStateFooter(LoadStateFooterAdapter(getLayoutInflater())))

        lifecycleScope.launch {
            viewModel.getPagingData()
                .collectLatest(adapter::submitData)
        }

        adapter.addLoadStateListener { loadStates ->
            val refreshing = loadStates.refresh is LoadState.Loading
            // Only the refresh state drives the spinner, so loading later pages never shows it.
            binding.refresh.isRefreshing = refreshing
        }

        binding.refresh.setOnRefreshListener { adapter.refresh() }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume right after onCreate, so the list reloads every time
        // the page comes back into view.
        adapter.refresh()
    }

    class CollectionViewModel : BaseViewModel() {
        fun getPagingData(): Flow<PagingData<PoiVO>> {
            // Each call builds a new Pager. cachedIn(scope) keeps the loaded pages in the
            // ViewModel's scope so collectors share them.
            return Pager(
                PagingConfig(
                    pageSize = 20
                )
            ) { PoiPagingSource() }.flow.cachedIn(scope)
        }
    }
}
