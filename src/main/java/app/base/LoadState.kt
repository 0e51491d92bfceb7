/*
 * Seven states a request moves through, from LoadStart to its outcome.
 */
package app.base

/**
 * The state of a screen's request, as BaseViewModel publishes it.
 */
enum class LoadState {
    LoadStart, LoadFinish, LoadEmpty, LoadNetError, LoadFailed, LoadServerError, LoadCanceled
}
