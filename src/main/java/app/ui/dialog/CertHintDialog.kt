/*
 * A dialog with two buttons: the start button runs the caller's callback, and the close button
 * dismisses the dialog.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import com.taldalio.pelvivio.R
import app.base.BaseDialog
import app.base.getDialogContentView
import app.databinding.UploadDialogBinding

class CertHintDialog(ctx: Context) : BaseDialog(ctx) {
    private var binding: UploadDialogBinding? = null

    /**
     * This is read when the start button is tapped, so it can be set after the dialog is created.
     * The tap does not dismiss the dialog.
     */
    var callback:(()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_cert_hint)

        binding = UploadDialogBinding.bind(getDialogContentView())

        binding?.startUpload?.setOnClickListener {
            callback?.invoke()
        }

        binding?.dialogClose?.setOnClickListener {
            dismiss()
        }
    }
}
