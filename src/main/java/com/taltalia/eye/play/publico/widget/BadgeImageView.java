/*
 * Image view that draws a short text label on top of its picture, placed from the view's center
 * and the drawable's width. Attributes are read only in the two-argument constructor, which also
 * builds the paint. The one-argument constructor skips both, leaving showing off and color, size
 * and insets at 0 until a setter changes them. On each draw pass the label is painted after the
 * image while showing is on and a drawable is set, and both setters invalidate to repaint.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltalia.eye.play.R;

public class BadgeImageView extends AppCompatImageView {
    private boolean mShowBadge;
    private Paint mBadgeTextPaint;
    private int mBadgeTextColor;
    private float mBadgeTextSize;
    /**
     * Dp insets converted once to pixels; only the two-argument constructor sets them, so they
     * stay 0 otherwise.
     */
    private int PADDING_2;
    private int PADDING_5;
    private Context mContext;
    private String mBadgeTextValue;

    public BadgeImageView(Context context) {
        super(context);
        mContext = context;
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        loadAttributes(context, attrs);
        initPaint();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        PADDING_2 = dp2px(context, 2);
        PADDING_5 = dp2px(context, 5);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView);
        mBadgeTextColor = typedArray.getColor(R.styleable.BadgeImageView_badgeTextColor, 0xff000000);
        mBadgeTextSize = typedArray.getDimension(R.styleable.BadgeImageView_badgeTextSize, sp2px(context, 10));
        mBadgeTextValue = typedArray.getString(R.styleable.BadgeImageView_badgeTextValue);
        // A missing attribute becomes an empty label, so a badge shown by default draws nothing
        // visible.
        if (mBadgeTextValue == null) mBadgeTextValue = "";
        mShowBadge = typedArray.getBoolean(R.styleable.BadgeImageView_isBadgeShow, true);
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawing after super.draw puts the text over the image, and the drawable check matters
        // because the x position is taken from the drawable's bounds.
        if (mShowBadge && getDrawable() != null) drawBadge(canvas);
    }

    private void initPaint() {
        // The null guard lets drawBadge call this on every pass without building a new paint, and
        // it also creates the paint for views made with the one-argument constructor.
        if (mBadgeTextPaint == null) {
            mBadgeTextPaint = new TextPaint();
            mBadgeTextPaint.setColor(mBadgeTextColor);
            mBadgeTextPaint.setTextSize(mBadgeTextSize);
            mBadgeTextPaint.setStyle(Paint.Style.FILL);
            mBadgeTextPaint.setAntiAlias(true);
        }
    }

    private void drawBadge(Canvas canvas) {
        initPaint();

        // Example: a 100px-wide view with a 40px-wide drawable and PADDING_2 of 4px starts the
        // text at x = 50 + 20 - 4 = 66, just inside the image's right edge; y is the text
        // baseline, PADDING_5 above the vertical center.
        float width = getWidth();
        float height = getHeight();

        //角标文字坐标
        float x = width / 2 + getDrawable().getBounds().width() / 2.0f - PADDING_2;
        float y = height / 2 - PADDING_5;
        canvas.drawText(mBadgeTextValue + "", x, y, mBadgeTextPaint);
    }

    /**
     * 设置显示的文字信息
     *
     * @param badgeTextValue 文字内容
     */
    public void setBadgeTextValue(String badgeTextValue) {
        // Null is accepted here; getBadgeTextValue maps it back to an empty string.
        mBadgeTextValue = badgeTextValue;
        invalidate();
    }

    public String getBadgeTextValue() {
        if (mBadgeTextValue == null) return "";
        return mBadgeTextValue;
    }

    /**
     * 设置显示或隐藏
     *
     * @param showBadge true 显示 or false 隐藏
     */
    public void showBadge(boolean showBadge) {
        mShowBadge = showBadge;
        invalidate();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 2.75 gives 5.5
        // + 0.5 = 6.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
