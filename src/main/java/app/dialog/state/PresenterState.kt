/*
 * Supplies custom state views. Returning null makes Presenter use its own createStateView.
 */
package app.dialog.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun interface PresenterState {
    fun createView(state: Int, inflater: LayoutInflater, parent: ViewGroup?, presenterHost: PresenterHost?): View?
}
