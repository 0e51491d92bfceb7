/*
 * Lets the notice list treat messages with equal ids as one item and redraw it only when == finds
 * the two versions differ.
 */
package app.view.message

import androidx.recyclerview.widget.DiffUtil
import com.taldalio.pelvivio.bean.AppMessage

object NoticeDiff {

  val ITEM_CALLBACK = NoticeItemCallback()

  class NoticeItemCallback : DiffUtil.ItemCallback<AppMessage>() {
    override fun areItemsTheSame(oldItem: AppMessage, newItem: AppMessage): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AppMessage, newItem: AppMessage): Boolean {
      return oldItem == newItem
    }

  }
}
