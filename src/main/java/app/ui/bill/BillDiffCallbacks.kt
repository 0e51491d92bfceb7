/*
 * Holds one shared DiffUtil callback, created once, that BillAdapter passes to PagingDataAdapter
 * to compare bill items between updates.
 */
package app.ui.bill

import androidx.recyclerview.widget.DiffUtil
import com.taldalio.pelvivio.bean.BillItem

object BillDiffCallbacks {

    private val diffCallback = object : DiffUtil.ItemCallback<BillItem>() {
        override fun areItemsTheSame(oldItem: BillItem, newItem: BillItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: BillItem, newItem:  BillItem) = oldItem.id == newItem.id
    }

    fun getDiffCallback() = diffCallback
}
