/*
 * Draws the trip over the map once drawRoute has converted both ends to pixels. drawRoute stores
 * the two points and invalidates; onDraw then draws the line and the two dots, with nothing drawn
 * until both points exist.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.ui.view.appDpToPx

import com.amap.api.maps.Projection
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.R

/**
 * Lies over the map and draws the finished trip as a line from its start to its end, with a dot
 * at each end.
 */
class MapCompleteView(ctx: Context, attrs: AttributeSet?) : View(ctx, attrs) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(ctx, R.color.main_blue)
        style = Paint.Style.STROKE
        strokeWidth = appDpToPx(4f)
        strokeCap = Paint.Cap.ROUND
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotRadius = appDpToPx(6f)
    /**
     * Null until drawRoute runs; onDraw returns early while either end is missing.
     */
    private var startPoint: Point? = null
    private var endPoint: Point? = null

    /**
     * The points are projected once, so the map must not move afterwards.
     */
    fun drawRoute(projection: Projection, start: LatLng, end: LatLng) {
        // Projection gives pixels within the map view, so the line matches only while this view
        // covers the map at the same position and size.
        startPoint = projection.toScreenLocation(start)
        endPoint = projection.toScreenLocation(end)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val start = startPoint ?: return
        val end = endPoint ?: return
        // The line goes first so the dots drawn after it sit on top of its ends.
        canvas.drawLine(start.x.toFloat(), start.y.toFloat(), end.x.toFloat(), end.y.toFloat(), linePaint)
        // One Paint serves both dots, so its colour is set again before each circle.
        dotPaint.color = Color.parseColor("#FF44CE5D")
        canvas.drawCircle(start.x.toFloat(), start.y.toFloat(), dotRadius, dotPaint)
        dotPaint.color = Color.parseColor("#FFFD8A48")
        canvas.drawCircle(end.x.toFloat(), end.y.toFloat(), dotRadius, dotPaint)
    }
}
