package com.taltalia.eye.play.publico.widget.playwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGridAdapter;

/**
 * The cells of all pages of a PagedDragDropGrid, pages side by side. A tap reports the cell, a
 * double tap is flagged for the owner, and a long press picks the cell up: dropped on another
 * cell of the same page the two swap, dropped on the delete zone (while shown) it is removed.
 */
@SuppressLint("ViewConstructor")
public class DragDropGrid extends ViewGroup {

    public interface OnGestureDetectorListener {
        void onDeleted(int position);

        void onDraggedStart();

        void onDraggedEnd();

        void onSwapPosition(int position1, int position2);

        /** Every finger-up on the grid. */
        void up();
    }

    private final PagedDragDropGrid container;
    private PagedDragDropGridAdapter adapter;
    private OnGestureDetectorListener gestureListener;
    private final GestureDetector detector;
    private final Paint deletePaint = new Paint();

    boolean enableSwap = true;
    boolean longClickEnable = true;
    boolean popDeleteView;
    boolean childDoubleTap;
    boolean childOnLongClicked;

    private View dragged;
    private int draggedIndex = -1;
    private float downX;
    private float downY;

    public DragDropGrid(Context context, PagedDragDropGrid container) {
        super(context);
        this.container = container;
        setWillNotDraw(false);
        deletePaint.setColor(Color.argb(160, 220, 40, 40));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int index = indexAt(e.getX(), e.getY());
                if (index >= 0) container.itemClicked(pageOf(index), itemOf(index), index);
                return index >= 0;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                childDoubleTap = true;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!longClickEnable || !enableSwap) return;
                int index = indexAt(e.getX(), e.getY());
                if (index < 0) return;
                childOnLongClicked = true;
                draggedIndex = index;
                dragged = cellAt(index);
                dragged.bringToFront();
                downX = e.getX();
                downY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (gestureListener != null) gestureListener.onDraggedStart();
                invalidate();
            }
        });
    }

    void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    void setOnGestureDetectorListener(OnGestureDetectorListener listener) {
        this.gestureListener = listener;
    }

    /**
     * Asks the adapter for every cell again.
     */
    void rebuild() {
        removeAllViews();
        dragged = null;
        draggedIndex = -1;
        if (adapter == null) return;
        for (int page = 0; page < adapter.pageCount(); page++) {
            for (int item = 0; item < adapter.itemCountInPage(page); item++) {
                View v = adapter.view(page, item);
                if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
                // bringToFront reorders children, so each cell keeps its page and item in a tag.
                v.setTag(R.id.drag_drop_grid_cell, new int[]{page, item});
                addView(v);
            }
        }
        requestLayout();
    }

    /**
     * Child of the cell at this position over all pages, in adapter order.
     */
    View cellAt(int globalPos) {
        if (adapter == null || globalPos < 0) return null;
        int[] pos = positionOf(globalPos);
        return findCell(pos[0], pos[1]);
    }

    private View findCell(int page, int item) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag(R.id.drag_drop_grid_cell);
            if (tag instanceof int[] && ((int[]) tag)[0] == page && ((int[]) tag)[1] == item) return child;
        }
        return null;
    }

    int pageWidth() {
        int w = adapter == null ? 0 : adapter.getPageWidth(0);
        return w > 0 ? w : container.getWidth();
    }

    private int pageOf(int index) {
        int[] pos = positionOf(index);
        return pos[0];
    }

    private int itemOf(int index) {
        int[] pos = positionOf(index);
        return pos[1];
    }

    /**
     * Page and item of the n-th cell in adapter order.
     */
    private int[] positionOf(int index) {
        int n = index;
        for (int page = 0; adapter != null && page < adapter.pageCount(); page++) {
            int count = adapter.itemCountInPage(page);
            if (n < count) return new int[]{page, n};
            n -= count;
        }
        return new int[]{-1, -1};
    }

    private int indexAt(float x, float y) {
        if (adapter == null || getWidth() == 0) return -1;
        int pw = pageWidth();
        int page = (int) (x / pw);
        int cols = Math.max(1, adapter.columnCount());
        int rows = Math.max(1, adapter.rowCount());
        int col = (int) ((x - page * pw) / (pw / (float) cols));
        int row = (int) (y / (getHeight() / (float) rows));
        int item = row * cols + col;
        if (page >= adapter.pageCount() || item >= adapter.itemCountInPage(page)) return -1;
        int index = item;
        for (int p = 0; p < page; p++) index += adapter.itemCountInPage(p);
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = adapter == null ? 0 : adapter.pageCount();
        // A grid shown from gone has no width yet: its page is the width it is measured to.
        int pw = pageWidth() > 0 ? pageWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cols = adapter == null ? 1 : Math.max(1, adapter.columnCount());
        int rows = adapter == null ? 1 : Math.max(1, adapter.rowCount());
        int cellW = pw / cols;
        int cellH = height / rows;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(Math.max(pw * Math.max(pages, 1), MeasureSpec.getSize(widthMeasureSpec)), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) return;
        int pw = pageWidth();
        int cols = Math.max(1, adapter.columnCount());
        int rows = Math.max(1, adapter.rowCount());
        int cellW = pw / cols;
        int cellH = (b - t) / rows;
        for (int page = 0; page < adapter.pageCount(); page++) {
            for (int item = 0; item < adapter.itemCountInPage(page); item++) {
                View child = findCell(page, item);
                if (child == null) continue;
                int left = page * pw + (item % cols) * cellW;
                int top = (item / cols) * cellH;
                child.layout(left, top, left + cellW, top + cellH);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dragged != null && popDeleteView) {
            int pw = pageWidth();
            int left = container.currentPage() * pw;
            canvas.drawRect(left, 0, left + pw, deleteZoneHeight(), deletePaint);
        }
    }

    private float deleteZoneHeight() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            childDoubleTap = false;
        }
        detector.onTouchEvent(ev);
        container.forwardToScanner(ev);
        return dragged != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = detector.onTouchEvent(ev);
        if (dragged != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    dragged.setTranslationX(ev.getX() - downX);
                    dragged.setTranslationY(ev.getY() - downY);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    drop(ev.getX(), ev.getY());
                    break;
                default:
                    return true;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            childOnLongClicked = false;
            if (gestureListener != null) gestureListener.up();
        }
        return handled;
    }

    private void drop(float x, float y) {
        View cell = dragged;
        int from = draggedIndex;
        cell.setTranslationX(0);
        cell.setTranslationY(0);
        dragged = null;
        draggedIndex = -1;
        int page = pageOf(from);
        int item = itemOf(from);
        if (popDeleteView && y < deleteZoneHeight()) {
            adapter.deleteItem(page, item);
            if (gestureListener != null) gestureListener.onDeleted(from);
        } else {
            int to = indexAt(x, y);
            if (to >= 0 && to != from && pageOf(to) == page) {
                int targetItem = itemOf(to);
                adapter.swapItems(page, item, targetItem);
                View target = findCell(page, targetItem);
                cell.setTag(R.id.drag_drop_grid_cell, new int[]{page, targetItem});
                if (target != null) target.setTag(R.id.drag_drop_grid_cell, new int[]{page, item});
                if (gestureListener != null) gestureListener.onSwapPosition(from, to);
            }
        }
        if (gestureListener != null) gestureListener.onDraggedEnd();
        requestLayout();
        invalidate();
    }
}
