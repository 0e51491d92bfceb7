/*
 * Draws a square view as a ball: a circular clip, a solid fill, and two sine-wave paths filled
 * from a moving water level down to the bottom edge. setProgress turns a 0–100 value into a target
 * y coordinate, or stores it while the view is unmeasured. onMeasure sizes the ball and waves from
 * the width and re-applies the progress. onDraw eases currentLevel toward targetLevel, scrolls
 * both waves through the shared wavePhase, and invalidates itself so it redraws every frame.
 */
package com.taldalio.pelvivio.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.graphics.withClip
import app.ui.view.clipOutsidePath
import app.ui.view.toRadians
import app.ui.ThemeColors
import kotlin.math.sin

class WaterBallWidget(ctx: Context, attrs: AttributeSet) : View(ctx, attrs) {

    private val lazyPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val center = PointF()

    private val clipPath = Path()

    /**
     * inner class to mock wave
     */
    inner class Wave(
        private var amplitude: Float,
        private var frequency: Float,
        private var phase: Float,
    ) {
        private val path = Path()

        // Samples segments + 1 points from x = 0 to segments * waveStep, which equals the view
        // width; for example, width 400 gives waveStep 8 and x = 0, 8, …, 400. The curve is then
        // closed through the bottom corners, so filling it paints everything below the wave. The
        // same Path object is reset and returned on each call.
        fun buildPath(): Path {
            path.reset()
            for (i in 0 .. segments) {
                val x = i * waveStep
                // Height swings by amplitude around currentLevel; wavePhase is shared, so both
                // waves scroll together, while phase and frequency make them differ.
                val y = amplitude * sin(toRadians((x + wavePhase) * frequency) + phase) + currentLevel
                if (i == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }

            path.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
            path.lineTo(0f, measuredHeight.toFloat())
            path.close()

            return path
        }

        fun setAmplitude(a: Float) {
            amplitude = a
        }

        fun setFrequency(b: Float) {
            frequency = b
        }
    }

    private val paint
        get() = lazyPaint

    /**
     * real size is 2 * radius / segments
     */
    private var segments = 50

    /**
     * width per segment
     */
    private var waveStep = 0f

    private val outerWave = Wave(1f, 1f, 0f)
    /**
     * Starts one radian out of step with the outer wave; onMeasure also gives it three quarters of
     * the outer frequency.
     */
    private val innerWave = Wave(1f, 1f, 1f)

    private var amplitude = 0f

    private var radius = 0f

    private var wavePhase = 0f
    /**
     * Both levels are y coordinates from the top, so a larger value means less water.
     */
    private var targetLevel = 0f
    private var currentLevel = 0f

    /**
     * Progress requested before measurement; 0 also means nothing is pending, and onMeasure then
     * falls back to progressValue.
     */
    private var pendingProgress = 0

    val progress: Int
        get() = progressValue

    private var progressValue = 0

    /**
     * True only during onMeasure's own setProgress call, which then jumps currentLevel straight to
     * the target instead of invalidating.
     */
    private var measuring = false

    private var outerWaveShader: LinearGradient? = null

    init {
        if (isInEditMode) {
            setProgress(50)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // The gradient is built once, from the size measured at the first draw.
        if (outerWaveShader == null) {
            outerWaveShader = LinearGradient(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                ThemeColors.cyanTint(),
                ThemeColors.greenColor(),
                Shader.TileMode.CLAMP
            )
        }
        canvas?.let { canvasTemp ->
            // 裁剪圆
            canvasTemp.withClip(clipPath) {

                paint.shader = null
                paint.color = ThemeColors.primaryColor()
                paint.style = Paint.Style.FILL
                canvasTemp.drawCircle(center.x, center.y, radius, paint)

                // Closes one fifth of the remaining gap per frame; for example, going from 400
                // toward 280 gives 376, then 356.8, easing to a stop.
                currentLevel += (targetLevel - currentLevel) / 5

                val outer = outerWave.buildPath()

                // 裁剪边界外的内波形
                canvasTemp.save()
                canvasTemp.clipOutsidePath(outer)
                paint.color = ThemeColors.translucentGreen()
                canvasTemp.drawPath(innerWave.buildPath(), paint)
                canvasTemp.restore()

                paint.color = ThemeColors.greenColor()
                paint.shader = outerWaveShader
                canvasTemp.drawPath(outer, paint)

                // Shifts the wave samples each frame, and invalidate inside onDraw keeps the
                // animation redrawing continuously.
                wavePhase += 10

                invalidate()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs once after the first layout, when measuredHeight is known, to apply a
                // progress stored by an earlier setProgress.
                if (pendingProgress != 0) {
                    setProgress(pendingProgress)
                }
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is forced to equal the width, so the ball has radius width / 2.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY))
        center.set(measuredWidth / 2f, measuredHeight / 2f)
        radius = width / 2f
        clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW)
        // With width 400: radius 200, waveStep 8, amplitude 20, outer frequency about 0.167 and
        // inner frequency 0.125.
        waveStep = radius * 2 / segments
        amplitude = radius / 10
        val amplitude = amplitude
        val frequency = radius / 1200

        outerWave.setAmplitude(amplitude)
        outerWave.setFrequency(frequency)

        innerWave.setAmplitude(amplitude)
        innerWave.setFrequency(3 * frequency / 4)

        // Aligns the target with the displayed level, so the setProgress call below compares
        // against what is on screen.
        targetLevel = currentLevel

        measuring = true
        setProgress( if (pendingProgress == 0) progressValue else pendingProgress)
        measuring = false
    }

    fun setProgress(p: Int) {
        if (p > 100 || p < 0) {
            throw IllegalArgumentException("must in [0,100]")
        }
        val l = measuredHeight * (1 - p / 100f)
        // A zero height means the view has not been measured yet, so the value is
        // stored and reapplied after layout.
        if (measuredHeight == 0) {
            pendingProgress = p
            return
        }
        pendingProgress = 0

        // Skips unchanged levels; 100 is exempt because its target is lowered by amplitude and
        // never equals l.
        if (l == targetLevel && p != 100) return
        progressValue = p

        // For example, height 400 and progress 30 give 280; progress 100 gives -amplitude, so the
        // lowest point of either wave sits at y = 0 and the ball is filled.
        targetLevel = measuredHeight * (1 - progressValue / 100f)
        if (progressValue == 100) {
            targetLevel -= amplitude
        }

        if (!measuring) {
            invalidate()
        } else {
            currentLevel = targetLevel
        }
    }
}
