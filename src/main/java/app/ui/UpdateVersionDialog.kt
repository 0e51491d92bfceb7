/*
 * Shows an update prompt that cannot be canceled, with a scrollable message and a confirm button.
 * showMessage calls show() first, because binding is created in onCreate. It then passes
 * onlyShowConfirm to the layout's forceUpdate variable and keeps any earlier callback when
 * onConfirm is null.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import app.base.BaseDialog
import app.base.getDialogContentView
import app.common.AppLogger
import app.databinding.UpdateVersionDialogBinding
import app.ui.view.setHidden
import com.taldalio.pelvivio.R

class UpdateVersionDialog(ctx: Context) : BaseDialog(ctx) {
    lateinit var binding: UpdateVersionDialogBinding
        private set

    var confirmCallback: (() -> Unit)? = null
        private set

    fun showMessage(message: String?, onConfirm: (() -> Unit)?, onlyShowConfirm: Boolean?) {
        show()
        binding.titleText.text = message
        binding.titleText.setHidden(message.isNullOrEmpty())
        // The movement method lets a long message scroll inside the text view.
        binding.titleText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.forceUpdate = onlyShowConfirm
        AppLogger.debug("onlyShowConfirm = $onlyShowConfirm")
        confirmCallback = onConfirm ?: confirmCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_update_version)
        binding = UpdateVersionDialogBinding.bind(getDialogContentView())
        // Only messageText dismisses here; confirm runs the callback and leaves the dialog open.
        binding.messageText.setOnClickListener(::dismissOnClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        // Back presses and touches outside the dialog do not close it.
        setCancelable(false)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
    }
}
