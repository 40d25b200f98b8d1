// Stand-in for Android-AppLifecycleMgr: a module's share of the Application's lifecycle.
package com.hm.lifecycle.api;

import android.content.Context;

public interface IApplicationLifecycleCallbacks {
    /** Higher runs first. */
    int getPriority();

    void onCreate(Context context);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
