/*
 * Renders paged charging ports: items are diffed with PortDiffUtils.chargingPortDiff, and each row
 * inflates the charging-gun layout. Binding sets chargingPort, then PortDiffUtils styles the row
 * background and divider from position and itemCount.
 */
package app.home.portlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.bean.ChargingPort
import app.databinding.ParkingLotDetailChargingGunBinding
import app.ui.view.layoutInflaterOf

class ChargingPortPagingAdapter :
    PagingDataAdapter<ChargingPort, ChargingPortPagingAdapter.ChargingPortPagingViewHolder>(PortDiffUtils.chargingPortDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargingPortPagingViewHolder {
        val binding = ParkingLotDetailChargingGunBinding.inflate(parent.layoutInflaterOf(), parent, false)
        return ChargingPortPagingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChargingPortPagingViewHolder, position: Int) {
        // A null item, such as a placeholder, keeps the row's earlier chargingPort, but the
        // background is still updated.
        getItem(position)?.also {
            holder.binding.chargingPort = it
        }
        PortDiffUtils.updateItemBackground(holder.binding, position, itemCount)
    }

    class ChargingPortPagingViewHolder(
        val binding: ParkingLotDetailChargingGunBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
