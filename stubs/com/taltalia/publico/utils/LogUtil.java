// Stand-in for the maker's SDK: the SDK's logger (android.util.Log, or a logger the app installs).
package com.taltalia.publico.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "QvSDK";

    /**
     * Where SDK log lines go. Each method logs through android.util.Log unless the app overrides it.
     */
    public interface CustomLogger {
        default void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        default void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        default void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        default void e(String tag, String msg, Throwable throwable) {
            Log.e(tag, msg, throwable);
        }
    }

    public static CustomLogger customLogger = new CustomLogger() {
    };

    private static CustomLogger logger() {
        CustomLogger logger = customLogger;
        return logger != null ? logger : new CustomLogger() {
        };
    }

    public static void d(String msg) {
        logger().d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        logger().i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        logger().e(TAG, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            logger().e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
