/*
 * A RequestChain that copies a request's progress into a shared load-state LiveData and shows
 * toasts for failures. Start posts LoadStart, cancel posts LoadCanceled, and a thrown error posts
 * the state from toLoadError. A BaseResponse result becomes LoadFinish, LoadEmpty or
 * LoadServerError; any other result is LoadFinish. With suppressState set, the listener is dropped
 * and setLoadState writes nothing, but fail still writes its state directly.
 */
package app.base

import pelvivio.net.RequestChain
import androidx.lifecycle.MutableLiveData
import app.ui.LoadStateListener
import app.ui.view.showToast
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.getErrorMsg
import com.taldalio.pelvivio.bean.isValid
import kotlinx.coroutines.CoroutineScope

open class LoadStateCall<T> internal constructor(
    callAction: suspend () -> T,
    scope: CoroutineScope,
    loadStateListener: LoadStateListener?,
    private val liveLoadState: MutableLiveData<LoadState>,
    private var silentError: Boolean,
    private var silentServerError: Boolean,
    private var emptyCheck: ((T) -> Boolean)?,
    private val suppressState: Boolean
) : RequestChain<T>(callAction, scope, if (suppressState) null else loadStateListener) {

    override fun fireCancel() {
        super.fireCancel()
        setLoadState(LoadState.LoadCanceled)
    }

    override fun fail(t: Throwable) {
        super.fail(t)
        val pair = t.toLoadError()
        // The toast is skipped under silentError, but the failure state is still posted.
        if (!silentError) pair.second.showToast()
        liveLoadState.value = pair.first
    }

    override fun complete(t: T) {
        super.complete(t)
        when (t) {
            is BaseResponse<*> -> {
                if (t.isValid()) {
                    // For a valid response with non-null data and no emptyCheck, the state is
                    // LoadFinish. Null data, or an emptyCheck that returns true, gives LoadEmpty.
                    if ((t.data != null) && (emptyCheck?.invoke(t) != true)) {
                        setLoadState(LoadState.LoadFinish)
                    } else {
                        setLoadState(LoadState.LoadEmpty)
                    }
                } else {
                    setLoadState(LoadState.LoadServerError)
                    if (!silentServerError) {
                        // A toast appears only when the response yields a non-null error message.
                        t.getErrorMsg()?.showToast()
                    }
                }
            }
            else -> setLoadState(LoadState.LoadFinish)
        }
    }

    override fun notifyStart() {
        super.notifyStart()
        setLoadState(LoadState.LoadStart)
    }

    /**
     * Every state except the one posted in fail goes through this check.
     */
    fun setLoadState(loadState: LoadState) {
        if (suppressState) return
        liveLoadState.value = loadState
    }
}
