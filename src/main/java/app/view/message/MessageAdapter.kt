/*
 * Binds paged messages into inflated item views and passes the message behind a tapped row to
 * onItemClick.
 */
package app.view.message

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding
import app.ui.view.layoutInflaterOf
import com.taldalio.pelvivio.bean.AppMessage

class MessageAdapter(
  val onItemClick: (AppMessage) -> Unit
) : PagingDataAdapter<AppMessage, MessageAdapter.ViewHolder>(
  AppMessageDiff.ITEM_CALLBACK
) {

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // getItem returns null for a not-yet-loaded placeholder.
    holder.binding.message = getItem(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = MessageItemBinding.inflate(parent.layoutInflaterOf(), parent, false)
    return ViewHolder(binding).also {
      it.binding.root.setOnClickListener { v ->
        it.binding.message?.apply {
          this@MessageAdapter.onItemClick(this)
        }
      }
    }
  }


  inner class ViewHolder(
    val binding: MessageItemBinding
  ) : RecyclerView.ViewHolder(binding.root)
}
