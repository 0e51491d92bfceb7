/*
 * Each bound view gets its own instance holding the handler and a source id; onClick forwards both
 * with the clicked view.
 */
package app.generated.callback;

import android.view.View;

/**
 * The click listener that data bindings create for each bound click: it hands the click to its
 * binding together with the source id the binding gave it, so one binding method serves them all.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The id is fixed at construction, so one handler method can tell which view was clicked.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    /** Implemented by the binding that owns the listener. */
    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
