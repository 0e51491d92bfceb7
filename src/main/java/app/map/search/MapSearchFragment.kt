/*
 * Shows a map place search panel that switches one RecyclerView between saved search history and
 * paged keyword results. setKeyWord picks the mode: an empty keyword loads history from
 * SearchHistoryRepository, and any other keyword collects a Paging flow from SearchViewModel into
 * pagingAdapter. If setKeyWord runs before the view exists, the keyword is held and replayed from
 * onViewCreated. Tapping a result or history item records it in history first, then forwards it to
 * callback.
 */
package app.map.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.base.ShadowCardFragment
import app.common.AppLogger
import app.databinding.MapSearchBinding
import app.databinding.ViewStateEmptySearchHistoryBinding
import app.repository.SearchHistoryRepository
import app.repository.UserRepository
import app.ui.LoadStateFooterAdapter
import app.dialog.state.PresenterHost
import app.dialog.state.PresenterState
import app.ui.view.setClickAction
import app.ui.view.setHidden
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.PoiVO.Companion.fromJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class MapSearchFragment : ShadowCardFragment() {

    private var viewBinding: MapSearchBinding? = null
    private val binding get() = viewBinding!!
    /**
     * Created on first use, which onViewCreated triggers by registering scrollObserver. The
     * listener reads binding, so it relies on a live view. It shows the empty-result page only
     * when a refresh has finished with zero items and the keyword is non-empty, so an unused
     * adapter stays quiet.
     */
    private val pagingAdapter by lazy {
        PoiSearchAdapter(layoutInflater, ::goDetail, ::goNavi).also { adapter ->
            adapter.addLoadStateListener { state ->
                if (state.refresh is LoadState.NotLoading && adapter.itemCount == 0 && !TextUtils.isEmpty(adapter.keyword)) {
                    // empty search result
                    binding.statefulLayout.setPageState(49)
                }
            }
        }
    }
    private val historyAdapter by lazy {
        SearchHistoryAdapter(layoutInflater, ::goDetail, ::goNavi, ::clearSearchHistory)
    }

    private val keywordAdapter by lazy {
        // The recycler shows this wrapper in search mode, not pagingAdapter itself, so append
        // loading and error rows appear as a footer under the results.
        pagingAdapter.withLoadStateFooter(LoadStateFooterAdapter(layoutInflater))
    }

    /**
     * Holds the already trimmed keyword from a setKeyWord call made before onCreateView.
     * onViewCreated replays it and then clears it.
     */
    private var pendingKeyword: String? = null
    private var allowHistory: Boolean = false
    private var chargeHidden: Boolean = false
    private var searchJob: Job? = null
    private val viewModel by lazy { obtainViewModel(SearchViewModel::class.java) }
    /**
     * Gets detail and navigation taps after the item is saved to history; when null, taps only
     * update history.
     */
    var callback: SearchCallback? = null

    fun setKeyWord(
        keyword: String? = null,
        allowHistory: Boolean = true,
        chargeHidden: Boolean = false,
        location: LatLng? = null
    ) {
        this.chargeHidden = chargeHidden
        this.allowHistory = allowHistory
        if (viewBinding == null) {
            pendingKeyword = keyword?.trim()
            return
        }
        // loading state
        binding.statefulLayout.setPageState(16)
        // TextUtils.isEmpty is true for both null and "", so either opens history. A blank "  " is
        // not empty, so it takes the search branch and is trimmed to "".
        if (TextUtils.isEmpty(keyword)) {
            AppLogger.debug("展示搜索历史记录")
            binding.recycler.adapter = historyAdapter
            updateSearchHistoryAdapterData(true)
        } else {
            AppLogger.debug("进行正常搜索:$keyword")
            binding.recycler.adapter = keywordAdapter
            val trimKeyword = keyword?.trim()
            // The recycler has already switched to search mode before this check. Example: "cafe "
            // after "cafe" trims to the same keyword, so the current results stay and no new
            // search starts.
            if (trimKeyword == pagingAdapter.keyword) {
                return
            }
            pagingAdapter.keyword = trimKeyword
            // Cancelling the earlier job means only the newest keyword's flow can submit pages.
            // collectLatest also drops an unfinished submitData when newer PagingData arrives.
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                // 加载页面信息
                viewModel.searchPaging(keyword, location)?.collectLatest(pagingAdapter::submitData)
            }
        }
    }

    private fun goDetail(data: PoiVO) {
        updateSearchHistory(data)
        callback?.onDetail(data)
    }

    private fun goNavi(data: PoiVO) {
        updateSearchHistory(data)
        callback?.onNavi(data)
    }

    /**
     * Does nothing without a current user. After deleteAll finishes, it returns to history mode
     * through setKeyWord, which passes onEmpty as true, so the empty-history page appears.
     */
    private fun clearSearchHistory() {
        val userId = UserRepository.instance.getCurrentUserId()
        if (userId != null) {
            lifecycleScope.launch {
                SearchHistoryRepository.instance.deleteAll(userId.toString())
                setKeyWord("", true, chargeHidden)
            }
        }
    }

    private fun updateSearchHistory(poiVO: PoiVO) {
        val userId = UserRepository.instance.getCurrentUserId()
        if (userId != null) {
            lifecycleScope.launch {
                AppLogger.info("insert history")
                SearchHistoryRepository.instance.insert(poiVO, userId.toString())
            }
            updateSearchHistoryAdapterData()
        }
    }

    /**
     * A missing user falls back to the id -1. mapNotNull drops any entry whose stored JSON parses
     * to null. An empty list shows the empty-history page only when onEmpty is true; otherwise the
     * adapter just receives the list, even if it is empty.
     */
    private fun updateSearchHistoryAdapterData(onEmpty: Boolean = false) {
        lifecycleScope.launch {
            val userId = UserRepository.instance.getCurrentUserId() ?: -1L
            val history = withContext(Dispatchers.IO) {
                SearchHistoryRepository.instance.searchLatest(userId.toString())
            }
            val historyList = history.mapNotNull { item ->
                PoiVO.fromJson(item.objectJson)
            }
            withContext(Dispatchers.Main) {
                if (historyList.isEmpty() && onEmpty) {
                    AppLogger.debug("未搜索到任何历史记录，setPageState:PAGE_STATE_EMPTY_SEARCH_HISTORY")
                    binding.statefulLayout.setPageState(50)
                } else {
                    AppLogger.debug("搜索到历史记录:${historyList.size}条")
                    historyAdapter.items = historyList
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = MapSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so each new view registers the observer
        // exactly once.
        pagingAdapter.unregisterAdapterDataObserver(scrollObserver)
    }

    private val scrollObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            /**
             * Updated only on inserts, so it tracks the item count seen at the last insert.
             */
            var lastItemCount = 0
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                val itemCount = pagingAdapter.itemCount
                // Scrolls to the top only when results go from none to some. Example: the first
                // page of 20 moves the count from 0 to 20 and scrolls to the top; the next page,
                // from 20 to 40, does not.
                if (itemCount != lastItemCount && lastItemCount == 0) {
                    binding.recycler.scrollToPosition(0)
                }
                lastItemCount = itemCount
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.statefulLayout.viewCreator = object : PresenterState {
            override fun createView(
                state: Int,
                inflater: LayoutInflater,
                container: ViewGroup?,
                viewPresenter: PresenterHost?
            ): View? {
                // Only the empty-history state gets a custom view here; returning null leaves
                // every other state to the layout's own handling.
                when (state) {
                    // empty search history state
                    50 -> {
                        val emptyBinding =
                            ViewStateEmptySearchHistoryBinding.inflate(inflater, container, false)
                        emptyBinding.goChargeButton.apply {
                            // The button is hidden when chargeHidden is false. Its click sends
                            // page event 17 to the presenter host.
                            setHidden(!chargeHidden)
                            setClickAction {
                                viewPresenter?.onPageEvent(17, null)
                            }
                        }
                        return emptyBinding.root
                    }

                    else -> return null
                }
            }
        }
        // Receives page events from state views, such as the button above, and routes event 17 to
        // onRetry.
        binding.statefulLayout.setStateCallback { state, _ ->
            if (state == 17) {
                onRetry()
            }
        }
        pagingAdapter.registerAdapterDataObserver(scrollObserver)
        // Replays settings stored by an earlier setKeyWord call, or shows history when no keyword
        // was pending.
        setKeyWord(pendingKeyword, allowHistory, chargeHidden)
        pendingKeyword = null
    }

    private fun onRetry() {
    }

    interface SearchCallback {
        fun onDetail(data: PoiVO)
        fun onNavi(data: PoiVO)
    }

    class SearchViewModel : BaseViewModel() {

        private var pagingFlow: Flow<PagingData<PoiVO>>? = null
        private var keyword: String = ""
        /**
         * Returns the stored flow when the keyword matches the stored one; otherwise it builds a
         * new Pager.
         */
        fun searchPaging(keyword: String?, location: LatLng?): Flow<PagingData<PoiVO>>? {
            if (this.keyword == keyword) {
                return pagingFlow
            }
            this.pagingFlow = Pager(
                PagingConfig(pageSize = 20)
            ) {
                // The factory lambda builds a fresh SearchPagingSource each time the Pager needs
                // one, using this call's keyword and location.
                SearchPagingSource(keyword, location)
            }.flow
                .cachedIn(scope)
            return pagingFlow
        }
    }
}
