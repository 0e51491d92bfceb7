/*
 * Holds the user's filter preference in LiveData and keeps it in step with the server. queryFilter
 * fetches the filter, and updateFilter sends a new one along with the current user id. Each runs a
 * request chain in GlobalScope, reports loading through the given LoadStateListener, and on
 * success calls the optional onResult before updating the LiveData. One shared instance is exposed
 * through the companion object.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.ui.view.showToast
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import app.remote.api.UserApi
import pelvivio.net.createRequestChain
import app.ui.LoadStateListener
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.UserFilter
import com.taldalio.pelvivio.bean.createParameterMap
import com.taldalio.pelvivio.bean.getErrorMsg
import com.taldalio.pelvivio.bean.isValid
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterRepository {
    /**
     * Kept private and mutable, and exposed to observers only through the read-only
     * filterLiveData.
     */
    private val filterData = MutableLiveData<UserFilter>()

    val filterLiveData: LiveData<UserFilter>
        get() = filterData

    fun queryFilter(loadState: LoadStateListener?, onResult: ((UserFilter?) -> Unit)? = null): Job {
        return GlobalScope.launch {
            val chain = createRequestChain<BaseResponse<UserFilter>>({
                val service = Api.instance.createService(UserApi::class.java, "http://charging.example:18080")
                service.getUserPreference()
            }, loadState).onSuccess { result ->
                if (result.isValid()) {
                    // An invalid response clears both the callback result and the LiveData to
                    // null, so observers lose any filter they held before.
                    if (null != onResult) onResult(result.data)
                    filterData.value = result.data
                } else {
                    if (null != onResult) onResult(null)
                    filterData.value = null
                }
            }
            // onSuccess only registers the handler; the request runs when the chain is invoked
            // here.
            chain()
        }
    }

    fun updateFilter(loadState: LoadStateListener?,
                     filter: UserFilter,
                     onResult: ((UserFilter?) -> Unit)?): Job {
        return GlobalScope.launch {
            val userId = UserRepository.instance.getCurrentUserId()
            // With no current user the job ends quietly: no request is made, and neither onResult
            // nor the LiveData changes.
            if (null == userId) return@launch

            // The request body is the filter's own parameters plus "userId", serialized as JSON.
            val parameters = filter.createParameterMap().apply {
                put("userId", userId)
            }
            val parameterBody = JsonBodies.toJsonBody(parameters)
            val chain = createRequestChain<BaseResponse<*>>({
                val service = Api.instance.createService(UserApi::class.java, "http://charging.example:18080")
                service.addUserPreference(parameterBody)
            }, loadState).onSuccess { result ->
                if (result.isValid()) {
                    // The reply is typed BaseResponse<*>, so the filter passed in, not server
                    // data, is what gets published.
                    if (null != onResult) onResult(filter)
                    filterData.value = filter
                } else {
                    // On rejection a toast is shown only when a message exists, and onResult is
                    // never called.
                    val errorMsg = result.getErrorMsg()
                    if (errorMsg != null) {
                        errorMsg.showToast()
                    }
                }
            }
            chain()
        }
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FilterRepository()
        }

        val instance: FilterRepository by instanceLazy
    }
}
