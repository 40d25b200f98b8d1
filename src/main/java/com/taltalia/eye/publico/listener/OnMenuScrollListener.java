package com.taltalia.eye.publico.listener;

/**
 * Told the value a scrolling menu (such as the preset picker) stands on.
 */
public interface OnMenuScrollListener {
    void onScroll(int currentValue);
}
