/*
 * Shows paged POI search results in a list, and binds each item together with the current keyword
 * into the data-bound row layout. Row taps and navigation-button taps go to the two callbacks
 * given at construction. Click listeners are set once per view holder in init. When a tap comes
 * in, they look up the item by the holder's current adapter position, so a recycled row reports
 * the item it shows at that moment.
 */
package app.map.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.PoiVO
import app.databinding.PoiBinding
import app.ui.view.setClickAction

class PoiSearchAdapter(
    private val layoutInflater: LayoutInflater,
    val onItemClick: (PoiVO) -> Unit,
    val onNaviClick: (PoiVO) -> Unit
) : PagingDataAdapter<PoiVO, PoiSearchAdapter.PoiViewHolder>(itemCallback) {

    /**
     * Read only at bind time, so a new keyword shows only on rows bound after it is set.
     */
    var keyword: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val binding = DataBindingUtil.inflate<PoiBinding>(layoutInflater, R.layout.item_map_search_result, parent, false)
        return PoiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        // getItem can return null for a paging placeholder, and such a row is then left with
        // whatever it was bound to before.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class PoiViewHolder(private val binding: PoiBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClicked(it) }
            binding.naviButton.setClickAction {
                // 触发导航
                getItem(bindingAdapterPosition)?.let(onNaviClick)
            }
        }

        fun onItemClicked(view: View) {
            val position = bindingAdapterPosition
            // A row being removed or not yet laid out has no position, so the tap is dropped
            // instead of looking up an invalid index.
            if (position == RecyclerView.NO_POSITION) return
            getItem(position)?.let { onItemClick(it) }
        }

        fun bind(poiVO: PoiVO) {
            binding.title = keyword
            binding.poi = poiVO
        }
    }
}
