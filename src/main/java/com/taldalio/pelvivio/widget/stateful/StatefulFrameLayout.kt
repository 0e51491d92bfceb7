/*
 * Hosts a Presenter and relays between it, the page factory and the page events. setPageState
 * hands a state number to the presenter, which builds the page through the lambda given here, and
 * that lambda asks viewCreator. Events raised by a page return through onPageEvent to whatever
 * callback setStateCallback stored.
 */
package com.taldalio.pelvivio.widget.stateful

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import app.dialog.state.Presenter
import app.dialog.state.PresenterHost
import app.dialog.state.PresenterParams
import app.dialog.state.PresenterState

/**
 * A FrameLayout that lays a state page (16 none, 49 empty, 50 no search history, ...) over its
 * content through a [Presenter]. [viewCreator] is asked for the page first; the pages' events go
 * to the state callback.
 */
class StatefulFrameLayout(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs), PresenterHost {

    /**
     * Read each time the presenter asks for a page, so it may be set or swapped after the layout
     * is built. While it is null, the lambda yields null for every state.
     */
    var viewCreator: PresenterState? = null

    private var stateCallback: ((state: Int, data: Any?) -> Unit)? = null

    /**
     * Made on the first setPageState, not at construction. This layout is passed both inside the
     * params and as the host that receives page events.
     */
    private val presenter by lazy {
        Presenter(PresenterParams(this), this) { state, inflater, parent, host ->
            viewCreator?.createView(state, inflater, parent, host)
        }
    }

    /**
     * The first call here is what creates the presenter.
     */
    fun setPageState(state: Int) {
        presenter.showState(state)
    }

    fun setStateCallback(callback: (state: Int, data: Any?) -> Unit) {
        stateCallback = callback
    }

    /**
     * Reached through PresenterHost. An event that arrives before setStateCallback has been called
     * is dropped.
     */
    override fun onPageEvent(state: Int, data: Any?) {
        stateCallback?.invoke(state, data)
    }
}
