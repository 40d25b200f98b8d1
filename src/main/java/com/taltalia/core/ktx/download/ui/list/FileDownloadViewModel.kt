/*
 * A view model that passes each download action and list query straight to FileDownloadRepository.
 * The count streams come from the shared DownloadManager, not from the repository.
 */
package com.taltalia.core.ktx.download.ui.list

import androidx.lifecycle.LiveData
import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel

class FileDownloadViewModel(private val repository: FileDownloadRepository) : BaseViewModel() {

    /**
     * Both count streams are the same LiveData objects in DownloadManager, so every observer sees
     * the same changes.
     */
    fun getDownloadingCountChange(): LiveData<Int> = DownloadManager.downloadingCountChange

    fun getDownloadedCountChange(): LiveData<Int> = DownloadManager.downloadedCountChange

    fun getDownloadingList() = repository.getDownloadingList()

    fun getDownloadedList() = repository.getDownloadedList()

    fun stopDownload(task: IDownloadTask) {
        repository.stopDownload(task)
    }

    fun startDownload(task: IDownloadTask) {
        repository.startDownload(task)
    }

    fun deleteDownload(task: IDownloadTask) {
        repository.deleteDownload(task)
    }
    fun shareDownload(task: IDownloadTask) {
        repository.shareDownload(task)

    }

    fun saveDownload(task: IDownloadTask) {
        repository.saveDownload(task)
    }

}
