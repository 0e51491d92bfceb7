/*
 * Turns a suspend call into a request that runs once, with chained handlers for start, success,
 * error and cancel. Each setter passes the handler's current value to DateUtils.ensureAbsent
 * before storing the new one. invoke() fires onStart, can schedule a timeout that cancels the
 * request, schedules a delayed loading indicator and launches the call. The result or exception is
 * then delivered on the main dispatcher. Every ending path runs through finish(), which stops the
 * jobs, reports to the listener and drops all references.
 */
package pelvivio.net

import app.common.AppLogger
import app.ui.LoadStateListener
import app.ui.view.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RequestChain<Dto>(callAction: suspend () -> Dto, scope: CoroutineScope, callback: LoadStateListener?) :
  ResultHandler<Dto> {
  private var onFinish: ((Dto) -> Unit)? = null
  private var onStart: (() -> Unit)? = null
  private var onError: ((Throwable) -> Unit)? = null
  private var onCancel: (() -> Unit)? = null
  /**
   * Set only after the timeout and delay jobs are launched, so a second invoke() throws before it
   * schedules anything.
   */
  private var invoked = false
  var executorJob: Job? = null
    private set
  /**
   * When this is null, invoke() schedules no timeout job.
   */
  private var timeoutMillis: Long? = null
  private var timeoutJob: Job? = null
  private var delayJob: Job? = null
  private var callback: LoadStateListener? = callback
  private var callAction: (suspend () -> Dto)? = callAction
  private var scope: CoroutineScope? = scope

  override fun setTimeout(timeoutMillis: Long?): ResultHandler<Dto> {
    DateUtils.ensureAbsent(this.timeoutMillis, "timeout")
    this.timeoutMillis = timeoutMillis
    return this
  }

  override fun onCancel(onCancel: () -> Unit): ResultHandler<Dto> {
    DateUtils.ensureAbsent(this.onCancel, "onCancel")
    this.onCancel = onCancel
    return this
  }

  open fun cancel() {
    fireCancel()
  }

  /**
   * Still-active jobs are cancelled first, so a pending timeout or showLoading cannot fire after
   * the request has ended. Nulling the handlers afterwards means a later cancel() runs no handler
   * and reports nothing to the listener.
   */
  fun finish(e: Throwable? = null) {
    timeoutJob?.takeIf { it.isActive }?.cancel()
    executorJob?.takeIf { it.isActive }?.cancel()
    delayJob?.takeIf { it.isActive }?.cancel()
    // An error reports showError; a null error (success or cancel) reports hideLoading.
    e?.let {
      callback?.showError(it)
    } ?: callback?.hideLoading()

    executorJob = null
    timeoutJob = null
    delayJob = null
    onFinish = null
    onStart = null
    onError = null
    onCancel = null
    callAction = null
    scope = null
    callback = null
  }

  override operator fun invoke(): RequestChain<Dto> {
    if (invoked) {
      throw UnsupportedOperationException("can only invoke once")
    }
    notifyStart()
    // The timeout job calls cancel(), which fires onCancel and finish(), stopping the executor.
    timeoutMillis?.let { timeout ->
      timeoutJob = scope?.launch {
        delay(timeout)
        AppLogger.debug("api call canceled")
        cancel()
      }
    }
    // If the call ends within 200 ms, finish() cancels this job, so showLoading is never shown.
    delayJob = scope!!.launch {
      delay(200) // short delay before reporting the load start
      if (callback != null) {
        withContext(Dispatchers.Main) {
          callback?.showLoading()
        }
      }
    }
    invoked = true
    // An exception from complete(), such as one thrown by the onSuccess handler, also reaches
    // fail(). In that case onError runs after onFinish has already run.
    executorJob = scope!!.launch {
      val result = try {
        callAction!!.invoke()
      } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
          fail(e)
        }
        return@launch
      }
      try {
        withContext(Dispatchers.Main) {
          complete(result)
        }
      } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
          fail(e)
        }
      }
    }
    return this
  }

  /**
   * onCancel fires only on cancel or timeout, not after success or error.
   */
  open fun fireCancel() {
    onCancel?.invoke()
    finish()
  }

  open fun fail(t: Throwable) {
    onError?.invoke(t)
    finish(t)
  }

  open fun complete(o: Dto) {
    onFinish?.invoke(o)
    finish()
  }


  open fun notifyStart() {
    onStart?.invoke()
  }

  override fun onError(onError: (Throwable) -> Unit): RequestChain<Dto> {
    DateUtils.ensureAbsent(this.onError, "onError")
    this.onError = onError
    return this
  }

  override fun onSuccess(onFinish: (Dto) -> Unit): RequestChain<Dto> {
    DateUtils.ensureAbsent(this.onFinish, "onFinish")
    this.onFinish = onFinish
    return this
  }

  open fun setOnStart(onStart: () -> Unit): RequestChain<Dto> {
    DateUtils.ensureAbsent(this.onStart, "onStart")
    this.onStart = onStart
    return this
  }


}
