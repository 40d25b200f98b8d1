package com.taltalia.eye.publico.manager;

/**
 * Whether this process went through the start screen. A process the system restarted after
 * killing it in the background comes back on some inner screen with nothing initialised, and
 * that screen restarts the app.
 */
public class AppStatusManager {
    /** The process was started without the start screen (killed in the background before). */
    public static final int STATUS_FORCE_KILLED = -1;
    /** The start screen ran. */
    public static final int STATUS_NORMAL = 0;

    private volatile int appStatus = STATUS_FORCE_KILLED;

    private static class Holder {
        private static final AppStatusManager INSTANCE = new AppStatusManager();
    }

    public static AppStatusManager getInstance() {
        return Holder.INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isNormalStart() {
        return appStatus == STATUS_NORMAL;
    }
}
