/*
 * Drives the recommended-parking panel in FilterRecommendBinding. setPoiList feeds its list, and
 * both row and navigation taps reach callback.onPoiClick, with isNavi false or true. A filter
 * button opens a dialog that is built once and filled from FilterRepository. On confirm the dialog
 * hands the choice to viewModel.applyFilter. When viewModel.filter then emits, the panel dismisses
 * the dialog and calls callback.onDismiss.
 */
package app.map.composite

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.databinding.FilterRecommendBinding
import app.common.AppLogger
import app.home.portlist.applyGradient
import app.map.search.UserFilterDialog
import app.repository.FilterRepository
import app.ui.view.setHidden
import pelvivio.ui.poi.PoiAdapter
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.widget.BottomContainerRecyclerViewLayoutManager

internal class RecommendListPanel(
    private val binding: FilterRecommendBinding,
    private val viewModel: CompositeMapViewModel,
    lifeCycle: LifecycleOwner,
    expanded: Boolean,
    private val callback: RecommendListListener
) {
    private var pendingPoiList: BaseResponse<List<PoiVO>>? = null

    /**
     * Created on the first tap of the filter text and reused afterwards, so its confirm listener
     * is attached once.
     */
    private var filterDialog: UserFilterDialog? = null

    init {
        binding.recommendContainer.defaultExpand = expanded
        binding.recommendHint.applyGradient()
        binding.filterText.setOnClickListener {
            AppLogger.debug("show filter")
            showFilterDialog()
        }
        binding.rv.layoutManager = BottomContainerRecyclerViewLayoutManager(requireContext())
        binding.rv.adapter = PoiAdapter(
            onItemClick = { poi -> callback.onPoiClick(poi, false) },
            onNaviClick = { poi -> callback.onPoiClick(poi, true) }
        )
        // Runs for each filter value the view model posts while the owner is active.
        viewModel.filter.observe(lifeCycle) {
            filterDialog?.dismiss()
            callback.onDismiss()
        }
        setPoiList(pendingPoiList)
        pendingPoiList = null
    }

    internal fun setRecommendVisible(isVisible: Boolean) {
        binding.root.setHidden(!isVisible)
    }

    fun requireContext(): Context = binding.root.context

    private fun showFilterDialog() {
        if (filterDialog == null) {
            val dialog = UserFilterDialog(requireContext())
            dialog.setOnConfirmListener {
                viewModel.applyFilter(it, null)
            }
            filterDialog = dialog
        }
        // The dialog is shown only when the repository returns a non-null filter.
        FilterRepository.instance.queryFilter(null) {
            it?.run {
                filterDialog?.showFilter(this)
            }
        }
    }

    /**
     * The response is kept in pendingPoiList; a null response or null data clears the adapter to
     * an empty list.
     */
    fun setPoiList(poiList: BaseResponse<List<PoiVO>>?) {
        pendingPoiList = poiList
        val list = poiList?.data ?: emptyList()
        (binding.rv.adapter as? PoiAdapter)?.setPois(list)
    }

    /**
     * 推荐列表的回调。
     */
    interface RecommendListListener {
        /** 推荐项被点击：isNavi 区分列表中的两种点击 */
        fun onPoiClick(poi: PoiVO, isNavi: Boolean)

        /** 筛选条件更新后调用 */
        fun onDismiss()
    }
}
