/*
 * Rows are built once in onCreateViewHolder with a click listener, and onBindViewHolder stores the
 * current PoiVO in the root's tag, which the listener reads back on a click.
 */
package app.main.core.home.sheet

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMyCollectionBinding
import app.map.search.itemCallback
import app.ui.view.layoutInflaterOf
import com.taldalio.pelvivio.vo.PoiVO

/**
 * Paging list of the parking lots from PoiPagingSource (the user's favourites), one
 * item_my_collection row each; a row click hands its PoiVO to onItemClick.
 */
class PoiAdapter(val onItemClick: (PoiVO) -> Unit) :
    PagingDataAdapter<PoiVO, PoiAdapter.PoiViewHolder>(itemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        return PoiViewHolder(ItemMyCollectionBinding.inflate(parent.layoutInflaterOf(), parent, false))
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        // Placeholders (null) keep the row as it was.
        val poi = getItem(position) ?: return
        // Only a ParkinglotPoi carries a parking lot; any other PoiVO binds null.
        holder.binding.parkinglotSearchPoi = (poi as? PoiVO.ParkinglotPoi)?.getParkinglot()
        // The tag follows the holder as it is reused, so a click opens the poi last bound to that
        // row.
        holder.binding.root.tag = poi
    }

    inner class PoiViewHolder(val binding: ItemMyCollectionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A row never bound has no tag, and its click is ignored.
                val poi = binding.root.tag as? PoiVO ?: return@setOnClickListener
                onItemClick(poi)
            }
        }
    }
}
