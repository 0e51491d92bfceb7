/*
 * Shows a list of points of interest in RecyclerView rows, but only parking-lot entries get bound
 * to the layout and reach the click callbacks. `setPois` replaces the list and redraws every row.
 * Each bind stores the entry in the row's root tag, where the listeners installed once per holder
 * read it at click time.
 */
package pelvivio.ui.poi

import app.ui.view.layoutInflaterOf
import app.databinding.ItemHomeRecommendBinding
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.PoiVO

class PoiAdapter(
    val onItemClick: ((PoiVO) -> Unit)? = null,
    val onNaviClick: ((PoiVO) -> Unit)? = null,
) : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
    /**
     * Null means no data yet, so getItemCount reports zero rows.
     */
    private var pois: List<PoiVO>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setPois(pois: List<PoiVO>?) {
        this.pois = pois
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pois?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val binding = ItemHomeRecommendBinding.inflate(parent.layoutInflaterOf(), parent, false)
        return PoiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        // A position past the end of the list leaves the row unbound instead of throwing.
        val poi = pois?.getOrNull(position) ?: return
        if (poi is PoiVO.ParkinglotPoi) {
            holder.binding.item = poi
        }
        // The bound item is kept in the root's tag for the click listeners
        holder.binding.root.tag = poi
    }

    inner class PoiViewHolder(val binding: ItemHomeRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder and read the tag when clicked, so they follow
         * whatever entry was bound last; a tag that is not a parking lot is ignored.
         */
        init {
            binding.root.setOnClickListener {
                val poi = binding.root.tag as? PoiVO.ParkinglotPoi ?: return@setOnClickListener
                onItemClick?.invoke(poi)
            }
            // The inflated row layout must contain a view with this id, or findViewById returns
            // null and holder creation fails.
            binding.root.findViewById<View>(R.id.parkinglotNaviButton).setOnClickListener {
                val poi = binding.root.tag as? PoiVO.ParkinglotPoi ?: return@setOnClickListener
                onNaviClick?.invoke(poi)
            }
        }
    }
}
