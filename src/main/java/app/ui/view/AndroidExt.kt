/*
 * Kotlin extension helpers for Android views and components. They convert dp and sp to pixels,
 * read the real screen size, show toasts, register and send local broadcasts, and register
 * activity-result launchers. globalApplicationContext is the default context for the app-level
 * conversions and for String.showToast, so those calls need no Activity. A toast goes from
 * showToast to internalShowToast, which may inflate a custom layout, and then to createToast. When
 * the caller is not on the main thread, the toast is created and shown on the main thread.
 */
package app.ui.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldalio.pelvivio.app.TaldaLioApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Resolved once, on first access, from TaldaLioApp.instance(). The app instance must be available
 * before any helper that uses this default runs.
 */
val globalApplicationContext: Context by lazy { TaldaLioApp.instance().applicationContext }


fun Context.dpToPx(dp: Float): Float {
    // Scales by display density. For example, 16dp at density 2.0 gives 32px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,resources.displayMetrics)
}


fun appDpToPx(dp: Float): Float {
    return globalApplicationContext.dpToPx(dp)
}

fun Context.spToPx(sp: Float): Float {
    // Unlike dpToPx, this uses the scaled density, which includes the user's font-size setting.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,resources.displayMetrics)
}

/**
 * Uses getRealMetrics, so the size covers the full display, including system bars.
 */
fun Context.getRealScreenSize(): Point {
    val size = Point()
    val metrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From API 30 the context's own display is used; a context with no display, whose getter
        // throws, leaves the metrics at zero.
        (try { display } catch (e: UnsupportedOperationException) { null })?.getRealMetrics(metrics)
    } else {
        val w = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Before API 30, the window manager's default display is used instead of the context's own
        // display.
        w.defaultDisplay.getRealMetrics(metrics)
    }
    // If the metrics were never filled, the result stays 0 x 0.
    size.set(metrics.widthPixels,metrics.heightPixels)
    return size
}

fun appSpToPx(sp: Float): Float{
    return globalApplicationContext.spToPx(sp)
}

fun <T:Activity>Context.startActivityByClass(t:Class<T>){
    startActivity(Intent(this, t))
}


//获取颜色值
fun Fragment.getFragmentColor(@ColorRes id: Int): Int{
    return resources.getColor(id,context?.theme)
}


/**
 * 获得Activity尺寸
 */
fun getActivityDimensionPixelSize(activity: Activity, @DimenRes id:Int):Int{
    return activity.resources.getDimensionPixelSize(id)
}

/**
 * 获得Fragment尺寸
 */
fun Fragment.getFragmentDimensionPixelSize(@DimenRes id:Int):Int{
    return resources.getDimensionPixelSize(id)
}

/**
 * A custom view is built only when text, textViewId and resId are all non-null. In every other
 * case a plain text toast is used.
 */
private fun internalShowToast(k:Context, text:String?, textViewId:Int?, resId:Int?, duration:Int){
    val view=if(resId!=null&&textViewId!=null&&text!=null){
        val inflate = LayoutInflater.from(k).inflate(resId, null)
        val tv = inflate.findViewById<View>(textViewId)
        // If the id is missing from the layout, or is not a TextView, the inflated layout is still
        // shown, but without the text.
        if(tv!=null&&tv is TextView){
            tv.text=text
        }
        inflate
    }
    else{
        null
    }
    // A toast must be built and shown on the main looper. Off that thread, the work is posted
    // through GlobalScope on Dispatchers.Main, which is not tied to any screen lifecycle.
    if(Looper.myLooper()==Looper.getMainLooper()){
        createToast(k,view,duration,text).show()
    }
    else{
        GlobalScope.launch(Dispatchers.Main) {
            createToast(k,view,duration,text).show()
        }
    }
}

private fun createToast(ctx:Context,view: View?,duration:Int,msg: String?):Toast{
    // The offset applies only to the custom-view toast. For example, 100dp at density 3.0 is 300px
    // above the bottom edge. Plain text toasts keep the system's position.
    val offsetY = ctx.dpToPx(100f).toInt()
    val toast =
        if(view==null){
            Toast.makeText(ctx, msg, duration)
        }
        else{
            val toast = Toast(ctx)
            toast.setGravity(
                Gravity.BOTTOM, 0, offsetY
            )
            toast.duration = duration
            toast.view=view
            toast
        }
    return toast
}


/**
 * The application context is the default, so a call such as "Saved".showToast() works without an
 * Activity.
 */
fun String.showToast(ctx: Context = globalApplicationContext,textViewId:Int?=null, resId:Int?=null, duration:Int=Toast.LENGTH_SHORT){
    internalShowToast(ctx,this,textViewId,resId,duration)
}


fun Context.unregisterLocalReceiver(receiver:BroadcastReceiver){
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
}

fun Fragment.unregisterFragmentReceiver(receiver:BroadcastReceiver){
    // requireContext() throws if the fragment is not attached, so this call and its register
    // counterpart need an attached fragment.
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
}


fun Context.registerLocalReceiver(receiver:BroadcastReceiver,filter: IntentFilter){
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
}


fun Fragment.registerFragmentReceiver(receiver:BroadcastReceiver,filter: IntentFilter){
    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
}

fun ComponentActivity.registerStartActivityForResult(
    callback: (ActivityResult)->Unit
): ActivityResultLauncher<Intent> {
    // Activity-result launchers must be registered before the activity reaches STARTED, so call
    // this during setup, such as in onCreate.
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){ result->
        callback(result)
    }
}

fun ComponentActivity.registerActivityResultIfOk(
    callback: (ActivityResult)->Unit
): ActivityResultLauncher<Intent> {
    // Any result code other than RESULT_OK, including a cancel, is dropped, and the callback is
    // not called.
    return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){ result->
            if(result.resultCode== Activity.RESULT_OK){
                callback(result)
            }
        }
}




fun Fragment.registerFragmentResultIfOk(
    callback: (ActivityResult)->Unit
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){ result->
            if(result.resultCode== Activity.RESULT_OK){
                callback(result)
            }
        }
}


fun ViewGroup.layoutInflaterOf(): LayoutInflater {
    return LayoutInflater.from(context)
}


fun Context.sendLocalBroadcast(intent: Intent) {
    // LocalBroadcastManager delivers only to receivers registered through it in this process, such
    // as those added with registerLocalReceiver.
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun Context.sendLocalBroadcastAction(action:String){
    sendLocalBroadcast(Intent(action))
}
