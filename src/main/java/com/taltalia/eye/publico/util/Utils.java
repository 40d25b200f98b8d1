package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.taltalia.qvlib.util.QvSystemUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    public static boolean isApkDebug(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether some installed app can handle the intent. */
    public static boolean hasApplication(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The MIME type for the file's extension, "*&#47;*" when unknown. */
    public static String getMimeType(String filePath) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (TextUtils.isEmpty(ext) && filePath != null && filePath.lastIndexOf('.') >= 0) {
            ext = filePath.substring(filePath.lastIndexOf('.') + 1);
        }
        String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }

    /** Text colour readable on the given background: dark on light colours, white otherwise. */
    public static int getTitleColor(int bgColor) {
        return QvSystemUtil.isLightColor(bgColor) ? Color.parseColor("#333333") : Color.WHITE;
    }

    public static boolean isContains(Integer[] array, int value) {
        if (array == null) return false;
        for (Integer i : array) {
            if (i != null && i == value) return true;
        }
        return false;
    }

    public static boolean isJSON(String text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            try {
                new JSONArray(text);
                return true;
            } catch (Exception e1) {
                return false;
            }
        }
    }

    /** True for a non-empty string of decimal digits. */
    public static boolean isNumer(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    /**
     * Measures the visible frame of the (unfolded) screen and stores its long and short sides, as
     * the start screen does on launch.
     */
    public static void calculateScreenSideOpen(View view) {
        if (view == null) return;
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int longLen = Math.max(rect.bottom, rect.right);
        int shortLen = Math.min(rect.bottom, rect.right);
        if (longLen > 0) SpUtil.getInstance().setScreenLongSideLength(longLen);
        if (shortLen > 0) SpUtil.getInstance().setScreenShortSideLength(shortLen);
    }
}
