/*
 * A generic RecyclerView adapter that holds a nullable item list and builds each row from a layout
 * resource, or from a plain black 24sp TextView when no resource is given. Binding and clicks go
 * to optional lambdas, or to subclass overrides of bindItem, createItemView and invokeItemClick.
 * Data comes only through setItems or setItemsAndRefresh, which replace the whole list and redraw
 * every row; until one is called the count is zero.
 */
package app.ui.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class ItemListAdapter<T>(
    ctx: Context,
    private val layoutRes: Int?,
    private val bindListener: ((item: T?, ndx: Int, view: View) -> Unit)?,
    private val clickListener: ((item: T?, ndx: Int) -> Unit)?,
) : RecyclerView.Adapter<ItemListAdapter<T>.ItemViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(ctx)
    protected open fun bindItem(item: T?, ndx: Int, view: View) =
        bindListener?.invoke(item, ndx, view) ?: Unit

    private var items: List<T>? = null

    // OVERRIDE FUNCTIONS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = createItemView(layoutRes, inflater, parent, viewType)
        return ItemViewHolder(itemView)
    }

    protected open fun createItemView(layoutRes: Int?, layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        return when (layoutRes) {
            null -> TextView(parent.context).apply {
                textSize = 24f
                setTextColor(Color.BLACK)
            }
            else -> inflater.inflate(layoutRes, parent, false)
        }
    }

    override fun getItemCount(): Int {
        return items?.size
            ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getOrNull yields null for a position outside the list, so binders must accept a null
        // item.
        val datum: T? = items?.getOrNull(position)
        bindItem(datum, position, holder.itemView)
    }

    // Click listener
    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        init {
            // The handler reads adapterPosition at click time rather than at bind time, so it
            // reflects moves made since binding. An unbound holder reports -1, and its item then
            // arrives as null.
            itemView.setOnClickListener { view -> handleClick(this@ItemListAdapter, this, view) }
        }
        private fun handleClick(adapter: ItemListAdapter<T>, holder: ItemViewHolder, view: View) =
            adapter.invokeItemClick(adapter.getItems()?.getOrNull(holder.adapterPosition), holder.adapterPosition)
    }

    open fun invokeItemClick(item: T?, ndx: Int) = clickListener?.invoke(item, ndx) ?: Unit

    // SETTERS

    fun setItems(data: List<T>) {
        setItemsAndRefresh(data)
    }
    fun setItemsAndRefresh(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    // GETTERS

    fun getItems() = items

}
