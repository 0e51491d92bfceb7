/*
 * Loading dialog whose text and icon follow a type code, with an optional timeout that runs
 * callback and then closes it. Each showLoading cancels the previous timeout job, and dismiss
 * cancels it too, so the dialog has at most one pending timer.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.databinding.DialogRotateCycleLoadingBinding
import com.taldalio.pelvivio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingDialog(ctx: Context) : Dialog(ctx, R.style.LoadingDialogTheme) {
    
    private lateinit var binding: DialogRotateCycleLoadingBinding
    private var job: Job? = null

    var callback : (()-> Unit)? = null

    /**
     * type：0 规划路径，1 室内地图，其他为定位
     */
    fun showLoading(type: Int, timeOut: Long = -1) {
        job?.cancel()
        // The first show runs onCreate, which creates the binding used below.
        show()
        binding.hintText.text = when (type) {
            0 -> "路径规划中..."
            1 -> "正在切换室内地图…"
            else -> "正在定位中..."
        }
        // Type 0 gets the route icon; every other type, including 1, gets the map icon.
        binding.loadingIcon.setImageResource(if (type == 0) R.mipmap.ic_loading_route else R.mipmap.ic_loading_map)

        // The default -1 means no timeout; for example, showLoading(1, 3000) runs callback and
        // closes the dialog after 3000 ms.
        if (timeOut != -1L) {
            job = GlobalScope.launch {
                delay(timeOut)
                // Launch without a dispatcher runs off the main thread, so the UI calls switch
                // back to Main.
                withContext(Dispatchers.Main) {
                    callback?.invoke()
                    super.dismiss()
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        job?.cancel()
        job = null
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRotateCycleLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
    }

    companion object
}
