/*
 * Holds the single DiffUtil comparator that WalletAdapter uses for WalletItem lists.
 */
package app.wallet

import androidx.recyclerview.widget.DiffUtil

import com.taldalio.pelvivio.bean.WalletItem

object WalletDiffCallback {
    class WalletItemComparator : DiffUtil.ItemCallback<WalletItem>() {
        /**
         * Both checks use equals, so an item with any changed field counts as a different item.
         * Its row is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(
            oldItem: WalletItem,
            newItem: WalletItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: WalletItem,
            newItem: WalletItem
        ): Boolean = oldItem == newItem
    }

    val DIFF_CALLBACK = WalletItemComparator()
}
