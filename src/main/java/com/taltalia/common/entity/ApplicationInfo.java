package com.taltalia.common.entity;

/**
 * What the app module tells the common layer about its build: the values a Gradle BuildConfig
 * would hold, plus the debug switch stored in the app's preferences.
 */
public class ApplicationInfo {
    /** BuildConfig.DEBUG of the app module. */
    private final boolean debug;
    private final String applicationId;
    /** Build time, epoch milliseconds. */
    private final long buildTime;
    /** The debug mode the user turned on in the app (more logs, debug screens). */
    private final boolean debugMode;
    private final int versionCode;
    private final String versionName;

    public ApplicationInfo(boolean debug, String applicationId, long buildTime, boolean debugMode, int versionCode, String versionName) {
        this.debug = debug;
        this.applicationId = applicationId;
        this.buildTime = buildTime;
        this.debugMode = debugMode;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public long getBuildTime() {
        return buildTime;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
