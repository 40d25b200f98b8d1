/*
 * Hooks the share module into app start-up: onCreate registers a Koin module with VmHelper, and
 * every other lifecycle callback is left empty.
 */
package com.taltalia.eye.share.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository
import org.koin.dsl.module

@AppLifecycle
class ShareApplication : IApplicationLifecycleCallbacks {

    /**
     * Adds the one share repository the share screens of every module use.
     */
    override fun onCreate(context: Context) {
        // Koin's single creates one DeviceShareRepository on the first request and hands that same
        // instance to every later request.
        VmHelper.addModule(module { single { DeviceShareRepository() } })
    }

    override fun onTerminate() = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority(): Int = 5
}
