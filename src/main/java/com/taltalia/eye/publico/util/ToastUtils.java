package com.taltalia.eye.publico.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Short and long toasts on the application context; safe to call from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showS(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showS(int resId) {
        show(QvBaseApp.getInstance().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showL(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showL(int resId) {
        show(QvBaseApp.getInstance().getText(resId), Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (text == null || text.length() == 0) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text, duration));
            return;
        }
        // The last toast is replaced, so quick repeats don't queue up.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(QvBaseApp.getInstance(), text, duration);
        toast.show();
    }
}
