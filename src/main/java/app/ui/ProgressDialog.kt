/*
 * Non-cancelable dialog on a transparent window that shows download progress as a water-ball view
 * plus a text value. progressText may be set before the dialog is created and is bound in
 * onCreate. setProgress then updates the ball and the text together.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.base.BaseDialog
import app.base.getDialogContentView
import app.databinding.DownloadProcessDialogBinding
import com.taldalio.pelvivio.R

class ProgressDialog  (ctx: Context) : BaseDialog(ctx) {
    var progressText: String? = null
    lateinit var binding: DownloadProcessDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_download_process)
        // The layout is set by resource ID and then bound to the dialog's content view, rather
        // than inflated through the binding.
        binding = DownloadProcessDialogBinding.bind(getDialogContentView())
        binding.setText(progressText)
        setCancelable(false)
    }

    /**
     * binding is created in onCreate, so this needs the dialog to have been created first. For
     * example, 42 sets the ball to 42 and the text to "42".
     */
    fun setProgress(p: Int) {
        progressText = p.toString()
        binding.waterBall.setProgress(p)
        binding.setText(p.toString())
    }
}
