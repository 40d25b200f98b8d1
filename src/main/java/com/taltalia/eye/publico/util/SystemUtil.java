package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.taltalia.qvlib.base.QvBaseApp;

public class SystemUtil {

    /**
     * Starts the launcher activity in a new task and closes every open activity.
     */
    public static void restartApp(Context context) {
        if (context == null) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        QvBaseApp.exitAllActivitys();
        context.startActivity(intent);
    }

    /**
     * Keeps the system's forced dark mode off this view.
     */
    public static void setForceDarkNotAllowed(View view) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(false);
        }
    }
}
