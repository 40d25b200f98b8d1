/*
 * Registered through @AppLifecycle. On application create it stores the simple class name of the
 * album fragment as the album tag in AppVariate, and every other callback does nothing.
 */
package com.taltalia.eye.lfm.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.lfm.ui.view.FileListFragment
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class LfmApplication : IApplicationLifecycleCallbacks {

    /**
     * Gives the main screen the tag of the album page.
     */
    override fun onCreate(context: Context) {
        AppVariate.fragmentTagAlbum = FileListFragment::class.java.simpleName
    }

    override fun onTerminate() = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority(): Int = 5
}
