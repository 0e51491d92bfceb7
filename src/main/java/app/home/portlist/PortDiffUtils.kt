/*
 * Holds the diff callbacks passed to the two paging adapters and the row styling that both apply
 * after binding.
 */
package app.home.portlist

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.view.setHidden
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.CarPort
import com.taldalio.pelvivio.bean.ChargingPort
import java.util.Objects

object PortDiffUtils {

    val carPortDiff = object : DiffUtil.ItemCallback<CarPort>() {
        override fun areContentsTheSame(oldItem: CarPort, newItem: CarPort): Boolean = oldItem == newItem
        // Car ports count as the same item when the hashes of carportNumber with partitionName
        // match; contents are compared with equals.
        override fun areItemsTheSame(oldItem: CarPort, newItem: CarPort): Boolean =
            Objects.hash(oldItem.carportNumber, oldItem.partitionName) == Objects.hash(newItem.carportNumber, newItem.partitionName)
    }

    val chargingPortDiff = object : DiffUtil.ItemCallback<ChargingPort>() {
        override fun areContentsTheSame(oldItem: ChargingPort, newItem: ChargingPort): Boolean = oldItem == newItem
        // Charging ports count as the same item when their ids are equal; contents are compared
        // with equals.
        override fun areItemsTheSame(oldItem: ChargingPort, newItem: ChargingPort): Boolean =
            oldItem.id == newItem.id
    }

    /**
     * With 3 items, row 0 gets shape_white_ltr8_rtr8, row 1 plain white, and row 2
     * shape_white_lbr8_rbr8; a lone item gets shape_white_r8.
     */
    fun <T : ViewBinding> updateItemBackground(binding: T, position: Int, itemCount: Int) {
        val view = binding.root
        when {
            position == 0 && itemCount != 1 -> {
                view.setBackgroundResource(R.drawable.shape_white_ltr8_rtr8)
            }
            position == 0 && itemCount == 1 -> {
                view.setBackgroundResource(R.drawable.shape_white_r8)
            }
            position == itemCount - 1 -> {
                view.setBackgroundResource(R.drawable.shape_white_lbr8_rbr8)
            }
            else -> {
                view.setBackgroundColor(Color.WHITE)
            }
        }
        // Rows with no view whose id is line are skipped; otherwise that view is hidden on the
        // last row only.
        view.findViewById<View>(R.id.line)?.setHidden(position == itemCount - 1)
    }
}
