/*
 * Shows one line of navigation text in a dialog and hides it again when that same text has
 * finished playing. If the text contains the quoted cancel word, that word is coloured green and
 * made clickable; a tap sends a local broadcast. The binding is created only in onCreate, which
 * runs on the first show(), so methods that touch the text check it first. After suppress(),
 * show() does nothing for the rest of this instance's life.
 */
package app.navi.guidance

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.base.BaseDialog
import app.common.AppLogger
import app.databinding.ToastNaviBinding
import app.ui.view.sendLocalBroadcastAction
import app.ui.view.setHidden
import com.taldalio.pelvivio.R

class NaviToastDialog(ctx: Context) : BaseDialog(ctx, R.style.LoadingDialogTheme) {
    private lateinit var binding: ToastNaviBinding
    /**
     * Never reset to false, so one suppress() call keeps this dialog hidden for good.
     */
    private var suppressed = false
    fun dismissIfMatches(s1: String?) {
        // Before the first show() there is no binding and no displayed text to compare with.
        if (!::binding.isInitialized) return
        // Dismisses only if the finished text is still the one on screen, so a newer toast stays
        // up.
        if (s1 == binding.text.text.toString()) dismiss()
    }

    fun suppress() {
        suppressed = true
        dismiss()
    }

    fun getToastText(i: Int, isCarport: Boolean): String {
        return readToastText(context, i, isCarport)
    }

    fun showToast(text: String) {
        AppLogger.debug("show toast:$text")
        // Empty text neither shows the dialog nor changes its text.
        if (text.isEmpty()) {
            return
        }
        // show() comes first so onCreate has created the binding. When suppressed and never shown,
        // the next line returns; if it was shown earlier, the text is still updated on the hidden
        // dialog.
        show()
        if (!::binding.isInitialized) return
        binding.text.let {
            it.setHidden(false)
            it.text = if (text.contains("\"取消\"")) {
                SpannableString(text).also {
                    // Only the first occurrence is styled. The span length of 4 covers both quote
                    // marks and the two characters between them, so text that begins with the
                    // quoted word gets spans 0 to 4.
                    val start = it.indexOf("\"取消\"")
                    it.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            context.sendLocalBroadcastAction("naviToastCancel")
                        }
                    }, start, start + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    it.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF44CE5D")),
                        start,
                        start + 4,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } else {
                text
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToastNaviBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setCanceledOnTouchOutside(false)
        // A transparent highlight hides the pressed background of the span; the movement method is
        // what passes taps to the ClickableSpan.
        binding.text.highlightColor = Color.TRANSPARENT
        binding.text.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun show() {
        if (suppressed) return
        super.show()
    }

    companion object {
        /**
         * 读取播报文案
         */
        private fun readToastText(context: Context, i: Int, isCarport: Boolean): String {
            // Picks the parking-spot array or the charger array. An index outside that array
            // throws.
            val stringArray = context.resources.getStringArray(
                if (isCarport) R.array.navi_toast_parking_spot else R.array.navi_toast_charger
            )
            return stringArray[i]
        }
    }
}
