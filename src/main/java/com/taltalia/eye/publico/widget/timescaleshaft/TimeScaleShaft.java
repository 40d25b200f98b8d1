/*
 * Draws a horizontally scrolling time ruler whose fixed centre line marks the selected time, with
 * tick labels, coloured recording regions and, in zone mode, a draggable selection box. The
 * selected time is held as mHour plus mOffset, the pixel distance from that hour's tick to the
 * centre. Touches and flings change only mOffset, and updateOffsetAndValue carries whole hours
 * into mHour. Each onDraw derives minute and second from these, writes them into the shared static
 * mCalendar and formats timeStr. When a gesture ends, notifyChangeOver parses timeStr back and
 * reports it through OnValueChangeListener, so that report depends on a draw having run after the
 * last offset change. Pinches step the ticks per hour between 1, 2 and 12 through
 * Constants.SCALE_NUM, and zone mode fixes it at 12.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Scroller;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One hour spans getScaleNum() * scaleUnitWidth pixels. If dp2px turns 48dp into 144px, an hour at
 * 2 ticks per hour is 288px wide.
 */
public class TimeScaleShaft extends View {
    //刻度尺每格的距离
    private float scaleUnitWidth;
    //记录最后偏移的距离
    private float mOffset;
    //记录上次X坐标
    private float mLastX;
    //每个时间刻度画笔
    private Paint mScaleLinePaint;
    //中间时间刻度画笔
    private Paint mCurrentScaleLinePaint;

    //居中的字体先关Paint
    private TextPaint mCurrentTimeTextPaint;

    //刻度尺View宽度
    private float mWidth;
    //刻度尺View高度
    private float mHeight;

    //时间变化监听
    private OnValueChangeListener mListener;

    //当前时间
    private int mHour;
    /**
     * mMinute and mSecond are set from a calendar only in initCurrentTime. Every draw recomputes
     * them from mOffset in calculateCurrentMinAndSecond.
     */
    private int mMinute;
    private int mSecond;

    //用于计算滑动速度
    private VelocityTracker mVelocityTracker;
    //当达到最小速度时触发惯性滑动
    private int mMinVelocity;
    //实现惯性滑动
    private Scroller mScroller;

    //外层容器的 scaleview
    private TimeScaleShaft scaleView;

    //是否按在中间时间文字上
    private boolean isTouchTime;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" text of the centred time, rebuilt on each draw. notifyChangeOver
     * parses it with the same pattern, so the two patterns must stay identical.
     */
    private String timeStr;
    /**
     * Hit area of the centred time text. It is null until the first draw, and isInTimeRect returns
     * false while it is null.
     */
    private Rect timeRect;
    /**
     * Scratch width shared by tick labels and the centre text; it holds whatever was measured
     * last.
     */
    private float textWidth = 0f;
    private View.OnClickListener onTimeClickListener;

    //是否为图片模式
    public boolean isPicMode = false;

    /**
     * Zone mode draws the selection box, makes its handles and the time text touchable, and makes
     * getScaleNum return 12.
     */
    private boolean isZoneSelect = false;
    private float zoneStartPx;//录像片段页开始位置
    private float zoneLastX;//记录上次touch的位置
    private float zoneEndPx;//录像片段页结束位置
    /**
     * maxZonePx and minZonePx are the outer limits for the handles, and minZonePeriodPx is the
     * smallest allowed box width; setZoneSelectMode sets all three.
     */
    private float maxZonePx;
    private float minZonePx;
    private float minZonePeriodPx;
    /**
     * Which handle the current touch moves; set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isChangeZoneStart;
    private boolean isChangeZoneEnd;
    private Paint mTimeZonePaint;
    /**
     * Pending delayed end-of-gesture task from motionCancel. ACTION_MOVE stops it, so a finger
     * that touches again within the delay keeps the gesture going.
     */
    private QvObservable observable;

    private Boolean isDrawBg = false;

    private TextPaint mTextPaint;
    private Paint mTimeRegionPaint;

    /**
     * Vertical extent of the tick band. It is recomputed at the start of drawScaleLine and reused
     * by the region drawing in the same pass.
     */
    private float lineTop,lineBottom;

    /**
     * Ticks per hour: MODE_1 labels whole hours, MODE_2 half hours and MODE_12 every five minutes.
     */
    private static final int MODE_1 = 1;
    private static final int MODE_2 = 2;
    private static final int MODE_12 = 12;

    /**
     * Starts at MODE_1 whatever Constants.SCALE_NUM holds. onScaleEnd steps it and writes the
     * result to Constants.SCALE_NUM.
     */
    private int lastMode = 1;

    //刻度尺两侧时分时间
    private Calendar leftCalendar, rightCalendar;
    /**
     * Read only by drawTimeText when mCalendar is null, to seed it to the minute.
     */
    public static Date startDate;
    /**
     * Static, so every instance shares it. initCurrentTime replaces it, each draw writes the
     * ruler's time of day into it, and region placement and getSelectZone measure from it.
     */
    public static Calendar mCalendar;

    /**
     * Tick spacing in dp, converted once into scaleUnitWidth by initData.
     */
    private static final int SCALE_UNIT_INTERVAL = 48;//dp
    /**
     * Damping divisor for relativeScale: a pinch ratio of 1.6 becomes a step of 1 + 0.6 / 6 = 1.1.
     */
    private static final int SCALE_RATIO = 6;
    private static final int STROKE_WIDTH_DEFAULT = 2;
    /**
     * 中间的线条宽度
     */
    private static final int STROKE_WIDTH_MIDDLE_LINE = 3;
    private static final int TEXT_SIZE_DEFAULT = 14;
    /**
     * Tick height in dp; ticks run from lineBottom up by this much.
     */
    private static final int SCALE_LINE_HEIGHT = 14;
    private static final int TEXT_SIZE_MIDDLE = 14;

