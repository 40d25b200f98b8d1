package com.taltalia.eye.play.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class PlayApplication : IApplicationLifecycleCallbacks {

    /**
     * Gives the main screen the tags of the live view and playback pages.
     */
    override fun onCreate(context: Context) {
        AppVariate.fragmentTagPreview = PreviewFragmentQv::class.java.simpleName
        AppVariate.fragmentTagPlayback = PlaybackFragmentQv::class.java.simpleName
    }

    override fun onTerminate() = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority(): Int = 5
}
