/*
 * Confirm dialog with a cancel button that dismisses it and a confirm button that runs the stored
 * action; showConfirm shows it, then fills in the subtitle and button labels.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import app.base.BaseDialog
import app.base.getDialogContentView
import app.databinding.DialogBinding
import app.ui.view.setHidden
import com.taldalio.pelvivio.R

class ConfirmDialog(ctx: Context) : BaseDialog(ctx) {

    //确定事件处理
    private var confirmAction: (() -> Unit)? = null

    private lateinit var binding: DialogBinding

    fun showConfirm(
        title: String?,
        cancel: String,
        confirm: String,
        action: (() -> Unit)?
    ) {
        // Show comes first because the first show runs onCreate, which creates the binding used
        // below.
        super.show()
        binding.subTitle.text = title
        // TextUtils.isEmpty is true for null or empty, so a missing title sets the subtitle's
        // hidden flag.
        binding.subTitle.setHidden(TextUtils.isEmpty(title))
        binding.cancel.text = cancel
        binding.confirm.text = confirm
        // A null action keeps the earlier one; confirm does not dismiss the dialog by itself.
        confirmAction = action ?: confirmAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_confirm)
        binding = DialogBinding.bind(getDialogContentView())
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener { confirmAction?.invoke() }
    }
}
