/*
 * Shows a plain, non-paged list of car ports with the parking-space layout. Callers pass the whole
 * list to setItems, which redraws every row, and by default only the first six are shown.
 */
package app.home.portlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.bean.CarPort
import app.databinding.ParkingLotDetailParkingSpaceBinding as ParkingSpaceBinding
import app.ui.view.setHidden
import kotlin.math.min

class CarPortListAdapter(
    private val layoutInflater: LayoutInflater,
    private val limitItemCount: Boolean = true
) : RecyclerView.Adapter<CarPortListAdapter.CarPortListViewHolder>() {

    /**
     * Null until setItems is called; a null list counts as zero rows.
     */
    private var items: List<CarPort>? = null

    fun setItems(items: List<CarPort>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarPortListViewHolder {
        val binding = ParkingSpaceBinding.inflate(layoutInflater, parent, false)
        return CarPortListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CarPortListViewHolder, position: Int) {
        items?.getOrNull(position)?.also {
            holder.binding.carPort = it
        }
        // Hides the background view on the last row shown, so with six of ten items shown, row 5
        // has it hidden.
        holder.binding.background.setHidden(position == itemCount - 1)
    }

    /**
     * With the limit on, 10 items give 6 rows and 4 items give 4; with it off, every item gets a
     * row.
     */
    override fun getItemCount(): Int {
        return if (limitItemCount) {
            min(6, items?.size ?: 0)
        } else {
            items?.size ?: 0
        }
    }

    class CarPortListViewHolder(val binding: ParkingSpaceBinding) : RecyclerView.ViewHolder(binding.root)
}
