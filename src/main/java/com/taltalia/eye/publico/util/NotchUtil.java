/*
 * Detects a cutout from WindowInsets and stores the result and its size in a private
 * SharedPreferences file. Later screens then read them through getScreenType and getScreenRect
 * without needing insets. The save methods must run first; until then the getters report false and
 * 0. Below Android P every check reports no notch.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Remembers whether the screen has a notch (display cutout) and how wide it is, as measured by the
 * main screen once its window is attached.
 */
public class NotchUtil {
    private static final String SP_NAME = "notch_screen";
    private static final String KEY_NOTCH = "is_notch_screen";
    private static final String KEY_RECT = "notch_screen_rect";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean IsNotchScreen(Context context, WindowInsets insets) {
        if (insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        DisplayCutout cutout = insets.getDisplayCutout();
        // A cutout object with no bounding rectangles counts as no notch.
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    public static void saveScreen(Context context, boolean isNotch) {
        sp(context).edit().putBoolean(KEY_NOTCH, isNotch).apply();
    }

    /** Stores the cutout's size across the long side (its larger safe inset). */
    public static void setNotchScreenRect(Context context, WindowInsets insets) {
        int size = 0;
        if (insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                // Example: safe insets of top 80, bottom 0, left 0 and right 0 store 80; turned to
                // landscape, the same notch gives left 80 and still stores 80.
                size = Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                        Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
            }
        }
        sp(context).edit().putInt(KEY_RECT, size).apply();
    }

    public static boolean getScreenType(Context context) {
        return sp(context).getBoolean(KEY_NOTCH, false);
    }

    public static int getScreenRect(Context context) {
        return sp(context).getInt(KEY_RECT, 0);
    }
}
