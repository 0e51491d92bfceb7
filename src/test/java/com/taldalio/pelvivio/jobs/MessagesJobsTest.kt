/*
 * Exercises push handling, push alias binding, message read marking and notice refresh through
 * AppDriver, from app launch to the screens. openMessageCenter reaches the center from the mine
 * tab, rows waits for list rows to attach, and push broadcasts a JPush-style intent to the app's
 * own package. Tests read started activities from the application's shadow. They call the WebView
 * client and the SwipeRefreshLayout listener directly, in place of real page loads and swipes.
 */
package com.taldalio.pelvivio.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import app.base.LoadState
import app.repository.UserRepository
import cn.jpush.android.api.JPushInterface
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.MainActivity
import com.taldalio.pelvivio.view.message.MessageCenterActivity
import com.taldalio.pelvivio.view.message.MessageListActivity
import com.taldalio.pelvivio.view.message.NoticeListActivity
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Messages, notices and push, from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {

    /** Opens the message center from the mine tab. */
    private fun AppDriver.openMessageCenter(): Activity {
        val main = launch()
        click(main, R.id.mine)
        click(main, R.id.layoutMessage)
        // Fails the test at once if the mine tab's message entry opens anything other than the
        // message center.
        return next(main)!!.also { assertTrue(it is MessageCenterActivity) }
    }

    private fun AppDriver.rows(list: RecyclerView, count: Int): List<RecyclerView.ViewHolder> {
        // Fails unless positions 0 up to count minus one all have view holders before idleUntil
        // gives up.
        assertTrue(idleUntil { (0 until count).all { list.findViewHolderForAdapterPosition(it) != null } })
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!! }
    }

    private fun TextView.str() = text.toString()

    private fun AppDriver.push(action: String, extra: String? = null) {
        // The action is prefixed with the JPush intent namespace, and setPackage limits delivery
        // to this app's receivers. The extra is added only when it is non-null.
        app.sendBroadcast(Intent("cn.jpush.android.intent.$action").setPackage(app.packageName).apply {
            extra?.let { putExtra("cn.jpush.android.EXTRA", it) }
        })
        // The 300 ms idle lets the receiver handle the broadcast before callers check its effect.
        idle(300)
    }

    @Test
    fun openedPushOpensItsMessageAndAPushWithoutTheExtraOpensNothing() = AppDriver().use { app ->
        app.signIn()
        app.launch()
        // Drains every activity started during launch, so the following checks see only activities
        // started by the push.
        while (shadowOf(app.app).nextStartedActivity != null) Unit
        app.push("NOTIFICATION_OPENED")
        // An opened notification without the extra must start nothing.
        assertNull(shadowOf(app.app).nextStartedActivity)

        app.push("NOTIFICATION_OPENED", """{"id":"7","type":"2"}""")
        val intent = shadowOf(app.app).nextStartedActivity
        // Activities started outside an activity context need FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val page = app.start(intent) as TitledCommonWebActivity
        assertEquals("消息详情", page.findViewById<TextView>(R.id.title).str())
        val url = shadowOf(page.binding.webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://push.example:18085/#/message-detail?"))
        // The message id and type from the push extra must reach the page's query.
        assertTrue(url, url.contains("id=7") && url.contains("type=2"))
    }

    @Test
    fun signedInUserIsBoundToThePushAlias() = AppDriver().use { app ->
        app.signIn()
        app.launch() as MainActivity
        // The user loads asynchronously, and the alias is compared only after it has arrived.
        assertTrue(app.idleUntil { UserRepository.instance.user.value != null })
        // The push alias must equal the user's id as a string.
        assertEquals(UserRepository.instance.user.value!!.id.toString(), JPushInterface.getAlias())
        // The push service answers the alias operation through the receiver the manifest registers.
        val answer = Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.app.packageName)
        // Exactly one receiver in the package must answer RECEIVE_MESSAGE.
        assertEquals(listOf("com.taldalio.pelvivio.service.JPushReceiver"),
            app.app.packageManager.queryBroadcastReceivers(answer, 0).map { it.activityInfo.name })
    }

    @Test
    fun messageIsMarkedReadOnceItsPageLoadsAndOnlyWhenUnread() = AppDriver().use { app ->
        app.signIn()
        val center = app.openMessageCenter()
        // Waits for the center to finish loading before the message entry is clicked.
        assertTrue(app.idleUntil { center.findViewById<TextView>(R.id.tv1).str() == "我的消息" })
        app.click(center, R.id.layoutMessage)
        val list = app.next(center) as MessageListActivity
        val rv = list.findViewById<RecyclerView>(R.id.rvMessageList)
        val first = app.rows(rv, 2)[0]
        assertEquals("充电完成", first.itemView.findViewById<TextView>(R.id.messageItemTitle).str())

        var requests = 0
        // Counts every loadState change, including the current value delivered on registration.
        // Only the difference taken later matters.
        list.viewModel.loadState.observeForever { requests++ }
        first.itemView.performClick()
        val page = app.next(list) as TitledCommonWebActivity
        assertTrue(shadowOf(page.binding.webView).lastLoadedUrl.startsWith("https://portal.example:18085/#/message-detail?"))
        // Calling onPageFinished directly stands in for the page finishing its load, which is what
        // starts the mark-read request.
        page.webViewClient.onPageFinished(page.binding.webView, "")
        assertTrue(app.idleUntil { list.viewModel.loadState.value == LoadState.LoadFinish })
        page.finish()

        // Back on the list: it reloads, the message shows read, the unread count drops by one.
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnPause(list); callActivityOnResume(list) }
        assertTrue(app.idleUntil { UserRepository.instance.unReadMsg.value?.unReadMsgCount == 3 })
        assertTrue(app.idleUntil { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.messageItemDot)?.visibility == View.GONE })
        val sent = requests
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        (app.next(list) as TitledCommonWebActivity).apply { webViewClient.onPageFinished(binding.webView, "") }
        app.idle()
        // Reopening a message that is already read must not change loadState, so the count stays
        // the same.
        assertEquals(sent, requests)
    }

    @Test
    fun noticesListAndPullToRefresh() = AppDriver().use { app ->
        app.signIn()
        val center = app.openMessageCenter()
        app.click(center, R.id.layoutNotice)
        val notices = app.next(center) as NoticeListActivity
        val rv = notices.findViewById<RecyclerView>(R.id.rvNoticeList)
        // The first notice's time must begin with the first seeded notice's date.
        assertTrue(app.rows(rv, 2)[0].itemView.findViewById<TextView>(R.id.noticeItemTime).str().startsWith("2025-01-20"))

        // Posts a new notice on the server, which the refresh should fetch.
        app.server.postMessage(null, 1, "停车场施工", "B2层本周施工，请绕行。")
        val refresh = notices.findViewById<SwipeRefreshLayout>(R.id.refresh)
        // The private listener is called directly to trigger a refresh without a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The new notice comes in above the one shown first.
        assertTrue(app.idleUntil {
            // Scrolling inside each check keeps position 0 laid out, so its holder can be found.
            rv.scrollToPosition(0)
            val top = rv.findViewHolderForAdapterPosition(0)?.itemView as? ViewGroup
            top != null && (0 until top.childCount).any { (top.getChildAt(it) as? TextView)?.str() == "B2层本周施工，请绕行。" }
        })
        // The refresh indicator must be cleared once loading ends.
        assertEquals(false, refresh.isRefreshing)
    }
}
