package com.taltalia.eye.play.thread;

/**
 * A task that remembers the page and window count it was queued for.
 */
public abstract class RemovePlayerCoreRunnable implements Runnable {
    protected final int pageNo;
    protected final int windowNum;

    public RemovePlayerCoreRunnable(int pageNo, int windowNum) {
        this.pageNo = pageNo;
        this.windowNum = windowNum;
    }
}
