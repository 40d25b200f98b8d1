// Stand-in for WheelView: a vertical picker wheel, drawn row by row; dragging moves the current item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/** Shows VISIBLE_ITEMS rows with the current item in the middle, in the centre colour. */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private int gravity = Gravity.CENTER;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        itemHeight = textSize * 2.2f;
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float middle = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(normalize(index)));
            paint.setColor(offset == 0 ? textColorCenter : textColorOut);
            float width = paint.measureText(text);
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - width;
                    break;
                default:
                    x = (getWidth() - width) / 2f;
            }
            float y = middle + offset * itemHeight - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, paint);
        canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging moves the current item by whole rows only. Unlike the library's wheel,
                // there is no partial scroll offset, no fling and no settling animation.
                setCurrentItem(downItem - Math.round((event.getY() - downY) / itemHeight));
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < itemHeight / 2f) {
                    // A tap above or below the middle row steps to that row.
                    setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                // The listener is told at once when the finger lifts. The library reports the item
                // only after the wheel has settled.
                if (onItemSelectedListener != null && count() > 0) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
