/*
 * Runs as a started, unbound service that listens to the accelerometer and sends a local broadcast
 * with action shake when it detects a shake. onStartCommand registers the listener and onDestroy
 * unregisters it. The sensor manager and sensor are fetched lazily on first use. Readings are
 * wrapped as Point3F vectors so the angle between consecutive strong readings can be measured.
 */
package com.taldalio.pelvivio.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import app.common.AppLogger
import app.ui.view.sendLocalBroadcast
import app.ui.view.toDegrees
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeService : Service(), SensorEventListener {
    class Point3F(var x: Float, var y: Float, var z: Float) {
        constructor(event: SensorEvent) : this(
            event.values[0],
            event.values[1],
            event.values[2]
        )

        fun dot(a: Point3F): Float {
            return x * a.x + y * a.y + z * a.z
        }

        /**
         * Returns radians: the arccosine of the dot product divided by the product of both
         * lengths.
         */
        fun angleTo(to: Point3F): Float {
            return acos(dot(to) / (length() * to.length()))
        }

        fun length(): Float {
            return sqrt(x.pow(2) + y.pow(2) + z.pow(2))
        }

        override fun toString(): String {
            return "Point3F(x=$x, y=$y, z=$z,l=${length()})"
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private val sensorManagerLazy: Lazy<SensorManager> = lazy {
        getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    private val accelerometerLazy:Lazy<Sensor> = lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
    val sensorManager get() = sensorManagerLazy.value
    val accelerometer get() = accelerometerLazy.value

    /**
     * Holds the time of the first strong reading in the current window, not the time of the last
     * shake.
     */
    var lastShakeTime = 0L

    var shakeCount = 0

    /**
     * Holds the previous strong reading; null means the next strong reading starts a new window.
     */
    var lastPoint:Point3F? = null

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.verbose("on destroy shake service")
        sensorManager.unregisterListener(this)
    }

    // Two sharp direction changes of a strong acceleration within 700 ms count as a shake
    override fun onSensorChanged(event: SensorEvent?) {
        if(event == null)
            return
        val p = Point3F(event)
        // Gravity alone is about 9.8 in the accelerometer's m/s² units, so readings near rest stay
        // under 15 and are ignored.
        if(p.length() > 15){
            val last = lastPoint
            if(last == null){
                lastPoint = p
                lastShakeTime = System.currentTimeMillis()
                shakeCount = 0
            }else {
                if(toDegrees(last.angleTo(p)) > 100f){
                    shakeCount += 1
                }
                lastPoint = p
                val timeInterval=System.currentTimeMillis() - lastShakeTime
                // Example: the baseline comes at 0 ms, a reversal at 200 ms makes the count 1, and
                // another at 400 ms makes it 2; since 400 < 700, the broadcast fires and lastPoint
                // is cleared.
                if(shakeCount==2&&timeInterval<700){
                    sendLocalBroadcast(Intent("shake"))
                    lastPoint = null
                }else if(timeInterval > 700){
                    lastPoint = null
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        sensorManager.registerListener(this,accelerometer,SensorManager.SENSOR_DELAY_UI)
        AppLogger.verbose("on start shake service")
        return super.onStartCommand(intent, flags, startId)
    }
}
