package com.taltalia.eye.publico.widget.XRefreshView.listener;

/**
 * Tells the refresh view whether its content is scrolled to the top, so a downward drag means
 * pull-to-refresh.
 */
public interface OnTopRefreshTime {
    boolean isTop();
}
