/*
 * Runs requests on a main-thread coroutine scope and reports their progress through one load-state
 * LiveData that screens observe. request wraps a suspend call in a LoadStateCall that writes to
 * that LiveData. The require extension adds handlers that store the result, or null, in a target
 * LiveData and then runs the chain. onCleared cancels the scope's job and every job passed to
 * trackJob.
 */
package app.base

import pelvivio.net.RequestChain
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.LoadStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

open class BaseViewModel : ViewModel() {

    private val mutableLoadState = MutableLiveData<LoadState>()
    /**
     * With a SupervisorJob, a failing request does not cancel the other coroutines in the scope.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Holds jobs registered through trackJob so that onCleared can cancel them along with the
     * scope.
     */
    private val jobs = mutableListOf<Job>()

    override fun onCleared() {
        super.onCleared()
        job.cancel()
        jobs.forEach { it.cancel() }
    }

    val loadState: LiveData<LoadState>
        get() = mutableLoadState

    fun trackJob(action: () -> Job?) {
        // A null job is not recorded.
        action()?.also { this.jobs.add(it) }
    }

    fun <T> request(
        callAction: suspend () -> T,
        loadStateListener: LoadStateListener? = null,
        silentError: Boolean = false,
        silentServerError: Boolean = false,
        suppressState: Boolean = false,
        emptyCheck: ((T) -> Boolean)? = null
    ): RequestChain<T> {
        // The chain comes back unrun. As require shows, handlers are attached first and invoke
        // starts it.
        return LoadStateCall(callAction, scope, loadStateListener, mutableLoadState, silentError, silentServerError, emptyCheck, suppressState)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T, R> MutableLiveData<T>.require(
        callAction: suspend () -> R,
        loadStateListener: LoadStateListener? = null,
        silentError: Boolean = false,
        silentServerError: Boolean = false,
        emptyCheck: ((R) -> Boolean)? = null,
        timeoutMillis: Long? = null,
        suppressState: Boolean = false,
        // by default the result is stored unchanged
        transform: ((R) -> T)? = { it as T }
    ) {
        // Error and cancel both clear the target to null. Passing transform = null also stores
        // null on success, while a transform such as { it.data } stores just the payload.
        request(callAction, loadStateListener, silentError, silentServerError, suppressState, emptyCheck)
            .onSuccess { value = transform?.invoke(it) }
            .onError { value = null }
            .onCancel { value = null }
            .setTimeout(timeoutMillis)
            .invoke()
    }
}
