/*
 * Receives page events from state views. The built-in refresh button sends 16 with null data.
 */
package app.dialog.state

interface PresenterHost {
    fun onPageEvent(state: Int, data: Any?)
}
