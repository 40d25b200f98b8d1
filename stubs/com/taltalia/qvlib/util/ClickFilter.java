// Stand-in for the maker's utility library: drops repeated clicks.
package com.taltalia.qvlib.util;

import android.os.SystemClock;

public class ClickFilter {
    private static final long INTERVAL_MS = 500;
    private static long lastClickTime;
    private static int lastViewId;

    /**
     * True when this click came within 500 ms of the previous one and should be dropped.
     */
    public static synchronized boolean filter() {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return repeated;
    }

    /**
     * Like filter(), but only a click on the same view counts as a repeat.
     */
    public static synchronized boolean filter(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = viewId == lastViewId && now - lastClickTime < INTERVAL_MS;
        lastViewId = viewId;
        lastClickTime = now;
        return repeated;
    }
}
