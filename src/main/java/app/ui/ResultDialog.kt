/*
 * Payment result dialog that shows a success or failure icon and text. It can close itself after a
 * countdown and then call a listener.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import app.base.getDialogContentView
import app.databinding.ResultItemBinding
import com.taldalio.pelvivio.R

class ResultDialog(ctx: Context) : Dialog(ctx, R.style.LoadingDialogTheme) {
    private lateinit var binding: ResultItemBinding
    private var finishListener: OnFinishListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_result)
        binding = ResultItemBinding.bind(getDialogContentView())
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        setCancelable(false)
    }

    /**
     * Runs for 1500 ms with 1000 ms ticks that do nothing; when it finishes, it dismisses the
     * dialog and then notifies the listener.
     */
    private val countDownTimer = object : CountDownTimer(1500, 1000) {
        override fun onFinish() {
            dismiss()
            finishListener?.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }

    fun showResult(result: Boolean? = null, cancel: Boolean? = false, message: String? = null, showDelay: Boolean? = false, listener: OnFinishListener? = null) {
        // A null or true cancel skips showing; the default false shows the dialog.
        if (cancel == null || cancel) return
        super.show()

        // Only result == true counts as success; null and false both show failure.
        binding.iconView.setImageResource(if (result == true) R.mipmap.ic_pay_success else R.mipmap.ic_pay_fail)
        binding.resultView.text = if (result == true) "支付成功" else "支付失败"
        message?.also { binding.resultView.text = message }
        finishListener = listener

        // Without showDelay the dialog stays open, and the listener is stored but not called here.
        if (showDelay == true) {
            countDownTimer.start()
        }
    }
}
