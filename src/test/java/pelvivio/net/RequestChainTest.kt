package pelvivio.net

import android.os.Looper
import app.ui.LoadStateListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RequestChainTest {
    private val events = mutableListOf<String>()

    private val listener = object : LoadStateListener {
        override fun showLoading() { events += "loading" }
        override fun showError(t: Throwable) { events += "listener error ${t.message}" }
        override fun hideLoading() { events += "hidden" }
    }

    private fun <T> chain(call: suspend () -> T): ResultHandler<T> =
        CoroutineScope(Dispatchers.Main).createRequestChain(call, listener)
            .onSuccess { events += "success $it" }
            .onError { events += "error ${it.message}" }
            .onCancel { events += "cancel" }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun routesSuccessErrorAndCancelToTheirHandlers() {
        chain { 42 }.invoke()
        idle()
        assertEquals(listOf("success 42", "hidden"), events)

        events.clear()
        chain<Int> { throw IllegalStateException("down") }.invoke()
        idle()
        assertEquals(listOf("error down", "listener error down"), events)

        events.clear()
        val never = CompletableDeferred<Int>()
        chain { never.await() }.setTimeout(300).invoke()
        idle()
        assertEquals(listOf("loading", "cancel", "hidden"), events)
    }
}
