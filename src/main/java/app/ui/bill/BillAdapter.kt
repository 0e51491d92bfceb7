/*
 * Shows paged bill items in a list and passes a tapped row's item to onItemClick.
 */
package app.ui.bill

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.bean.BillItem
import app.databinding.BillItemBinding
import app.ui.view.layoutInflaterOf

class BillAdapter(val onItemClick:(BillItem)->Unit) : PagingDataAdapter<BillItem, BillAdapter.BillViewHolder>(BillDiffCallbacks.getDiffCallback()) {

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        // getItem may return null for a placeholder, which leaves the row's binding empty.
        val billItem = getItem(position)
        holder.binding.billItem = billItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillViewHolder {
        val binding = BillItemBinding.inflate(parent.layoutInflaterOf())
        return BillViewHolder(binding)
    }

    inner class BillViewHolder(val binding: BillItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener{
                // Read at click time so a recycled holder reports its current item; taps on an
                // empty row are ignored.
                val billItem = binding.billItem?:return@setOnClickListener
                onItemClick(billItem)
            }
        }

    }
}
