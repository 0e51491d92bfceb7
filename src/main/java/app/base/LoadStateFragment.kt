/*
 * Observes the load state of each BaseViewModel the fragment obtains and shows the page
 * controller's loading indicator only while the state is LoadStart. Unlike the activity base, it
 * never switches status pages.
 */
package app.base

import androidx.lifecycle.ViewModel

open class LoadStateFragment : BaseFragment() {

    override fun <T : ViewModel?> obtainViewModel(clz: Class<T>, key: String?): T {
        val viewModel = super.obtainViewModel(clz, key)
        if (viewModel is BaseViewModel) {
            viewModel.loadState.observe(this) { loadState -> updateLoadingView(loadState) }
        }
        return viewModel
    }

    open fun updateLoadingView(loadState: LoadState?) {
        when (loadState) {
            LoadState.LoadStart -> pageController?.showLoading()
            else -> pageController?.hideLoading()
        }
    }
}
