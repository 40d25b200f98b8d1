// Stand-in for the maker's utility library: logger on android.util.Log.
package com.taltalia.qvlib.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "QvLib";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