    private ScaleGestureDetector mScaleGestureDetector = null;

    /**
     * Horizontal scale that onDraw applies through setScaleX; resetSize returns it to 1.
     */
    private float mScaleFactor = 1.f;
    private float mPivotX, mPivotY;

    //是否在scale
    private boolean isScaling = false;
    /**
     * Recording regions, stored as passed in; they are drawn only when the list is non-empty.
     */
    private List<TimeShaftRegionItem> timeShaftData;
    /**
     * Read from the drawDownLine XML attribute. When it is true and no background is drawn, the
     * centre time is underlined in a highlight colour.
     */
    private final boolean drawDownLine;
    //手指是否正在拖动刻度尺
    private boolean isDraggingScaleShaft;

    /**
     * The attributes are read and the TypedArray is recycled before initView and initData run.
     */
    public TimeScaleShaft(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeScaleShaft);
        drawDownLine = typedArray.getBoolean(R.styleable.TimeScaleShaft_drawDownLine, false);
        typedArray.recycle();
        initView(context);
        initData();
    }

    /**
     * Creates the paints, the fling Scroller and the pinch detector. Text sizes are converted from
     * sp once, here.
     */
    private void initView(Context context) {
        mScroller = new Scroller(getContext());
        //初始化每个刻度画笔
        mScaleLinePaint = new Paint();
        mScaleLinePaint.setStrokeWidth(STROKE_WIDTH_DEFAULT);

        mScaleLinePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_line_color));

        //初始化中间时间刻度画笔
        mCurrentScaleLinePaint = new Paint();
        mCurrentScaleLinePaint.setStrokeWidth(STROKE_WIDTH_MIDDLE_LINE);
        mCurrentScaleLinePaint.setColor(getResources().getColor(R.color.preview_page_indicator));

        //初始化文字画笔
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(sp2px(TEXT_SIZE_DEFAULT));
        mTextPaint.setColor(getResources().getColor(R.color.public_text_dark));

        //初始化居中时间字串画笔
        mCurrentTimeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCurrentTimeTextPaint.setTextSize(sp2px(TEXT_SIZE_MIDDLE));
        mCurrentTimeTextPaint.setColor(getResources().getColor(R.color.public_text_dark));
        mCurrentTimeTextPaint.setTextAlign(Paint.Align.CENTER);

        //时间区域画笔
        mTimeRegionPaint = new Paint();
        mTimeRegionPaint.setStrokeWidth(STROKE_WIDTH_DEFAULT);
        mTimeRegionPaint.setColor(context.getResources().getColor(R.color.playback_scale_shaft_time_region_default));

        mTimeZonePaint = new Paint();
        mTimeZonePaint.setStrokeWidth(8);//设置画笔的粗细
        mTimeZonePaint.setStyle(Paint.Style.STROKE);//只描边，不填充
        mTimeZonePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_middle_line));

        mScaleGestureDetector = new ScaleGestureDetector(context, new OnScaleLayoutListener());
    }

    /**
     * scaleUnitWidth must be set before initOffset, because the offset is a multiple of it;
     * without it the starting offset would be 0 and the hour tick would sit under the centre.
     */
    private void initData() {
        // Release speed below which countVelocityTracker ends the gesture at once instead of
        // flinging.
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        initCurrentTime(Calendar.getInstance());
        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();
        scaleUnitWidth = dp2px(SCALE_UNIT_INTERVAL);
        initOffset();
    }

    /**
     * Ignored during a drag, fling or pinch, so outside updates cannot move the ruler under a
     * gesture. notifyChangeOver clears the flag again.
     */
    public void setCalendar(Calendar calendar) {
        if (isDraggingScaleShaft)
            return;
        initCurrentTime(calendar);
        initOffset();
        invalidate();
    }

    public void setDrawBg(Boolean drawBg) {
        isDrawBg = drawBg;
        invalidate();
    }

    /**
     * During a drag both the regions and the time are dropped. With a null calendar only the
     * regions are replaced and the centred time stays.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> mTimeShaftRegionItem, Calendar calendar) {
        if (isDraggingScaleShaft)
            return;
        this.timeShaftData = mTimeShaftRegionItem;
        if (calendar != null) {
            initCurrentTime(calendar);
            initOffset();
        }
        invalidate();
    }

    /**
     * Unlike setTimeShaftDataAndCurrentTime, this replaces the regions even during a drag.
     */
    public void setTimeShaftData(List<TimeShaftRegionItem> mTimeShaftRegionItem) {
        this.timeShaftData = mTimeShaftRegionItem;
        invalidate();
    }

    /**
     * A null calendar means now. The calendar is kept by reference in the static mCalendar, so
     * later draws write the ruler's time into the caller's object.
     */
    private void initCurrentTime(Calendar calendar) {
        if (null == calendar)
            calendar = Calendar.getInstance();
        mCalendar = calendar;
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = mCalendar.get(Calendar.MINUTE);
        mSecond = mCalendar.get(Calendar.SECOND);
    }

    /**
     * Turns the minutes and seconds past mHour into pixels from that hour's tick to the centre. At
     * 10:15:00, with 2 ticks per hour and 144px units, (15 * 60 + 0) * 2 * 144 / 3600 = 72, so the
     * 10:00 tick sits 72px left of centre. It runs again whenever the ticks per hour change.
     */
    public void initOffset() {
        mOffset = (mMinute * 60 + mSecond) * getScaleNum() * scaleUnitWidth / 3600.0f;
    }

    /**
     * Drawing also updates the model: drawScaleLine wraps mHour, derives minute and second and
     * rebuilds timeStr. The middle line is drawn last so it sits above ticks and regions.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setScaleX(mScaleFactor);//设置缩放 scaleX代表水平缩放
        drawScaleLine(canvas);
        drawMiddleLine(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Until the first layout mWidth is 0, so setZoneSelectMode and setNewDrawZone fall back to
        // the screen width.
        mWidth = getWidth();
        mHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * draw scale line
     *
     * @param canvas canvas
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save();

        float w = mWidth;
        // Ticks hang from the bottom padding up by SCALE_LINE_HEIGHT, and labels have their
        // baseline 5px above lineTop.
        lineBottom = mHeight - getPaddingBottom();
        lineTop = lineBottom - dp2px(SCALE_LINE_HEIGHT);
        if (isDrawBg) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.tss_time_bg));
            canvas.drawRoundRect(getLeft(), lineTop, w, getBottom(), 0f, 0f, paint);
            mTextPaint.setColor(getResources().getColor(R.color.tss_time_bg));
        } else {
            mTextPaint.setColor(getResources().getColor(R.color.black));
        }
        // Regions are drawn before the ticks, so tick lines and labels paint over them.
        if (timeShaftData != null && timeShaftData.size() > 0) {
            calculateDrawPosition(canvas);
        }

        //小于24、大于0显示当前时分时间
        if (mHour >= 24) {
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        // updateOffsetAndValue lets mHour leave 0..23, and this shifts the day once per draw. 24
        // moves mCalendar to the next day and becomes 0. -1 stays -1 after % (Java keeps the
        // sign), so it moves to the previous day and becomes 23. The default lenient Calendar
        // rolls a day of 0 or 32 into the neighbouring month.
        mHour = mHour % 24;
        if (mHour < 0) {
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
            mHour = 24 + mHour;
        }
        // Must come after the hour wrap and before drawTimeText, which writes hour, minute and
        // second into mCalendar and formats timeStr from them.
        calculateCurrentMinAndSecond();

        drawTimeText(canvas);
        boolean isLeftDraw = true;
        boolean isRightDraw = true;
        // Walks outward from the mHour tick (i = 0) one unit at a time. The right tick is at
        // centre - mOffset + i * unit and the left tick at centre - mOffset - i * unit. Each side
        // stops at its first tick past the padded edge, and the loop ends once both sides have
        // stopped.
        int i = 0;
        while (true) {
            String currentScale = getTimeStr(mHour, i);
            String otherScale = getTimeStr(mHour, 0 - i);
            float hourLineLeft = w / 2 - mOffset + i * scaleUnitWidth;
            if (isRightDraw && (hourLineLeft + getPaddingRight() < mWidth)) {
                // right scale
                canvas.drawLine(hourLineLeft, lineTop, hourLineLeft, lineBottom, mScaleLinePaint);
                textWidth = Layout.getDesiredWidth(currentScale, mTextPaint);
                canvas.drawText(currentScale, (hourLineLeft - textWidth / 2), lineTop - 5, mTextPaint);
            } else {
                isRightDraw = false;
            }

            hourLineLeft = w / 2 - mOffset - i * scaleUnitWidth;
            // Tick i = 0 is already drawn on the right side, so the left side starts at i = 1.
            if (i > 0) {
                if (isLeftDraw && (hourLineLeft > getPaddingLeft())) {
                    // left scale
                    canvas.drawLine(hourLineLeft, lineTop, hourLineLeft, lineBottom, mScaleLinePaint);
                    textWidth = Layout.getDesiredWidth(otherScale, mTextPaint);
                    canvas.drawText(otherScale, (hourLineLeft - textWidth / 2), lineTop - 5, mTextPaint);
                } else {
                    isLeftDraw = false;
                }
            }
            if (!isRightDraw && !isLeftDraw) {
                break;
            }
            i++;
        }
        // Base rule along the bottom. STROKE_WIDTH_DEFAULT / 2 is integer division, so it is 1px
        // tall.
        canvas.drawRect(getLeft(), getBottom() - STROKE_WIDTH_DEFAULT / 2, getRight(), getBottom(), mScaleLinePaint);
        canvas.restore();
    }

    // 根据偏移计算当前分秒
    private void calculateCurrentMinAndSecond() {
        // Inverse of initOffset. With 144px units and 2 ticks per hour a unit is 60 / 2 = 30
        // minutes, so mOffset 72 gives 15.0 minutes: minute 15, second 0. 60 / getScaleNum() is
        // integer division, which is exact for 1, 2 and 12.
        float min = mOffset / scaleUnitWidth * (60 / getScaleNum());
        mMinute = (int) min;
        mSecond = Math.round(((min - mMinute) * 60));
    }

    private void drawTimeText(Canvas canvas) {
        // mCalendar is normally set during construction by initCurrentTime. This branch seeds it
        // from startDate, cut to the minute.
        if (null == mCalendar) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time = dateFormat.format(startDate);
            QvDateTime dateTime = new QvDateTime(time);
            mCalendar = dateTime.toCalendar();
        }
        // The calendar keeps its date, which drawScaleLine may have shifted by a day, and takes
        // only the ruler's time of day.
        mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
        mCalendar.set(Calendar.MINUTE, mMinute);
        mCalendar.set(Calendar.SECOND, mSecond);
        timeStr = date2Str_HMS(mCalendar.getTime());
        textWidth = Layout.getDesiredWidth(timeStr, mTextPaint);
        Rect rect = new Rect();
        rect.top = 0;
        rect.bottom = rect.height() + 15;
        // getTextBounds replaces the whole rect with the bounds of the first character. Its height
        // sets the baseline (height + 15) and the height of the hit box.
        mCurrentTimeTextPaint.getTextBounds(timeStr, 0, 1, rect);
        mCurrentTimeTextPaint.setStyle(Paint.Style.FILL);
        if (isDrawBg) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.tss_time_bg));
            // Rounded pill 30px wider than the text on each side, with a corner radius of 30.
            canvas.drawRoundRect(mWidth / 2 - textWidth / 2 - 30, 0f, mWidth / 2 + textWidth / 2 + 30, rect.height() + 30, 30f, 30f, paint);
        } else {
            if (drawDownLine) {
                mCurrentTimeTextPaint.setColor(getResources().getColor(R.color.blue_tony));
                // setFlags replaces the paint's flags wholesale: anti-aliasing plus underline.
                mCurrentTimeTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                mCurrentTimeTextPaint.setColor(getResources().getColor(R.color.public_text_dark));
            }
        }
        canvas.drawText(timeStr, mWidth / 2, rect.height() + 15, mCurrentTimeTextPaint);
        // The same Rect becomes timeRect. It is then reshaped to the text's horizontal span, from
        // the top of the view down to the glyph height, which is the area isInTimeRect tests.
        timeRect = rect;
        float h = rect.height();
        rect.left = (int) (mWidth / 2 - textWidth / 2);
        rect.right = (int) (mWidth / 2 + textWidth / 2);
        rect.top = 0;
        rect.bottom = (int) h;

    }

    /**
     * draw the long line
     *
     * @param canvas canvas
     */
    private void drawMiddleLine(Canvas canvas) {
        canvas.save();
        // The selection box runs from mid-height to just above the bottom rule. It is drawn before
        // the centre line, so the line stays visible over it.
        if (isZoneSelect) {//绘制录像时间段
            canvas.drawRect(zoneStartPx, mHeight / 2, zoneEndPx, mHeight - STROKE_WIDTH_DEFAULT / 2, mTimeZonePaint);
        }
        canvas.drawLine(mWidth / 2, mHeight / 3, mWidth / 2, mHeight, mCurrentScaleLinePaint);
        canvas.restore();
    }

    /**
     * 在被选择的部分绘制线或方框
     *
     * @param canvas     canvas
     * @param left       From left value.
     * @param top        From top value.
     * @param right      From right value.
     * @param bottom     From bottom value.
     * @param createMode 时间段录像类型
     */
    private void drawRegionItemRect(Canvas canvas, float left, float top, float right, float bottom, int createMode) {
        // createMode 0, 1 and 2 pick the timer, manual and alarm colours; any other value gets the
        // default colour.
        int iid;
        switch (createMode) {
            case 0:
                iid = R.color.playback_scale_shaft_time_region_timer;
                break;
            case 1:
                iid = R.color.playback_scale_shaft_time_region_manual;
                break;
            case 2:
                iid = R.color.playback_scale_shaft_time_region_alarm;
                break;
            default:
                iid = R.color.playback_scale_shaft_time_region_default;
                break;
        }
        mTimeRegionPaint.setColor(getContext().getResources().getColor(iid));
        // A zero-width region, where begin and end fall on the same pixel, is drawn as a line one
        // stroke wide instead of a rectangle.
        if (left == right) {
            canvas.drawLine(left, top, right, bottom, mTimeRegionPaint);
        } else {
            canvas.drawRect(left, top, right, bottom, mTimeRegionPaint);
        }
    }

    private void drawRegionRect(Canvas canvas, Calendar beginCalendar, Calendar endCalendar, int i, int iCreateMode) {
        // Draws the first visible region clipped to the window, then each following item in list
        // order until one begins past the right edge. That early stop assumes timeShaftData is in
        // ascending begin order. The following items are passed unclipped, leaving the canvas to
        // cut what lies outside.
        float begin = getPositionByTime(beginCalendar);
        float end = getPositionByTime(endCalendar);
        drawRegionItemRect(canvas, begin, lineTop, end, lineBottom, iCreateMode);
        while (true) {
            i++;
            if (i < timeShaftData.size()) {
                TimeShaftRegionItem item = timeShaftData.get(i);
                beginCalendar = item.getBeginCalendar();
                endCalendar = item.getEndCalendar();
                begin = getPositionByTime(beginCalendar);
                end = getPositionByTime(endCalendar);
                if (begin <= mWidth) {
                    drawRegionItemRect(canvas, begin, lineTop, end, lineBottom, item.getiCreateMode());
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Overload that colours the first region with create mode 0.
     */
    private void drawRegionRect(Canvas canvas, Calendar beginCalendar, Calendar endCalendar, int i) {
        drawRegionRect(canvas, beginCalendar, endCalendar, i, 0);
    }

    //获取绘制区域开始位置
    private void calculateDrawPosition(Canvas canvas) {
        // The window reaches half the view width on each side of mCalendar. With a 1080px view,
        // 144px units and 2 ticks per hour, 540 / 144 * 3600000 / 2 = 6,750,000 ms, which is 1 h
        // 52 min 30 s each way.
        long offset = px2TimeOffset(mWidth / 2);
        long curMilliseconds = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(curMilliseconds - offset);
        rightCalendar.setTimeInMillis(curMilliseconds + offset);
        // The first item that meets the window starts the drawing. An item beginning inside the
        // window is drawn from its begin; one already running at the left edge is clipped to
        // leftCalendar. Items lying wholly left of the window match no branch and are skipped.
        for (int i = 0; i < timeShaftData.size(); i++) {
            TimeShaftRegionItem item = timeShaftData.get(i);
            Calendar beginCalendar = item.getBeginCalendar();
            Calendar endCalendar = item.getEndCalendar();
            int iCreateMode = item.getiCreateMode();
            if (leftCalendar.before(beginCalendar) && rightCalendar.after(beginCalendar)) {
                drawRegionRect(canvas, beginCalendar, endCalendar, i, iCreateMode);
                break;
            } else if (leftCalendar.after(beginCalendar) && leftCalendar.before(endCalendar)) {
                drawRegionRect(canvas, leftCalendar, endCalendar, i, iCreateMode);
                break;
            } else if (rightCalendar.before(beginCalendar)) {
                drawRegionRect(canvas, beginCalendar, rightCalendar, i, iCreateMode);
                break;
            } else if (leftCalendar.after(beginCalendar) && rightCalendar.before(endCalendar)) {
                drawRegionRect(canvas, leftCalendar, rightCalendar, i, iCreateMode);
                break;
            }
        }

    }

    // 像素距离换算成时间偏移(毫秒)
    private long px2TimeOffset(float px) {
        // One unit is 3600000 / getScaleNum() ms: an hour at 1 tick per hour, 5 minutes at 12.
        return (long) (px / scaleUnitWidth * 3600 * 1000 / getScaleNum());
    }

    // 根据时间获取绘制的位置
    private float getPositionByTime(Calendar calendar) {
        // A time 30 minutes before mCalendar, with 2 ticks per hour and 144px units, lands 0.5 * 2
        // * 144 = 144px left of centre. Later times land to the right.
        long offset = mCalendar.getTimeInMillis() - calendar.getTimeInMillis();
        return (float) (mWidth / 2 - offset * 1.0 / 60 / 60 / 1000 * getScaleNum() * scaleUnitWidth);
    }

    // 选择时间段时固定为12格每小时
    private int getScaleNum() {
        // Every pixel and time conversion goes through this. Constants.SCALE_NUM is a static
        // field, so a change made by one instance rescales all that are not in zone mode.
        if (isZoneSelect) {
            return MODE_12;
        }
        return Constants.SCALE_NUM;
    }

    /**
     * 得到整数小时的时间
     */
    private String getTimeStr(int mHour, int mCount) {
        String hour, min;
        // Tick mCount lies mCount / getScaleNum() hours from mHour, and a negative result wraps by
        // 24. With 12 ticks per hour, mHour 0 and mCount -1: -0.083 wraps to 23.917, so the hour
        // is 23.
        float precentHour = mHour + (float) mCount / getScaleNum();
        if (precentHour < 0) {
            precentHour = 24 + precentHour;
        }
        hour = String.valueOf((int) precentHour % 24);
        // Minutes are mCount * 60 / getScaleNum() modulo 60, lifted into 0..59 when negative. In
        // the same case -1 * 60 / 12 = -5 becomes 55, and the label reads 23:55.
        if (mCount * 60 / getScaleNum() % 60 < 0) {
            min = String.valueOf(mCount * 60 / getScaleNum() % 60 + 60);
        } else {
            min = String.valueOf(mCount * 60 / getScaleNum() % 60);
        }

        // Labels are zero-padded HH:mm. Any tick count other than 1, 2 or 12 gives empty labels.
        switch (getScaleNum()) {
            case MODE_1:
                if (hour.length() == 1) {
                    return "0" + hour + ":00";
                } else if (hour.length() == 2) {
                    return hour + ":00";
                }
                return "";
            case MODE_2:
                // Odd counts, negative ones included (-1 % 2 is -1), are half-hour ticks. mHour 10
                // with mCount -1 gives 9.5, hour 9, label 09:30.
                if (mCount % 2 == 0) {
                    if (hour.length() == 1) {
                        return "0" + hour + ":00";
                    } else if (hour.length() == 2) {
                        return hour + ":00";
                    }
                } else {
                    if (hour.length() == 1) {
                        return "0" + hour + ":30";
                    } else if (hour.length() == 2) {
                        return hour + ":30";
                    }
                }
                return "";
            case MODE_12:
                if (hour.length() == 1) {
                    if (min.length() == 1) {
                        return "0" + hour + ":0" + min;
                    } else if (min.length() == 2) {
                        return "0" + hour + ":" + min;
                    }
                } else if (hour.length() == 2) {
                    if (min.length() == 1) {
                        return hour + ":0" + min;
                    } else if (min.length() == 2) {
                        return hour + ":" + min;
                    }
                }
                return "";
            default:
                return "";
        }
    }

    /**
     * 更新时并不会按照时间累加，而是通过偏移值的变化来实现时间的变换
     */
    private void updateOffsetAndValue() {
        // Keeps mOffset within one hour's width by carrying whole hours into mHour. With a 288px
        // hour, mOffset 300 gives temp 1: mHour + 1, mOffset 12. For -100, temp truncates to 0:
        // mHour - 1, mOffset 188. For -300, temp is -1: mHour - 2, mOffset 276.
        int temp = (int) (mOffset / scaleUnitWidth / getScaleNum());
        if (temp >= 1) {
            mHour = mHour + temp;
            mOffset = mOffset - temp * scaleUnitWidth * getScaleNum();
        } else if (mOffset < 0) {
            mHour = (int) (mHour + (temp - 1));
            mOffset = mOffset - (temp - 1) * scaleUnitWidth * getScaleNum();
        }
        postInvalidate();
    }

    /**
     * count valocity tracker
     */
    private void countVelocityTracker(MotionEvent event) {
        //velocity of finger
        mVelocityTracker.computeCurrentVelocity(1000, 1500);
        // Velocity is in pixels per second, capped at 1500 by the call above. A slower release
        // than mMinVelocity ends the gesture at once.
        float xVelocity = mVelocityTracker.getXVelocity();//velocity of finger
        //if fling enough,let it move
        if (Math.abs(xVelocity) > mMinVelocity) {
            // The unbounded fling starts at x 0, matching the mLastX of 0 that countMoveEnd set
            // just before, so the first step's delta is measured from the right place.
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        } else {
            notifyChangeOver();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Fling steps reuse the drag rule mOffset += mLastX - x, so a rightward fling moves the
        // ruler to earlier times, just as a rightward drag does.
        if (mScroller.computeScrollOffset()) {
            // Once the scroller reaches its final x, the hour is reported and the end of the
            // gesture is announced.
            if (mScroller.getCurrX() == mScroller.getFinalX()) { //这里判断是否真正结束
                countMoveEnd();
                notifyChangeOver();
            } else {
                //否则的话我们需要刷新View（View弹性滑动的时候不刷新的话是不会自动刷新的）
                int xPosition = mScroller.getCurrX();
                mOffset += mLastX - xPosition;
                updateOffsetAndValue();
                mLastX = xPosition;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // An event with two or more pointers goes only to the pinch detector. After a pinch,
        // single-pointer events are swallowed until resetSize's animation clears isScaling.
        if (event.getPointerCount() > 1) { //判断是否存在多个手指出入屏幕
            mScaleGestureDetector.onTouchEvent(event);
            return true;
        } else if (isScaling) {
            return true;
        }
        int x = (int) event.getX();
        // The tracker is created on the first touch and then collects every single-pointer event.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // In zone mode a press on the time text is tracked as a possible click and starts
                // no drag.
                if (isZoneSelect && isInTimeRect(event.getX(), event.getY())) {
                    isTouchTime = true;
                    break;
                }
                // Handles grab within 50px. The start handle is passed over when the box is at its
                // minimum width and that handle is within 50px of its left limit. With both
                // handles bunched at the left, the press goes to the end handle, the only one that
                // can still move away.
                if (isZoneSelect && Math.abs(event.getX() - zoneStartPx) < 50 && !(zoneEndPx - zoneStartPx <= minZonePeriodPx + 1 && zoneStartPx - minZonePx <= 50)) {
                    isChangeZoneStart = true;
                    zoneLastX = event.getX();
                } else if (isZoneSelect && Math.abs(event.getX() - zoneEndPx) < 50) {
                    isChangeZoneEnd = true;
                    zoneLastX = event.getX();
                } else {
                    // A press anywhere else stops a running fling and starts a drag. This holds
                    // off setCalendar and setTimeShaftDataAndCurrentTime until notifyChangeOver.
                    mScroller.forceFinished(true);
                    //记录上次的值，以便作比较
                    mLastX = x;
                    isDraggingScaleShaft = true;
                }
                // Tells the listener that scrolling has not stopped, on every press except one on
                // the time text.
                OnValueChangeListener mListener = this.mListener;
                if (mListener != null) {
                    mListener.onScrollEnd(false);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The click fires only if the finger is still inside the time text when it lifts.
                if (isTouchTime) {//中间时间文字区域
                    if (isInTimeRect(event.getX(), event.getY()) && onTimeClickListener != null) {
                        onTimeClickListener.onClick(this);
                    }
                    isTouchTime = false;
                } else if (isChangeZoneStart) {//左边滑块
                    isChangeZoneStart = false;
                } else if (isChangeZoneEnd) {//右边滑块
                    isChangeZoneEnd = false;
                } else {
                    // Returning false skips the mLastX update below. The final values arrive later
                    // through motionCancel.
                    motionCancel(event);
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchTime) {
                    break;
                }
                // A move stops any pending end-of-gesture task from an earlier release.
                if (observable != null) {
                    observable.stop();
                }
                if (isChangeZoneStart) {
                    // zoneLastX moves even when a step is rejected, so the handle does not make up
                    // the overshoot when the finger turns back.
                    float tempPx = zoneStartPx + (event.getX() - zoneLastX);
                    zoneLastX = event.getX();
                    // The start handle stays between minZonePx and a point minZonePeriodPx left of
                    // the end handle.
                    if (tempPx < minZonePx || tempPx > zoneEndPx -minZonePeriodPx) {
                        break;
                    }
                    zoneStartPx = tempPx;
                    postInvalidate();
                    break;
                }
                if (isChangeZoneEnd) {
                    float tempPx = zoneEndPx + (event.getX() - zoneLastX);
                    zoneLastX = event.getX();
                    // The end handle stays between maxZonePx and a point minZonePeriodPx right of
                    // the start handle.
                    if (tempPx > maxZonePx || tempPx < zoneStartPx + minZonePeriodPx) {
                        break;
                    }
                    zoneEndPx = tempPx;
                    postInvalidate();
                    break;
                }
                // Moving right (x growing) lowers mOffset, so the centred time gets earlier.
                mOffset += mLastX - x;
                updateOffsetAndValue();
                break;
        }
        //记录上次坐标位置
        mLastX = x;
        return true;
    }

    /**
     * 停止滑动
     */
    private void motionCancel(MotionEvent event) {
        // Waits 100ms before ending the gesture. countMoveEnd must run before
        // countVelocityTracker, because it zeroes mLastX, which the fling's deltas start from.
        observable = RxJavaUtils.WaitEx2(100, new RxJavaUtils.TimeoutListener() {
            @Override
            public void timeout() {
                countMoveEnd();
                countVelocityTracker(event);
            }
        });
    }

    /**
     * 停止滚动
     */
    private void countMoveEnd() {
        // Setting mLastX to 0 lines it up with a fling's starting x. notifyValueChange reports
        // only the whole hour.
        mLastX = 0;
        //回调值的交互接口
        notifyValueChange();
        postInvalidate();
    }

    private boolean isInTimeRect(float x, float y) {
        Rect rect = timeRect;
        return rect != null && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /**
     * Besides building the drawable, this sets the left, top and right padding to the stroke width
     * and the bottom padding to 0. That moves where drawScaleLine stops its ticks and where
     * lineBottom sits.
     */
    public GradientDrawable createBackground() {
        // 渐变色

        float strokeWidth = dp2px(STROKE_WIDTH_DEFAULT * 2);
        float roundRadius = dp2px(6);

        // 描边颜色
        int strokeColor = Color.parseColor("#FF666666");

        setPadding((int) strokeWidth, (int) strokeWidth, (int) strokeWidth, 0);
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF999999,
                0xFFFFFFFF, 0xFF999999});
        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);

        return gradientDrawable;
    }

    public void drawWheel(Canvas canvas) {
        int top = 0;
        int left = 0;
        int right = getWidth();
        int bottom = getHeight();

        // Stretches the bg_scale drawable over the whole view, fetching it from resources on each
        // call.
        Drawable dialView = getResources().getDrawable(R.drawable.bg_scale);
        Rect dialViewRect = new Rect(left, top, right, bottom);
        dialView.setBounds(dialViewRect);
        dialView.draw(canvas);
    }

    /**
     * 根据不同的TextSize画不同的 width
     */
    public float countLeftStart(int length, float centerX, float width) {
        float textWidth;
        // Labels shorter than 20 characters are given width, longer ones twice that. The result is
        // the left edge of that span centred on centerX: centerX 540, width 100 and length 8 give
        // 490.
        if (length < 20) {
            // 根据ScaleView缩放等级设置"20:48:48"的 textWidth
            textWidth = (float) (width * 1.0);
        } else {
            // 根据ScaleView缩放等级设置时分秒的 textWidth
            textWidth = (float) (width * 2.0);
        }
        float leftStart = (float) (centerX - textWidth / 2);// 20:40:40左边缩放起点
        return leftStart;
    }

    public void setOnTimeClickListener(View.OnClickListener listener) {
        this.onTimeClickListener = listener;
    }

    /**
     * onScale feeds step-by-step span ratios to the separate scaleView. onScaleEnd turns the ratio
     * for the whole gesture into a change of ticks per hour.
     */
    private class OnScaleLayoutListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        //第一个手指触摸后的中点位置
        private float startFocusX, startFocusY;
        private float startSpan; //两只手指第一次触摸的距离
        private float currentSpan; //两只手指当前的距离，如果与startSpan相同说明是位移

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (scaleView != null) {
                // The ratio is taken against the previous span, not the starting one, so each call
                // applies only the change since the last call. Nothing is scaled when no scaleView
                // was set.
                float scale = detector.getCurrentSpan() / currentSpan;
                //这里我们质对一个组件进行放大，而不对整个容器进行放大
                scaleView.relativeScale(scale, startFocusX, startFocusY);
            }
            currentSpan = detector.getCurrentSpan();
            return true; //如果要接收到next event 必须要返回 true
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            //标记开始的状态
            currentSpan = detector.getCurrentSpan();
            startFocusX = detector.getFocusX();
            startFocusY = detector.getFocusY();
            startSpan = detector.getCurrentSpan();
            // These flags block single-finger touches and outside time updates until the reset
            // animation ends.
            isDraggingScaleShaft = true;
            isScaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // scaleRatio是一个基于1的浮点数
            float scaleRatio = detector.getCurrentSpan() / startSpan;
            // Spreading steps one mode finer and pinching one coarser: 1 to 2, 2 to 12 or 1, 12 to
            // 2. Pinching at 1 stays at 1 and spreading at 12 stays at 12. A ratio of exactly 1
            // counts as pinching.
            if (lastMode == 1) {
                lastMode = scaleRatio > 1 ? MODE_2 : MODE_1;
            } else if (lastMode == MODE_2) {
                lastMode = scaleRatio > 1 ? MODE_12 : MODE_1;
            } else {
                lastMode = scaleRatio > 1 ? MODE_12 : MODE_2;
            }
            // The mode is applied before the visual scale is reset.
            setScaleMode(lastMode);
            resetSize();
        }
    }

    /**
     * Writes the tick count to Constants.SCALE_NUM, which every instance reads, then recomputes
     * mOffset so the same minutes and seconds stay under the centre line.
     */
    private void setScaleMode(int mode) {
        Constants.SCALE_NUM = mode;
        initOffset();
        //如果要一致放大，invalidate()还必须在sacleView中调用，
        //这里只作为子组件的绘制
        invalidate();
    }

    /**
     * Damps the step by SCALE_RATIO: 0.7 becomes 1 - 0.3 / 6 = 0.95. When growing, the pivot moves
     * toward the focus by 1 - 1 / tempScale of the gap, about 9% at 1.1. When shrinking, it moves
     * toward the view centre by 1 - tempScale, 5% at 0.95. mScaleFactor keeps multiplying across
     * calls.
     */
    public void relativeScale(float scale, float focusX, float focusY) {
        float tempScale = 1f;
        //缩放变化按SCALE_RATIO衰减
        if (scale > 1) {
            tempScale = 1 + (scale - 1) / (float) SCALE_RATIO;
        } else {
            tempScale = 1 - (1 - scale) / (float) SCALE_RATIO;
        }
        mScaleFactor *= tempScale;
        if (tempScale >= 1) {
            mPivotX += (focusX - mPivotX) * (1 - (1 / tempScale));
            mPivotY += (focusY - mPivotY) * (1 - (1 / tempScale));
        } else {
            float baseFocusX = getWidth() / 2;
            float baseFocusY = getHeight() / 2;
            //缩小时缩放中心逐步移回View中心
            mPivotX += (baseFocusX - mPivotX) * (1 - tempScale);
            mPivotY += (baseFocusY - mPivotY) * (1 - tempScale);
        }
        invalidate();
    }

    /**
     * Every animation frame sets the scale to 1 with pivot 0,0, so the reset takes effect on the
     * first frame. The 300ms duration only delays onAnimationEnd, which clears isScaling and
     * reports the final time.
     */
    public void resetSize() {
        //用动画将缩放恢复到原始大小
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                scale(1f, 0, 0);
            }
        };
        anim.setDuration(300);
        startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isScaling = false;
                notifyChangeOver();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void scale(float scaleFactor, float x, float y) {
        mScaleFactor = scaleFactor;
        mPivotX = x;
        mPivotY = y;
        invalidate();
    }

    /**
     * Passes only the whole hour.
     */
    private void notifyValueChange() {
        if (mListener != null) {
            mListener.onValueChange(mHour);
        }
    }

    /**
     * notify caller the change is over and get time
     */
    private void notifyChangeOver() {
        // The drag flag is cleared even when no listener is set. timeStr from the last draw is
        // parsed back into the shared mCalendar. If parsing fails, the stack trace is printed and
        // no callback runs.
        isDraggingScaleShaft = false;
        if (mListener != null) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = dateFormat.parse(timeStr);
                mCalendar.setTime(date);
                mListener.onValueChangeEnd(mCalendar);
                mListener.onScrollEnd(true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the shared static calendar itself; the next draw overwrites its time fields.
     */
    public Calendar getCurrentCalendar() {
        return mCalendar;
    }

    /**
     * 设置 scaleView, 用于 scaleView 缩放
     */
    public void setScaleView(TimeScaleShaft scaleView) {
        this.scaleView = scaleView;
    }

    /**
     * set the value listener for times
     *
     * @param l OnValueChangeListener
     */
    public void setValueChangeListener(OnValueChangeListener l) {
        mListener = l;
    }

    /**
     * 根据手机分辨率从DP转成PX
     *
     * @param dpValue dp valve
     * @return int - dp valve
     */
    private int dp2px(float dpValue) {
        // Returns whole pixels, so scaleUnitWidth is an integer number of pixels.
        return ConvertUtils.dp2px(getContext(), dpValue);
    }

    /**
     * 根据手机的分辨率从 SP 的单位转成为 PX
     *
     * @param spValue sp value
     * @return int
     */
    private int sp2px(float spValue) {
        return ConvertUtils.sp2px(getContext(), spValue);
    }

    public String getDateStr(long time) {
        return QvTimeUtils.milliseconds2String(time);
    }

    public String date2Str_YMD(Date date) {
        return QvTimeUtils.date2String(date, "yyyy-MM-dd");
    }

    public String date2Str_HMS(Date date) {
        return QvTimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The box starts 3 units each side of centre. Zone mode forces 12 ticks per hour, so a unit is
     * 5 minutes and the box covers 15 minutes on each side. The minimum width is 2/60 of a unit,
     * 10 seconds: 4.8px with 144px units. initOffset runs in both directions because getScaleNum
     * changes with the mode.
     */
    public void setZoneSelectMode(boolean b) {
        isZoneSelect = b;
        if (b) {
            if (mWidth == 0f) {
                mWidth = AppVariate.getScreenWidth();
            }
            float x = mWidth / 2;
            // The cast cuts the distance to whole pixels.
            float distance = (int) (scaleUnitWidth * 3);
            minZonePx = x - distance;
            maxZonePx = x + distance;
            minZonePeriodPx = (float) (scaleUnitWidth * (2 / 60.0));//片段的最小宽度
            zoneStartPx = minZonePx;
            zoneEndPx = maxZonePx;
        }
        initOffset();
        invalidate();
    }

    //设置新的绘制矩形并刷新
    public void setNewDrawZone(long zoneStart, long zoneEnd, long localTime) {
        if (mWidth == 0) {
            mWidth = AppVariate.getScreenWidth();
        }
        float x = mWidth / 2;
        //每秒对应的像素
        float bl = scaleUnitWidth / 60 / 5;
        int startPx = (int) ((localTime - zoneStart) / 1000 * bl);
        int endPx = (int) ((zoneEnd - localTime) / 1000 * bl);
        zoneStartPx = x - startPx;
        zoneEndPx = x + endPx;
        initOffset();
        invalidate();
    }

    public TimeShaftRegionItem getSelectZone() {
        TimeShaftRegionItem mTimeShaftRegionItem = new TimeShaftRegionItem();

        // Inverse of setNewDrawZone: pixels from centre divided by scaleUnitWidth, times 300
        // seconds per 5-minute unit. With 144px units, a start 28px left gives -28 / 144 * 300 =
        // -58.3, cast to -58 seconds. It is added to a clone, so mCalendar itself is left
        // unchanged.
        float zoneStartSpace = (zoneStartPx - mWidth / 2) / scaleUnitWidth * 300;
        Calendar beginCalendar = (Calendar) mCalendar.clone();
        beginCalendar.add(Calendar.SECOND, (int) zoneStartSpace);

        float zoneEndSpace = (zoneEndPx - mWidth / 2) / scaleUnitWidth * 300;
        Calendar endCalendar = (Calendar) mCalendar.clone();
        endCalendar.add(Calendar.SECOND, (int) zoneEndSpace);

        mTimeShaftRegionItem.setBeginCalendar(beginCalendar);
        mTimeShaftRegionItem.setEndCalendar(endCalendar);
        return mTimeShaftRegionItem;
    }

    /**
     * Returns the list as it was stored.
     */
    public List<TimeShaftRegionItem> getTimeShaftData() {
        return timeShaftData;
    }

    /**
     * onValueChange receives only the whole hour. onValueChangeEnd receives the shared mCalendar
     * after timeStr is parsed back. onScrollEnd(false) comes on each press outside the time text,
     * and true comes when the gesture ends.
     */
    public interface OnValueChangeListener {
        /**
         * called all times value chang
         *
         * @param value new value
         */
        void onValueChange(float value);

        /**
         * called only once when the value chang over
         *
         * @param time time value
         */
        void onValueChangeEnd(Calendar time);

        /**
         * called only once when the scroll over
         *
         * @param isStop true for stop scrolling
         */
        void onScrollEnd(boolean isStop);
    }

    /**
     * Rounding mode 4 is BigDecimal.ROUND_HALF_UP to two decimals, so 3.14159f becomes 3.14.
     */
    public static float save2Decimal(float f) {
        return new BigDecimal(f).setScale(2, 4).floatValue();
    }

}
