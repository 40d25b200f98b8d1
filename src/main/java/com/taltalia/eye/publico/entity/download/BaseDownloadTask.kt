package com.taltalia.eye.publico.entity.download

import com.taltalia.eye.publico.common.AppVariate
import java.io.File

/**
 * A download kept in the DownloadTaskBean table: the state changes of start, stop and so on are
 * saved at once, so the list comes back as it was after a restart.
 */
abstract class BaseDownloadTask : IDownloadTask {

    var dataBean: DownloadTaskBean = DownloadTaskBean()
        protected set

    override val downloadStatus: Int
        get() = dataBean.downloadStatus

    val isDownloadSuccess: Boolean
        get() = dataBean.downloadStatus == 3

    override fun restore(bean: DownloadTaskBean) {
        dataBean = bean
    }

    override fun init() {
        if (dataBean.path.isNullOrEmpty()) {
            // The file name is appended to the path as it is, so the path ends with a separator.
            val path = AppVariate.getVideoPath()
            dataBean.path = if (path.endsWith(File.separator)) path else path + File.separator
        }
        dataBean.downloadStatus = 0
        update()
    }

    override fun prepare() {
        dataBean.downloadStatus = 0
        update()
    }

    override fun start() {
        dataBean.downloadStatus = 1
        update()
    }

    override fun stop() {
        if (!isDownloadSuccess) {
            dataBean.downloadStatus = 2
            update()
        }
    }

    override fun delete() {
        dataBean.delete()
    }

    /** Saves the bean (inserted the first time). */
    fun update() {
        dataBean.save()
    }
}
