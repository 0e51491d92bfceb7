/*
 * Callback interface with a single method that signals something has finished.
 */
package app.ui

interface OnFinishListener {
    fun onFinish()
}
