/*
 * Bottom-anchored dialog with confirm, cancel and title views. Confirm and cancel only invoke
 * their optional callbacks and leave the dialog open, so the caller must dismiss it. Tapping the
 * title dismisses without calling either callback.
 */
package app.dialog.action

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.base.BaseDialog
import app.databinding.DialogTakePhotoBinding

/**
 * 底部弹出的操作对话框
 */
class ActionDialog(ctx: Context) : BaseDialog(ctx) {

    lateinit var binding: DialogTakePhotoBinding

    var confirmCallback: (()->Unit)? = null

    var cancelCallback: (()->Unit)? = null

    private fun handleConfirm(v: View) {
        confirmCallback?.invoke()
    }

    private fun handleCancel(v: View) {
        cancelCallback?.invoke()
    }

    private fun handleDismiss(v: View) {
        dismiss()
    }

    private var cancelable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTakePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)

        // cancelable is never changed after being initialised to true, so the binding always
        // receives true here.
        binding.setLoading(cancelable)
        binding.confirmView.setOnClickListener(this::handleConfirm)
        binding.cancelView.setOnClickListener(this::handleCancel)
        binding.titleView.setOnClickListener(this::handleDismiss)
    }

}
