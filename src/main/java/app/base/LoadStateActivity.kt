/*
 * Links each BaseViewModel the activity obtains to its page controller. Every load-state change
 * toggles the loading indicator and selects a status page, and a retry page event reloads through
 * onRetry.
 */
package app.base

import androidx.lifecycle.ViewModel

open class LoadStateActivity : BasePresenterActivity() {

    override fun <T : ViewModel?> obtainViewModel(clz: Class<T>, key: String?): T {
        val viewModel = super.obtainViewModel(clz, key)
        if (viewModel is BaseViewModel) {
            // The observer is bound to this activity's lifecycle, so updates stop when it is
            // destroyed.
            viewModel.loadState.observe(this) { loadState ->
                updateLoadingState(loadState)
                updateEmptyState(loadState)
            }
        }
        return viewModel
    }

    open fun onRetry() {}

    override fun onPageEvent(what: Int, obj: Any?) {
        // retry event: reload and go back to the content page
        if (what == 16) {
            onRetry()
            showStatus(16)
        }
    }

    open fun updateLoadingState(loadState: LoadState?) {
        // Only LoadStart shows the loading indicator; every other state, including null, hides it.
        when (loadState) {
            LoadState.LoadStart -> pageController?.showLoading()
            else -> pageController?.hideLoading()
        }
    }

    open fun updateEmptyState(loadState: LoadState?) {
        // Only empty and network error get their own pages. LoadStart, LoadFinish, LoadFailed,
        // LoadServerError, LoadCanceled and null all fall through to the content page.
        when (loadState) {
            // empty page
            LoadState.LoadEmpty -> showStatus(49)
            // network error page
            LoadState.LoadNetError -> showStatus(32)
            // content page
            else -> showStatus(16)
        }
    }
}
