package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGridAdapter;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;

/**
 * The play windows: pages of cells from the adapter, one page wide, turned by scrollToPage (the
 * screen decides when a drag turns the page). Cells can be tapped, double tapped, and swapped or
 * deleted by long-press dragging; see DragDropGrid.
 */
public class PagedDragDropGrid extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(PagedDragDropGrid parent, int pageNo, int pagePosition, int globalPosition);
    }

    private final DragDropGrid grid;
    private PagedDragDropGridAdapter adapter;
    private OnPageChangedListener onPageChangedListener;
    private OnItemClickListener onItemClickListener;
    private OnHideOrShowListener hideOrShowListener;
    private GestureDetector gestureScanner;
    private int currentPage;
    private boolean scrollAble = true;

    public PagedDragDropGrid(Context context) {
        this(context, null);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        grid = new DragDropGrid(context, this);
        addView(grid, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        grid.setAdapter(adapter);
    }

    /**
     * Rebuilds every cell. keepPage holds the page on show; otherwise the grid goes back to the
     * first page.
     */
    public void notifyDataSetChanged(boolean keepPage) {
        grid.rebuild();
        int page = keepPage ? Math.min(currentPage, Math.max(pageCount() - 1, 0)) : 0;
        restoreCurrentPage(page);
    }

    /**
     * Shows the page without animation and without page-change callbacks (after a rebuild or a
     * rotation).
     */
    public void restoreCurrentPage(int page) {
        currentPage = Math.max(0, page);
        post(() -> scrollTo(currentPage * grid.pageWidth(), 0));
    }

    /**
     * Turns to the page; a new page is reported to the page listener before and after.
     */
    public void scrollToPage(int page, boolean smooth) {
        int target = Math.max(0, Math.min(page, Math.max(pageCount() - 1, 0)));
        int old = currentPage;
        if (target != old && onPageChangedListener != null) {
            onPageChangedListener.onPageHandChangeBefore(old, target);
        }
        currentPage = target;
        if (smooth) {
            smoothScrollTo(target * grid.pageWidth(), 0);
        } else {
            scrollTo(target * grid.pageWidth(), 0);
        }
        if (target != old && onPageChangedListener != null) {
            onPageChangedListener.onPageHandChanged(old, target);
        }
    }

    public int currentPage() {
        return currentPage;
    }

    private int pageCount() {
        return adapter == null ? 0 : adapter.pageCount();
    }

    /**
     * Cell view at this position over all pages, or null.
     */
    public View getChildAtPos(int globalPos) {
        return grid.cellAt(globalPos);
    }

    public DragDropGrid getGrid() {
        return grid;
    }

    void itemClicked(int page, int item, int global) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(this, page, item, global);
    }

    void forwardToScanner(MotionEvent ev) {
        if (gestureScanner != null) gestureScanner.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollAble || grid.childOnLongClicked) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollAble) return false;
        return super.onTouchEvent(ev);
    }

    public OnHideOrShowListener getHideOrShowListener() {
        return hideOrShowListener;
    }

    public void setHideOrShowListener(OnHideOrShowListener hideOrShowListener) {
        this.hideOrShowListener = hideOrShowListener;
    }

    public void setOnGestureDetectorListener(DragDropGrid.OnGestureDetectorListener listener) {
        grid.setOnGestureDetectorListener(listener);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Also hears every touch on the cells (PTZ swipes over a window).
     */
    public void setGestureScanner(GestureDetector gestureScanner) {
        this.gestureScanner = gestureScanner;
    }

    /**
     * false stops hand scrolling (PTZ mode uses the drags itself).
     */
    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    public void setLongClickEnable(boolean enable) {
        grid.longClickEnable = enable;
    }

    public void setEnableSwap(boolean enable) {
        grid.enableSwap = enable;
    }

    /**
     * Whether dragging a cell shows the delete zone at the top.
     */
    public void setIsPopDeleteView(boolean pop) {
        grid.popDeleteView = pop;
    }

    public boolean isChildDoubleTap() {
        return grid.childDoubleTap;
    }

    public void setChildDoubleTap(boolean doubleTap) {
        grid.childDoubleTap = doubleTap;
    }

    public boolean isChildOnLongClicked() {
        return grid.childOnLongClicked;
    }
}
