/*
 * Passes each download-list query and each per-task action straight to the DownloadManager
 * singleton and holds no state of its own, so callers reach download lists and task operations
 * through an instance instead of the static object.
 */
package com.taltalia.core.ktx.download.model

import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.eye.publico.entity.download.IDownloadTask

class FileDownloadRepository {
    fun getDownloadedList(): List<IDownloadTask> {
        return DownloadManager.getDownloadedList()
    }

    fun getDownloadingList(): List<IDownloadTask> {
        return DownloadManager.getDownloadingList()
    }

    fun startDownload(task: IDownloadTask) {
        DownloadManager.taskStart(task)
    }

    fun stopDownload(task: IDownloadTask) {
        DownloadManager.taskStop(task)
    }

    fun deleteDownload(task: IDownloadTask) {
        DownloadManager.taskDelete(task)
    }

    fun saveDownload(task: IDownloadTask) {
        DownloadManager.taskSave(task)
    }

    fun shareDownload(task: IDownloadTask) {
        DownloadManager.taskShare(task)
    }
}
