/*
 * Two Dialog bases on the app's dialog theme, which a caller may replace, plus a helper that
 * returns the first child of a dialog's content frame.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.taldalio.pelvivio.R

/**
 * The base of the app's dialogs: centred, on the app's dialog theme.
 */
open class BaseDialog(ctx: Context, themeResId: Int = R.style.BaseDialogTheme) : Dialog(ctx, themeResId)

/**
 * A dialog that fills the screen.
 */
open class FullSizeDialog(ctx: Context, themeResId: Int = R.style.BaseDialogTheme) : Dialog(ctx, themeResId) {
    override fun onStart() {
        super.onStart()
        // Set in onStart, so the full size is applied each time the dialog is shown and the window
        // exists; a null window skips it.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}

/**
 * The root of the view the dialog's content was set to.
 */
fun Dialog.getDialogContentView(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
