/*
 * Lets a TextView's clickable spans and its parent's click handler work together: a release that
 * no span consumes becomes a click on the parent view group.
 */
package app.view.login

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

//解决span点击被onClickListener阻断
class FixedLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView?,
        buffer: Spannable?,
        event: MotionEvent?
    ): Boolean {
        var result = super.onTouchEvent(widget, buffer, event)

        //如果span没有被点击，就让父view等去处理
        if (!result && event?.action == MotionEvent.ACTION_UP) {
            (widget?.parent as? ViewGroup)?.apply {
                this.performClick()
            }
            // Returns true even when the parent is not a ViewGroup and nothing was clicked.
            return true
        }
        return result

    }

    companion object {
        /**
         * One shared, lazily built instance.
         */
        val instance: FixedLinkMovementMethod by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            FixedLinkMovementMethod()
        }
    }

}
