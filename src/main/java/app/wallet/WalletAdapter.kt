/*
 * Binds paged WalletItem values into data-bound rows and reports row taps through onItemClick.
 * WalletDiffCallback decides which rows changed.
 */
package app.wallet

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldalio.pelvivio.bean.WalletItem

import app.databinding.WalletItemBinding
import app.ui.view.layoutInflaterOf

class WalletAdapter(val onItemClick: (WalletItem) -> Unit) : PagingDataAdapter<WalletItem, WalletAdapter.WalletViewHolder>(
    WalletDiffCallback.DIFF_CALLBACK,
) {
    override fun onBindViewHolder(
        holder: WalletViewHolder,
        position: Int
    ) {
        // getItem returns null for a position that is not loaded yet, which leaves the row's item
        // empty.
        holder.binding.walletItem = getItem(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletViewHolder {
        val binding = WalletItemBinding.inflate(parent.layoutInflaterOf(), parent, false)
        return WalletViewHolder(binding)
    }

    inner class WalletViewHolder(

        val binding: WalletItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder and reads the bound item at tap time, so a
            // recycled holder reports its new item. A row with no item sends nothing.
            binding.root.setOnClickListener {
                binding.walletItem?.let { walletItem ->
                    onItemClick(walletItem)
                }
            }
        }
    }
}
