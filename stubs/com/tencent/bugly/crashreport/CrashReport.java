// Stand-in for Bugly crash reporting (a host): takes the set-up and reports nothing anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i("CrashReport", "crash reporting for " + appId + " stays local (debug " + isDebug + ")");
    }
}
