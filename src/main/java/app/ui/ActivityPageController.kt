/*
 * Loading dialog that implements LoadStateListener. show starts an endless animator that turns an
 * icon in 30-degree steps, and dismiss cancels and discards it. showError only dismisses the
 * dialog.
 */
package app.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.taldalio.pelvivio.R

class ActivityPageController(ctx: Context) : Dialog(ctx, R.style.LoadingDialogTheme), LoadStateListener {

    private var animator: ValueAnimator? = null

    /**
     * 每次转动的角度
     */
    private val rotateStep = 30

    /**
     * 整个动画的时长，单位毫秒
     */
    private val duration = 1200L

    private lateinit var icon: View

    private val updateListener: ValueAnimator.AnimatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            // The animator is created with ofInt, so the animated value is always an Int.
            val timerValue = it?.animatedValue as Int
            icon.rotation = (timerValue * rotateStep).toFloat()
        }
    }

    private fun createAnimator(): ValueAnimator {
        // 360 / 30 = 12, so the values run from 0 to 12 over 1200 ms. That gives one 30-degree
        // jump every 100 ms, and 12 maps to 360, the same position as 0.
        val total = 360 / rotateStep
        val valueAnimator = ValueAnimator.ofInt(0, total)
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.duration = duration
        valueAnimator.addUpdateListener(updateListener)
        valueAnimator.interpolator = LinearInterpolator()
        return valueAnimator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_default_loading)
        // FLAG_NOT_FOCUSABLE keeps the window from taking input focus.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        setCanceledOnTouchOutside(true)
        icon = findViewById(com.luck.picture.lib.R.id.icon)
    }

    override fun showLoading() {
        this.show()
    }

    override fun show() {
        // super.show() runs first so onCreate assigns icon before the animator can call
        // updateListener.
        super.show()
        if (animator == null) {
            animator = createAnimator()
        }
        // The isStarted check keeps a repeated show from restarting a running spin.
        if (animator?.isStarted != true) {
            animator?.start()
        }
    }

    override fun hideLoading() {
        this.dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        animator?.cancel()
        animator?.removeUpdateListener(updateListener)
        // Clearing the animator makes the next show build a fresh one.
        animator = null
    }

    override fun showError(t: Throwable) {
        this.dismiss()
    }
}
