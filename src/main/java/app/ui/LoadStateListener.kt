/*
 * Loading-state contract. ActivityPageController handles showError the same way as hideLoading.
 */
package app.ui

interface LoadStateListener {
    fun showLoading()
    fun showError(t: Throwable)
    fun hideLoading()
}
