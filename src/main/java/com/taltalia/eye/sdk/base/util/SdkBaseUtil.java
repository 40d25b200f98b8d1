package com.taltalia.eye.sdk.base.util;

import android.content.Context;

import com.taltalia.qvlib.base.QvBaseApp;

public class SdkBaseUtil {

    /** The application, which the SDK layer uses for resources and files. */
    public static Context getAppContext() {
        return QvBaseApp.getInstance();
    }
}
