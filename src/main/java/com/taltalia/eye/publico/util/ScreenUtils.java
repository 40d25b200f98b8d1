package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import java.util.Locale;

public class ScreenUtils {
    /**
     * The system UI visibility flags last reported by a BaseActivity's decor view.
     */
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Width of the app's display area in pixels. */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** Height of the app's display area in pixels. */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Display width as the window manager reports it (without the system bars). */
    public static int getScreenW(Context context) {
        Point point = new Point();
        display(context).getSize(point);
        return point.x;
    }

    /** Display height as the window manager reports it (without the system bars). */
    public static int getScreenH(Context context) {
        Point point = new Point();
        display(context).getSize(point);
        return point.y;
    }

    /** Full physical width in pixels, system bars included. */
    public static int getScreenPointWidth(Context context) {
        Point point = new Point();
        display(context).getRealSize(point);
        return point.x;
    }

    /** Full physical height in pixels, system bars included. */
    public static int getScreenPointHeight(Context context) {
        Point point = new Point();
        display(context).getRealSize(point);
        return point.y;
    }

    private static Display display(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setLandscape(Activity activity) {
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** True when the current locale is written right to left. */
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the screen point (raw coordinates) falls inside the view's bounds on screen. */
    public static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        return x >= left && x <= left + view.getMeasuredWidth() && y >= top && y <= top + view.getMeasuredHeight();
    }
}
