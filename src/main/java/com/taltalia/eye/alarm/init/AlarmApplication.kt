/*
 * Joins the app lifecycle framework through @AppLifecycle. On create it publishes the alarm list
 * fragment's tag into AppVariate; every other callback does nothing.
 */
package com.taltalia.eye.alarm.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class AlarmApplication : IApplicationLifecycleCallbacks {

    /**
     * Gives the main screen the tag of the alarm message page.
     */
    override fun onCreate(context: Context) {
        // The tag is the fragment's simple class name, so renaming the class changes it.
        AppVariate.fragmentTagAlarmList = AlarmMsgListFragment::class.java.simpleName
    }

    override fun onTerminate() = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) = Unit

    /**
     * Priority among lifecycle callbacks; its meaning for ordering is set by the framework.
     */
    override fun getPriority(): Int = 5
}
