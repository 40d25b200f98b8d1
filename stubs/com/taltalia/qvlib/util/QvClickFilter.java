// Stand-in for the maker's utility library: drops repeated clicks on one control.
package com.taltalia.qvlib.util;

import android.os.SystemClock;

public class QvClickFilter {
    private final long intervalMs;
    private long lastClickTime;

    public QvClickFilter(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    /**
     * True when this click came within the interval of the previous one and should be dropped.
     */
    public synchronized boolean filter() {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = lastClickTime != 0 && now - lastClickTime < intervalMs;
        lastClickTime = now;
        return repeated;
    }
}
