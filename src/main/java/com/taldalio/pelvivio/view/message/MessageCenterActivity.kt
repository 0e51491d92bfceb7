/*
 * Shows the unread-message state from UserRepository and links to the notice and message lists.
 * The LiveData is observed once in onCreate, while onResume asks the repository to reload it, so
 * the binding updates whenever the screen returns to the front.
 */
package com.taldalio.pelvivio.view.message

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.MessageCenterBinding
import app.repository.UserRepository
import app.ui.view.startActivityByClass
import com.taldalio.pelvivio.R

/**
 * The message center (activity_message_center): the latest notice and the unread messages with
 * their count, each row opening its list.
 */
class MessageCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<MessageCenterBinding>(this, R.layout.activity_message_center)
        setupToolbar("消息中心")
        // With the activity as owner, updates stop once it is destroyed.
        UserRepository.instance.unReadMsg.observe(this) { binding.unReadMsg = it }
        // emptyLayout is the notice row, listLayout the message row.
        binding.emptyLayout.setOnClickListener { startActivityByClass(NoticeListActivity::class.java) }
        binding.listLayout.setOnClickListener { startActivityByClass(MessageListActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate brings the count up to date after coming back
        // from either list.
        UserRepository.instance.updateUnReadMsg()
    }
}
