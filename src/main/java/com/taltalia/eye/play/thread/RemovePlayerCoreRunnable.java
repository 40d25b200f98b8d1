package com.taltalia.eye.play.thread;

/**
 * A delayed task of the play windows that remembers the page (and window count) it was made for,
 * so it can give up when the user has moved on by the time it runs.
 */
public abstract class RemovePlayerCoreRunnable implements Runnable {
    protected final int pageNo;
    protected final int windowNum;

    public RemovePlayerCoreRunnable(int pageNo) {
        this(pageNo, 0);
    }

    public RemovePlayerCoreRunnable(int pageNo, int windowNum) {
        this.pageNo = pageNo;
        this.windowNum = windowNum;
    }
}
