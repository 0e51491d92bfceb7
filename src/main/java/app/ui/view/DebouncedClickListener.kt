/*
 * Click listener that passes a click on to the wrapped lambda only when more than 300 ms have
 * passed since the last click it accepted.
 */
package app.ui.view

import android.view.View

class DebouncedClickListener(private val listener: (View?)->Unit): View.OnClickListener{
    private var lastClickTime:Long=0

    val intervalMillis=300

    override fun onClick(v: View?){
        val t = System.currentTimeMillis()
        // The lastClickTime == 0 check lets the very first click through.
        if ((t - lastClickTime) > intervalMillis||lastClickTime==0L) {
            listener(v)
        }
        // The timestamp moves only once the interval has passed, so blocked clicks do not extend
        // the window. For example, with the last accepted click at 1000, a click at 1200 is
        // ignored and a click at 1310 fires.
        if(t-lastClickTime>=intervalMillis){
            lastClickTime=t
        }
    }

}
