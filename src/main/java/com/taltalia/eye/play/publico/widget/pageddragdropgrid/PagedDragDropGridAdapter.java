package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

import android.view.View;

/**
 * Feeds a PagedDragDropGrid: pages of rowCount x columnCount cells, the view of each cell and the
 * edits the grid asks for (swap, delete, move across pages).
 */
public interface PagedDragDropGridAdapter {
    int pageCount();

    int itemCountInPage(int pageNo);

    View view(int pageIndex, int itemIndex);

    void updateView(View v, int pageIndex, int itemIndex);

    int rowCount();

    int columnCount();

    /** Width of a page in pixels, or 0 for the grid's own width. */
    int getPageWidth(int pageIndex);

    Object getItemAt(int pageIndex, int itemIndex);

    void printLayout();

    void swapItems(int pageIndex, int itemIndexA, int itemIndexB);

    void moveItemToPreviousPage(int pageIndex, int itemIndex);

    void moveItemToNextPage(int pageIndex, int itemIndex);

    void deleteItem(int pageIndex, int itemIndex);

    int deleteDropZoneLocation();

    boolean showRemoveDropZone();

    boolean disableZoomAnimationsOnChangePage();
}
