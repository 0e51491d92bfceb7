/*
 * Float helpers for angle conversion between degrees and radians, and for 2D vector math on
 * PointF: normalization, addition and scaling. Each operation returns a new PointF.
 */
package app.ui.view

import android.graphics.PointF
import kotlin.math.abs

fun toRadians(degrees:Float): Float {
    return Math.toRadians(degrees.toDouble()).toFloat()
}

fun toDegrees(radians:Float): Float {
    return Math.toDegrees(radians.toDouble()).toFloat()
}



fun PointF.normalize(): PointF {
    // Divides by the sum of the absolute components rather than the Euclidean length. For example,
    // (3,-1) becomes (0.75,-0.25). A zero vector gives 0/0, so both components come out NaN.
    val divisor=abs(x)+abs(y)
    return PointF(x/divisor,y/divisor)
}


// 向量加法
operator fun PointF.plus(p: PointF): PointF =
    PointF(this.x + p.x, this.y + p.y)

// 向量数乘
operator fun PointF.times(s: Float): PointF =
    PointF(this.x * s, this.y * s)
