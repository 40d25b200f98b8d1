/*
 * Draws one Persian month as a seven-column grid that runs right to left, and turns touches into
 * day selection and month changes. monthStartJdn, the Julian day number of the shown month's first
 * day, drives everything. monthLength, column and dayAt derive the layout from it, and onDraw and
 * dayAt share the same eight-row grid. Taps and flings arrive through the GestureDetector and end
 * in setSelectedDay or showMonth, which queue a redraw and fire onDayClicked or onMonthSelected.
 */
package com.taltalia.eye.publico.widget.persiancalendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.taltalia.eye.publico.widget.persiancalendar.utils.calendarTextScale
import com.taltalia.eye.publico.widget.persiancalendar.utils.persianMonthNames
import com.taltalia.eye.publico.widget.persiancalendar.utils.persianWeekDayInitials
import io.github.persiancalendar.calendar.PersianDate
import kotlin.math.abs

/**
 * Month view of the Persian calendar: a title row, the weekday row (Saturday first) and the days
 * of one month. Days in [setMonthEventSet] are marked; a tap selects a day and reports its Julian
 * day number, a sideways fling or the scroll calls move between months. Days are Julian day
 * numbers throughout.
 */
class CalendarPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the chosen day's Julian day number after the selection is stored and a redraw is
     * queued.
     */
    var onDayClicked: (Long) -> Unit = {}
    /**
     * Fires after the shown month has changed, so getSelectedMonth already returns the new month.
     */
    var onMonthSelected: () -> Unit = {}

    /**
     * Today minus (day of month - 1): on the 12th this is today - 11, the month's first day.
     */
    private var monthStartJdn: Long = todayJdn().let { it - PersianDate(it).dayOfMonth + 1 }
    /**
     * -1 means no day is highlighted.
     */
    private var selectedJdn: Long = -1
    private var eventDays: Set<Long> = emptySet()

    /**
     * Centred alignment lets each drawText x below be a cell's centre.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1E88E5.toInt() }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down keeps the detector following the gesture, so later taps and
        // flings are recognised.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Taps on the title or weekday rows or on empty cells give null and fall through
            // unhandled.
            val jdn = dayAt(e.x, e.y) ?: return false
            setSelectedDay(jdn, true, false, false, true)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Mostly vertical flings are ignored.
            if (abs(velocityX) < abs(velocityY)) return false
            // Persian pages read right to left: a fling to the right shows the next month.
            if (velocityX > 0) scrollToNextMonth(true) else scrollToPreMonth(true)
            return true
        }
    })

    private fun todayJdn(): Long {
        val now = java.util.Calendar.getInstance()
        // Adds the zone and daylight offsets to UTC millis, so day boundaries fall at local
        // midnight.
        val local = now.timeInMillis + now.get(java.util.Calendar.ZONE_OFFSET) + now.get(java.util.Calendar.DST_OFFSET)
        // Whole local days since the Unix epoch plus 2440588, the epoch's Julian day number; a
        // local time of 0 ms gives 2440588.
        return local / DAY_MS + 2440588L
    }

    private fun monthLength(firstJdn: Long): Int {
        val month = PersianDate(firstJdn).month
        var length = 29
        // firstJdn must be a month's first day. Months run 29 to 31 days, so the count starts at
        // 29 and grows while the next day keeps the month: for a 30-day month, +29 matches and +30
        // does not, giving 30.
        while (length < 31 && PersianDate(firstJdn + length).month == month) length++
        return length
    }

    /**
     * The first day of the month on show.
     */
    fun getSelectedMonth(): PersianDate = PersianDate(monthStartJdn)

    fun setMonthEventSet(days: HashSet<Long>) {
        // Copied, so later changes to the caller's set don't alter the marks.
        eventDays = HashSet(days)
        invalidate()
    }

    fun scrollToNextMonth(smoothScroll: Boolean) {
        showMonth(monthStartJdn + monthLength(monthStartJdn))
    }

    fun scrollToPreMonth(smoothScroll: Boolean) {
        // The day before this month's first is the last day of the previous month; stepping back
        // its day-of-month minus one reaches that month's first.
        val lastOfPrevious = monthStartJdn - 1
        showMonth(lastOfPrevious - PersianDate(lastOfPrevious).dayOfMonth + 1)
    }

    private fun showMonth(firstJdn: Long) {
        // Re-showing the same month does nothing, so onMonthSelected fires only on a real change.
        if (firstJdn == monthStartJdn) return
        monthStartJdn = firstJdn
        invalidate()
        onMonthSelected()
    }

    /**
     * Selects a day. monthChange turns the view to the day's month, which reports the month
     * change; notify reports the day through onDayClicked.
     */
    fun setSelectedDay(jdn: Long, highlight: Boolean, monthChange: Boolean, smoothScroll: Boolean, notify: Boolean) {
        selectedJdn = if (highlight) jdn else -1
        if (monthChange) {
            // Runs before onDayClicked, so listeners hear of the month change before the day.
            showMonth(jdn - PersianDate(jdn).dayOfMonth + 1)
        }
        invalidate()
        if (notify) onDayClicked(jdn)
    }

    private fun cellWidth() = width / 7f
    /**
     * Eight rows: title, weekday initials, then six week rows, enough for a 31-day month starting
     * in the last column.
     */
    private fun cellHeight() = height / 8f

    /**
     * Saturday is column 0. JDN mod 7 is 0 on Mondays, so Saturday's 5 plus 2 wraps to 0; JDN
     * 2460000 gives 4 + 2 = 6, the Friday column.
     */
    private fun column(jdn: Long) = ((jdn + 2) % 7).toInt()

    private fun dayAt(x: Float, y: Float): Long? {
        val row = (y / cellHeight()).toInt() - 2
        if (row < 0) return null
        // Columns run right to left.
        val col = 6 - (x / cellWidth()).toInt().coerceIn(0, 6)
        // With the month starting in column 3, a tap on the leftmost cell of the first day row
        // gives col 6 and index 3, the fourth day.
        val index = row * 7 + col - column(monthStartJdn)
        return if (index in 0 until monthLength(monthStartJdn)) monthStartJdn + index else null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            (w * 8 / 7 * 0.75f).toInt()
        }
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cw = cellWidth()
        val ch = cellHeight()
        textPaint.textSize = 14 * calendarTextScale
        // ascent is negative, so this offset centres the text vertically within a cell.
        val baseline = ch / 2 - (textPaint.ascent() + textPaint.descent()) / 2
        val month = getSelectedMonth()
        textPaint.color = Color.BLACK
        textPaint.isFakeBoldText = true
        canvas.drawText("${persianMonthNames[month.month - 1]} ${month.year}", width / 2f, baseline, textPaint)
        textPaint.isFakeBoldText = false
        textPaint.color = Color.GRAY
        for (i in 0 until 7) {
            canvas.drawText(persianWeekDayInitials[i], width - cw * i - cw / 2, ch + baseline, textPaint)
        }
        val startCol = column(monthStartJdn)
        for (d in 0 until monthLength(monthStartJdn)) {
            val jdn = monthStartJdn + d
            val cell = startCol + d
            val cx = width - cw * (cell % 7) - cw / 2
            // With startCol 3, day index 10 lands in cell 13: column 6, third grid row, so top =
            // ch * 3.
            val top = ch * (2 + cell / 7)
            if (jdn == selectedJdn) {
                // Both marks share one paint, so alpha is set before each: a faint disc for the
                // selection, and a solid dot near the cell bottom for an event day.
                markPaint.alpha = 60
                canvas.drawCircle(cx, top + ch / 2, minOf(cw, ch) / 2.2f, markPaint)
            }
            if (jdn in eventDays) {
                markPaint.alpha = 255
                canvas.drawCircle(cx, top + ch * 0.85f, ch / 14, markPaint)
            }
            textPaint.color = if (jdn == selectedJdn) 0xFF1E88E5.toInt() else Color.DKGRAY
            canvas.drawText((d + 1).toString(), cx, top + baseline, textPaint)
        }
    }

    private companion object {
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
