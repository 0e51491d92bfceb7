/*
 * Shows a plain, non-paged list of charging ports with the charging-gun layout. setItems replaces
 * the list and redraws every row, and by default at most six rows appear.
 */
package app.home.portlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.bean.ChargingPort
import app.databinding.ParkingLotDetailChargingGunBinding
import app.ui.view.setHidden
import kotlin.math.min

class ChargingPortListAdapter(
    private val layoutInflater: LayoutInflater,
    private val limitItemCount: Boolean = true
) : RecyclerView.Adapter<ChargingPortListAdapter.ChargingPortListViewHolder>() {

    /**
     * Null until setItems is called; a null list counts as zero rows.
     */
    private var items: List<ChargingPort>? = null

    fun setItems(items: List<ChargingPort>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargingPortListViewHolder {
        val binding = ParkingLotDetailChargingGunBinding.inflate(layoutInflater, parent, false)
        return ChargingPortListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChargingPortListViewHolder, position: Int) {
        items?.getOrNull(position)?.also {
            holder.binding.chargingPort = it
        }
        // Hides the divider under the last row shown, which is row 5 when six of ten items are
        // visible.
        holder.binding.divider.setHidden(position == itemCount - 1)
    }

    /**
     * With the limit on, 10 items give 6 rows and 3 items give 3; with it off, every item gets a
     * row.
     */
    override fun getItemCount(): Int {
        return if (limitItemCount) {
            min(6, items?.size ?: 0)
        } else {
            items?.size ?: 0
        }
    }

    class ChargingPortListViewHolder(val binding: ParkingLotDetailChargingGunBinding) :
        RecyclerView.ViewHolder(binding.root)
}
