/*
 * When the app's lifecycle onCreate runs, stores the simple class name of ConfigFragment in
 * AppVariate.fragmentTagConfig. The other callbacks do nothing, and getPriority reports 5.
 */
package com.taltalia.eye.setting.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.setting.ui.view.ConfigFragment

@AppLifecycle
class SettingApplication : IApplicationLifecycleCallbacks {

    override fun onCreate(context: Context) {
        AppVariate.fragmentTagConfig = ConfigFragment::class.java.simpleName
    }

    override fun onTerminate()  = Unit

    override fun onLowMemory()  = Unit

    override fun onTrimMemory(level: Int)  = Unit

    override fun getPriority(): Int = 5
}
