/*
 * Shows a two-button confirmation dialog with a title and an optional message. showConfirm calls
 * show() before touching binding, because binding is only created in onCreate during the first
 * show. The buttons call the stored callbacks, and a null callback argument keeps the one from an
 * earlier call.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import app.base.BaseDialog
import app.base.getDialogContentView
import app.databinding.DialogWithTitleBinding
import app.ui.view.setHidden
import com.taldalio.pelvivio.R

class ConfirmDialog2(ctx: Context) : BaseDialog(ctx) {
    lateinit var binding: DialogWithTitleBinding
        private set

    var cancelCallback: (() -> Unit)? = null
        private set

    var confirmCallback: (() -> Unit)? = null
        private set

    fun showConfirm(
        title: String,
        message: String? = null,
        cancel: String = "取消",
        confirm: String = "确定",
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        show()
        binding.title.text = title
        binding.subTitle.text = message
        binding.subTitle.setHidden(message.isNullOrEmpty())
        binding.cancel.text = cancel
        binding.confirm.text = confirm
        this.cancelCallback = onCancel ?: cancelCallback
        this.confirmCallback = onConfirm ?: confirmCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_confirm)
        binding = DialogWithTitleBinding.bind(getDialogContentView())
        binding.cancel.setOnClickListener(::onCancelClick)
        binding.confirm.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        // A set cancel callback runs instead of dismissing, because its Unit result is never null.
        // The dialog closes itself only when there is no callback.
        cancelCallback?.invoke() ?: dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Confirm never dismisses by itself; the callback has to do that.
        confirmCallback?.invoke()
    }
}
