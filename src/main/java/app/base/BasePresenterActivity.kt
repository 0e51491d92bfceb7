/*
 * Builds a Presenter lazily from three overridable hooks and forwards showStatus to it; the
 * activity itself is the PresenterHost and ignores page events by default.
 */
package app.base

import android.view.ViewGroup
import app.dialog.state.Presenter
import app.dialog.state.PresenterHost
import app.dialog.state.PresenterParams
import app.dialog.state.PresenterState

/**
 * A screen that shows state pages (empty, network error, ...) over its content through a
 * [Presenter].
 */
open class BasePresenterActivity : BaseActivity(), PresenterHost {

    /**
     * Built on first access with the hooks' values at that moment; when isPresenterEnabled is
     * false it stays null and showStatus does nothing.
     */
    val presenter: Presenter? by lazy {
        if (isPresenterEnabled()) Presenter(createPresenterParams(), this, createPresenterStub()) else null
    }

    open fun isPresenterEnabled(): Boolean = true

    /**
     * The container of the state pages: the whole content by default.
     */
    open fun createPresenterParams(): PresenterParams = PresenterParams(findViewById<ViewGroup>(android.R.id.content))

    /**
     * Custom state pages, asked before the built-in ones.
     */
    open fun createPresenterStub(): PresenterState? = null

    /**
     * Shows the state page, or the content for 16.
     */
    fun showStatus(state: Int) {
        presenter?.showState(state)
    }

    override fun onPageEvent(what: Int, obj: Any?) {}
}
