/*
 * Lets a coroutine scope create a RequestChain that launches its work in that scope.
 */
package pelvivio.net

import app.ui.LoadStateListener
import kotlinx.coroutines.CoroutineScope

fun <T> CoroutineScope.createRequestChain(
  callAction: suspend () -> T, callback: LoadStateListener?
): ResultHandler<T> {
  return RequestChain(callAction, this, callback)
}
