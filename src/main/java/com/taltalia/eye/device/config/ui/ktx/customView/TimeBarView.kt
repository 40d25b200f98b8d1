package com.taltalia.eye.device.config.ui.ktx.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One day of a plan on the hour ruler's scale: grey for the day, filled for the periods that are
 * on.
 */
class TimeBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(230, 230, 230) }
    private val onPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(28, 144, 255) }

    /**
     * Periods as seconds of the day, start to end.
     */
    private var periods: List<Pair<Int, Int>> = emptyList()

    fun setPeriods(periods: List<Pair<Int, Int>>) {
        this.periods = periods
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        canvas.drawRect(left, top, right, bottom, backPaint)
        val scale = (right - left) / DAY_SECONDS
        for ((start, end) in periods) {
            canvas.drawRect(left + start * scale, top, left + end * scale, bottom, onPaint)
        }
    }

    companion object {
        const val DAY_SECONDS = 24 * 3600

        /**
         * "H:m:s" (or "H:m") as seconds of the day; "24:0:0" is the day's end.
         */
        fun secondsOf(time: String): Int {
            val parts = time.trim().split(":").map { it.toIntOrNull() ?: 0 }
            val seconds = parts.getOrElse(0) { 0 } * 3600 + parts.getOrElse(1) { 0 } * 60 + parts.getOrElse(2) { 0 }
            return seconds.coerceIn(0, DAY_SECONDS)
        }
    }
}
