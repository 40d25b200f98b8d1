// Stand-in for the maker's utility library: toasts, shown on the main thread.
package com.taltalia.qvlib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltalia.qvlib.base.QvBaseApp;

public class QvToastUtil {

    public static void showS(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showS(int resId) {
        show(QvBaseApp.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showL(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showL(int resId) {
        show(QvBaseApp.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        Runnable show = () -> Toast.makeText(QvBaseApp.getInstance(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
