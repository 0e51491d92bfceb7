/*
 * Supplies a paging footer row that appears only after loading has stopped and the end of the list
 * is reached. Loading and error states show no row.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FooterSearchBinding

class LoadStateFooterAdapter(layoutInflater: LayoutInflater) : LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder>() {
    private val inflater: LayoutInflater

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = FooterSearchBinding.inflate(inflater, parent, false)
        return LoadStateViewHolder(binding)
    }

    /**
     * The footer layout is static, so nothing is bound for each state.
     */
    override fun onBindViewHolder(viewHolder: LoadStateViewHolder, loadState: LoadState) {

    }

    class LoadStateViewHolder(binding: FooterSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Stores the inflater that onCreateViewHolder uses.
     */
    init {
        this.inflater = layoutInflater
    }
}
