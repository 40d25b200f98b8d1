package com.taltalia.eye.play.publico.widget.playwindow;

/**
 * Page turns of a PagedDragDropGrid: before, with the old and the new page, and after.
 */
public interface OnPageChangedListener {
    void onPageHandChangeBefore(int oldPageNo, int newPageNo);

    void onPageHandChanged(int lastPage, int page);
}
