/*
 * Shows a paged list of the user's messages and opens each one in a web page, marking an unread
 * message as read once that page has loaded. The nested view model builds the paging flow, and
 * updateMessageList collects it into the adapter after cancelling any earlier collection. onResume
 * reloads the list and the unread count whenever the screen returns. An OK result from a launched
 * activity rebuilds the paging flow.
 */
package com.taldalio.pelvivio.view.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.ActivityMessageListBinding
import pelvivio.net.Api
import app.remote.api.UserApi
import pelvivio.net.JsonBodies
import app.repository.UserRepository
import app.ui.view.registerActivityResultIfOk
import app.view.message.MessageAdapter
import app.view.message.MessagePagingSource
import app.ui.LoadStateFooterAdapter
import com.taldalio.pelvivio.bean.AppMessage
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MessageListActivity : LoadStateActivity() {
    val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    lateinit var binding: ActivityMessageListBinding
    private val adapter by lazy {
        MessageAdapter {
            // Tapping an item opens its detail page with the item's id and type as parameters.
            TitledCommonWebActivity.start(
                this,
                "https://portal.example:18085/#/message-detail",
                "消息详情",
                mapOf("id" to it.id.toString(), "type" to it.type.toString()),
                object : TitledCommonWebActivity.ProgressListener {
                    override fun onPageDone() {
                        // Only a message with status 0 reaches readMessage, and only once its page
                        // has finished loading.
                        if (it.status == 0) {
                            viewModel.readMessage(it.id.toString())
                        }
                    }

                    override fun onProgress(progress: Int) {
                    }
                })
        }
    }

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private var updateJob: Job? = null

    private fun updateMessageList() {
        // Only one collector may feed the adapter, because two PagingData streams would overwrite
        // each other's submissions.
        updateJob?.cancel()
        updateJob = lifecycleScope.launch {
            // collectLatest cancels a running submitData when newer PagingData arrives. A null
            // flow collects nothing.
            viewModel.pagingDataFlow()?.collectLatest(adapter::submitData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("消息")

        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = adapter.withLoadStateFooter(
            LoadStateFooterAdapter(
                layoutInflater
            )
        )
        adapter.addLoadStateListener {
            // error view when nothing could be loaded, otherwise the content
            if (it.refresh is LoadState.Error && adapter.itemCount == 0) {
                showStatus(52)
            } else {
                showStatus(16)
            }
        }
        // Activity Result callbacks must be registered before the activity is started, so this
        // happens in onCreate.
        resultLauncher = registerActivityResultIfOk {
            updateMessageList()
        }
        updateMessageList()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after the first onCreate, so the first load is followed at once by a
        // refresh of the current paging source.
        adapter.refresh()
        viewModel.refreshUnreadCount()
    }

    class ViewModel : BaseViewModel() {
        var messagesFlow: Flow<PagingData<AppMessage>>? = null
        val selectedIds =
            MutableLiveData<List<Int>>()

        fun pagingDataFlow(): Flow<PagingData<AppMessage>>? {
            // Each call replaces messagesFlow with a new Pager of 20-item pages, so every rebuild
            // starts again from the first page.
            messagesFlow = Pager(PagingConfig(pageSize = 20)) {
                MessagePagingSource()
            }.flow
                .cachedIn(scope)
            return messagesFlow
        }

        fun readMessage(id: String) {
            trackJob {
                val body = JsonBodies.toJsonBody(mapOf("id" to id))
                request({ Api.instance.createService(UserApi::class.java, "https://portal.example:18080").updateMsgStatus(body) }, null).invoke()
                    .executorJob
            }
        }

        fun refreshUnreadCount() {
            trackJob {
                UserRepository.instance.updateUnReadMsg()
            }
        }

    }
}
