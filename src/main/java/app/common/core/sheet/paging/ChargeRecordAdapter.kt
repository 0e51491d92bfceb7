/*
 * Shows paged ParkChargeRecordItem values in data-bound rows: each holder sets its click listener
 * once, and onBindViewHolder only swaps the bound item. A click reads the item back from the
 * binding, so it reports what the row currently shows.
 */
package app.common.core.sheet.paging

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.taldalio.pelvivio.bean.ParkChargeRecordItem

import app.databinding.ParkChargeRecordItemBinding
import app.ui.view.layoutInflaterOf

/**
 * The parking and charging records, one ParkChargeRecordItemBinding row each.
 */
class ChargeRecordAdapter(val onItemClick: (ParkChargeRecordItem) -> Unit) : PagingDataAdapter<ParkChargeRecordItem, ChargeRecordAdapter.RecordViewHolder>(
    DIFF_CALLBACK,
) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParkChargeRecordItem>() {
            // Both checks use equals, so any change to a record counts as a different item and its
            // row is replaced rather than updated in place.
            override fun areItemsTheSame(oldItem: ParkChargeRecordItem, newItem: ParkChargeRecordItem): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: ParkChargeRecordItem, newItem: ParkChargeRecordItem): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // getItem gives null for a placeholder, which is bound as it is.
        holder.binding.setItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = ParkChargeRecordItemBinding.inflate(parent.layoutInflaterOf(), parent, false)
        return RecordViewHolder(binding)
    }

    inner class RecordViewHolder(val binding: ParkChargeRecordItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A row with no item bound, such as a placeholder, ignores clicks.
                binding.mItem?.let { item ->
                    onItemClick(item)
                }
            }
        }
    }
}
