package com.taltalia.eye.publico.widget.XRefreshView.listener;

/**
 * Tells the refresh view whether its content is scrolled to the bottom, so an upward drag means
 * load-more.
 */
public interface OnBottomLoadMoreTime {
    boolean isBottom();
}
