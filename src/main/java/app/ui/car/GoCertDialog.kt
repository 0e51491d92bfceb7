/*
 * Full-size dialog offering to start car certification; the start button passes the value given to
 * showValue to onConfirm, and every other button calls onCancel. showValue must set the value and
 * flag before show, because onCreate reads the flag to hide the confirm button.
 */
package app.ui.car

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.FullSizeDialog
import app.base.getDialogContentView
import app.databinding.CarCertDialogBinding
import app.ui.view.setHidden
import com.taldalio.pelvivio.R

class GoCertDialog(ctx: Context) : FullSizeDialog(ctx, R.style.GoCertDialog) {
    private lateinit var binding: CarCertDialogBinding
    var onConfirm: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    private var showRightButton = false
    /**
     * Empty until showValue runs.
     */
    private var value = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_go_cert)
        setCanceledOnTouchOutside(false)
        binding = CarCertDialogBinding.bind(getDialogContentView())
        binding.confirmButton.setHidden(!showRightButton)
        // Both callbacks are optional; a button pressed with no callback set does nothing, and
        // none of the handlers dismiss the dialog themselves.
        binding.cancelButton.setOnClickListener(this::onCloseClicked)
        binding.closeButton.setOnClickListener(this::onCancelClicked)
        binding.startButton.setOnClickListener(this::onConfirmClicked)
        binding.confirmButton.setOnClickListener(this::onSkipClicked)
    }

    private fun onCloseClicked(view: View) {
        onCancel?.invoke()
    }

    private fun onCancelClicked(view: View) {
        onCancel?.invoke()
    }

    private fun onConfirmClicked(view: View) {
        onConfirm?.invoke(value)
    }

    private fun onSkipClicked(view: View) {
        onCancel?.invoke()
    }

    fun showValue(value: String, showRightButton: Boolean) {
        this.value = value
        this.showRightButton = showRightButton
        show()
    }


}
