/*
 * Renders paged car ports: the adapter diffs items with PortDiffUtils.carPortDiff, inflates the
 * parking-space layout from the parent's inflater, sets carPort on bind, and then lets
 * PortDiffUtils pick the row background and divider from position and itemCount.
 */
package app.home.portlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.bean.CarPort
import app.databinding.ParkingLotDetailParkingSpaceBinding as ParkingSpaceBinding
import app.ui.view.layoutInflaterOf

class CarPortAdapter :
    PagingDataAdapter<CarPort, CarPortAdapter.CarPortViewHolder>(PortDiffUtils.carPortDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarPortViewHolder {
        val binding = ParkingSpaceBinding.inflate(parent.layoutInflaterOf(), parent, false)
        return CarPortViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CarPortViewHolder, position: Int) {
        // A null item, such as a placeholder, leaves the recycled row's earlier carPort in place,
        // but the background is still updated.
        getItem(position)?.also {
            holder.binding.carPort = it
        }
        PortDiffUtils.updateItemBackground(holder.binding, position, itemCount)
    }

    class CarPortViewHolder(val binding: ParkingSpaceBinding) : RecyclerView.ViewHolder(binding.root)
}
