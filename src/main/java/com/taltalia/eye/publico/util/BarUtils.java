/*
 * Reads system bar sizes from the platform's own resources and switches the bars through window
 * flags and decor system UI flags. The height getters and isSupportNavBar look resources up by
 * name and fall back to 0 or false when the platform lacks them.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar sizes and visibility.
 */
public class BarUtils {

    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        // Looks the resource up by name in the android package; an id of 0 means this system does
        // not define it, so the result is 0 instead of an exception.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return dimen("navigation_bar_height");
    }

    /** Whether the system shows a software navigation bar. */
    public static boolean isSupportNavBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        if (activity != null) setStatusBarVisibility(activity.getWindow(), visible);
    }

    public static void setStatusBarVisibility(Window window, boolean visible) {
        if (window == null) return;
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavBarVisibility(Activity activity, boolean visible) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        // Hiding sets both bits so the bar stays away and comes back only briefly on a swipe;
        // showing clears just these two bits and keeps the other system UI flags.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int vis = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(visible ? vis & ~flags : vis | flags);
    }
}
