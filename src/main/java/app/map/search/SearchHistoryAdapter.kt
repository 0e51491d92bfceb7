/*
 * Lists search-history POIs followed by one footer row that clears the history. View type 1 is
 * used for POI rows and 2 for the footer. The footer exists only when items is non-empty, so a
 * null or empty list shows nothing. Row taps and navigation taps look up the POI by the holder's
 * current position, and the footer only calls clearAll.
 */
package app.map.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.PoiVO
import app.databinding.FooterSearchBinding
import app.databinding.PoiBinding
import app.ui.view.setClickAction
import app.ui.view.withAlpha

/**
 * 搜索历史列表的 adapter，显示历史记录，并在其后追加一个“清空历史记录”的按钮
 */
class SearchHistoryAdapter(
    private val layoutInflater: LayoutInflater,
    val onItemClick: (PoiVO) -> Unit,
    val onNaviClick: (PoiVO) -> Unit,
    val clearAll: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<PoiVO>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getPoi(position: Int) = items?.getOrNull(position)

    override fun getItemCount(): Int {
        // Adds one slot for the footer. For example, three items give 4, with positions 0 to 2 for
        // POIs and 3 for the footer.
        return items?.takeIf { it.isNotEmpty() }?.run { size + 1 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, and the count is 0 when there are no items, so a
        // footer never appears alone.
        return if (position == itemCount - 1) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PoiResultViewHolder) {
            // The footer holder needs no binding, because its text and colour are set once in
            // init.
            getPoi(position)?.let(holder::bind)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<PoiBinding>(layoutInflater, R.layout.item_map_search_result, parent, false)
            PoiResultViewHolder(binding)
        } else {
            val binding = FooterSearchBinding.inflate(layoutInflater, parent, false)
            ClearHistoryViewHolder(binding)
        }
    }

    inner class PoiResultViewHolder(private val binding: PoiBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClicked(it) }
            binding.naviButton.setClickAction {
                // 触发导航
                getPoi(bindingAdapterPosition)?.let(onNaviClick)
            }
        }

        fun onItemClicked(view: View) {
            // getPoi returns null for NO_POSITION (-1) or an index past the items, so those taps
            // do nothing.
            getPoi(bindingAdapterPosition)?.let(onItemClick)
        }

        fun bind(poiVO: PoiVO) {
            binding.poi = poiVO
        }
    }


    inner class ClearHistoryViewHolder(binding: FooterSearchBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set at creation rather than in onBindViewHolder, since the footer never changes.
            binding.root.text = "清空历史记录"
            binding.root.setTextColor(Color.BLACK.withAlpha(0.61f))
            binding.root.setOnClickListener {
                onClearClicked(it)
            }
        }

        fun onClearClicked(view: View) {
            clearAll()
        }
    }

}
