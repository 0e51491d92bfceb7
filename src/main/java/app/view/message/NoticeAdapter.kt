/*
 * Binds paged notices into inflated notice item views, diffed by the notice callback, and passes a
 * tapped row's message to onItemClick.
 */
package app.view.message

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NoticeItemBinding
import app.ui.view.layoutInflaterOf
import com.taldalio.pelvivio.bean.AppMessage

class NoticeAdapter(
  val onItemClick: (AppMessage) -> Unit
) : PagingDataAdapter<AppMessage, NoticeAdapter.ViewHolder>(
  NoticeDiff.ITEM_CALLBACK
) {

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // A placeholder position yields null from getItem.
    holder.binding.message = getItem(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = NoticeItemBinding.inflate(parent.layoutInflaterOf(), parent, false)
    return ViewHolder(binding).also {
      it.binding.root.setOnClickListener { v ->
        it.binding.message?.apply {
          this@NoticeAdapter.onItemClick(this)
        }
      }
    }
  }


  inner class ViewHolder(
    val binding: NoticeItemBinding
  ) : RecyclerView.ViewHolder(binding.root)
}
