/*
 * Lays out every adapter row side by side at its measured width and shifts them all left by
 * currentX to scroll. The view itself never scrolls: scrollTo clamps currentX to 0..maxX and
 * requests layout, and onLayout repositions every child from it. Data changes set dataChanged, so
 * the next layout rebuilds the rows from the adapter and recomputes maxX from their total width. A
 * GestureDetector turns drags into scrollTo calls, flings into a Scroller stepped in
 * computeScroll, and taps into item clicks.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling list of adapter rows (the device strip above the preview). Rows keep
 * their own width; a drag or fling scrolls, a tap calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Every adapter row in position order, all attached as children at once; nothing is recycled
     * while scrolling, so a row's index here is its adapter position.
     */
    private final List<View> items = new ArrayList<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Pixels of the strip scrolled past the left padding; kept within 0..maxX by scrollTo and
     * onLayout.
     */
    private int currentX;
    /**
     * Largest allowed currentX: the rows' total width minus the inner width, zero until the first
     * layout.
     */
    private int maxX;
    /**
     * Starts true so the first layout with an adapter builds the rows.
     */
    private boolean dataChanged = true;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            // Invalidated data also resets the scroll to the start, unlike onChanged, which keeps
            // the position.
            currentX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch down stops a running fling so the finger takes over at once.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which moves further along the
                // strip.
                scrollTo(currentX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling (negative velocity) must increase
                // currentX; the scroller's bounds keep the fling within 0..maxX.
                scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children sit at their scrolled positions, so comparing the tap's x with
                    // their bounds finds the row under the finger.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = items.indexOf(child);
                        if (getOnItemClickListener() != null) {
                            playSoundEffect(android.view.SoundEffectConstants.CLICK);
                            getOnItemClickListener().onItemClick(HorizontalListView.this, child, position,
                                    adapter.getItemId(position));
                        }
                        // The tap is consumed even when no listener is set.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moving the observer from the old adapter to the new one stops changes in a dropped
        // adapter from relaying out this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        currentX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // A child's left already has currentX subtracted, so adding it back gives the row's offset
        // along the strip; scrollTo still clamps the result.
        if (position >= 0 && position < items.size()) scrollTo(items.get(position).getLeft() + currentX);
    }

    public int getCurrentX() {
        return currentX;
    }

    /**
     * Scrolls so that x pixels of the strip lie left of the view, clamped to the strip's length.
     */
    public void scrollTo(int x) {
        currentX = Math.max(0, Math.min(x, maxX));
        requestLayout();
    }

    @Override
    public int getFirstVisiblePosition() {
        for (int i = 0; i < items.size(); i++) {
            // The first row whose right edge lies past the view's left edge, i.e. at least partly
            // visible.
            if (items.get(i).getRight() > 0) return i;
        }
        return INVALID_POSITION;
    }

    @Override
    public int getLastVisiblePosition() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getLeft() < getWidth()) return i;
        }
        return INVALID_POSITION;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = 0;
        for (View item : items) {
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
            h = Math.max(h, item.getMeasuredHeight());
        }
        // Without an exact height the view shrinks to its tallest row plus padding; with no rows
        // it keeps the size from super.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && h > 0) {
            setMeasuredDimension(getMeasuredWidth(), h + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) return;
        if (dataChanged) {
            dataChanged = false;
            // Every row is dropped and re-added; old views are passed back to getView by position
            // so the adapter can reuse them.
            removeAllViewsInLayout();
            List<View> old = new ArrayList<>(items);
            items.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
                LayoutParams lp = item.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(item, -1, lp, true);
                // Rows are measured with unlimited width so each keeps its natural width, and with
                // the view's height as the limit.
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
                items.add(item);
            }
            // A further pass is posted because onMeasure only sizes rows that are already in
            // items, and the rows only get there here, after this measure pass.
            post(this::requestLayout);
        }
        // Rows go edge to edge from the left padding minus currentX; e.g. with currentX 50 the
        // first row's left is paddingLeft - 50.
        int x = getPaddingLeft() - currentX;
        int total = 0;
        for (View item : items) {
            int w = item.getMeasuredWidth();
            item.layout(x, getPaddingTop(), x + w, getPaddingTop() + item.getMeasuredHeight());
            x += w;
            total += w;
        }
        // E.g. rows totalling 800px in a 300px inner width give maxX 500; rows narrower than the
        // view give 0, so nothing scrolls.
        maxX = Math.max(0, total - (right - left - getPaddingLeft() - getPaddingRight()));
        // When data shrank and the old offset now lies past the end, it is pulled back and another
        // layout is posted to place the rows at the new offset.
        if (currentX > maxX) {
            currentX = maxX;
            post(this::requestLayout);
        }
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves to the scroller's position and asks for the next
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Down and up events still pass to the children so taps reach them, but a move is taken
        // over by this view so it can scroll.
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
