/*
 * Vibrates the device once for 200 milliseconds, using the one-shot effect API from Android O.
 */
package app.carbon.travel.route

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

fun Vibrator.vibrate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(200, 1))
    } else {
        vibrate(200)
    }
}
