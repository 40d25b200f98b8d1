package com.taltalia.core.export.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The album module's service.
 */
interface LocalFileManageService : IProvider {
    /** Plays a local video file in the app's player; info is its title. */
    fun playVideo(context: Context?, filePath: String, info: String)
}
