package com.taltalia.core.ktx.download

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.core.R
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.entity.download.RemoteVideoDownloadTask
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvlib.util.QvMediaStoreUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import java.io.File

/**
 * Recordings downloaded from devices. Tasks are kept in the database, so the lists come back after
 * a restart; one task downloads at a time and the next waiting one follows when it ends.
 * Status of a task: 0 waiting, 1 downloading, 2 stopped, 3 done, 4 failed.
 */
object DownloadManager {

    private val downloading = mutableListOf<IDownloadTask>()
    private val downloaded = mutableListOf<IDownloadTask>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isInit = false

    val downloadingCountChange = MutableLiveData<Int>()
    val downloadedCountChange = MutableLiveData<Int>()

    /** Loads the stored tasks; a download that was running when the app ended is left stopped. */
    @Synchronized
    fun init() {
        if (isInit) return
        isInit = true
        AppDatabase.getAllDownloadTask().forEach { bean ->
            // 0 is the only kind: a recording from a device
            if (bean.type != 0) return@forEach
            val task = RemoteVideoDownloadTask()
            task.restore(bean)
            watch(task)
            if (task.downloadStatus == 3) {
                downloaded.add(task)
            } else {
                if (task.downloadStatus == 0 || task.downloadStatus == 1) task.stop()
                downloading.add(task)
            }
        }
        logI("download tasks: ${downloading.size} open, ${downloaded.size} done")
        notifyCount()
    }

    /** Another account may not see the last one's downloads: the lists are loaded again. */
    @Synchronized
    fun onAccountChange() {
        downloading.filter { it.downloadStatus == 1 }.forEach { it.stop() }
        downloading.clear()
        downloaded.clear()
        isInit = false
        init()
    }

    fun getDownloadingList(): List<IDownloadTask> = downloading

    fun getDownloadedList(): List<IDownloadTask> = downloaded

    /** Downloads the recording of the channel found by the search into the folder. */
    @Synchronized
    fun addTask(subDevice: SubDevice, path: String, searchParam: QvSearchParam) {
        val task = RemoteVideoDownloadTask()
        task.dataBean.uid = subDevice.cid
        task.dataBean.subCode = subDevice.code
        task.dataBean.path = if (path.endsWith(File.separator)) path else path + File.separator
        task.setSearchParam(searchParam)
        task.init()
        watch(task)
        downloading.add(task)
        notifyCount()
        startNext()
    }

    @Synchronized
    fun taskStart(task: IDownloadTask) {
        if (downloading.any { it.downloadStatus == 1 }) {
            task.prepare()
        } else {
            task.start()
        }
    }

    @Synchronized
    fun taskStop(task: IDownloadTask) {
        val wasRunning = task.downloadStatus == 1
        task.stop()
        if (wasRunning) startNext()
    }

    @Synchronized
    fun taskDelete(task: IDownloadTask) {
        val wasRunning = task.downloadStatus == 1
        if (wasRunning) task.stop()
        task.delete()
        downloading.remove(task)
        downloaded.remove(task)
        notifyCount()
        if (wasRunning) startNext()
    }

    /** Copies a finished recording to the phone's gallery. */
    fun taskSave(task: IDownloadTask) {
        val saved = QvMediaStoreUtil.SaveFile(App.context, File(task.filePath))
        QvToastUtil.showS(if (saved) R.string.end_record else R.string.operation_fail)
    }

    /** Offers a finished recording to the other apps that take videos. */
    fun taskShare(task: IDownloadTask) {
        val file = File(task.filePath)
        if (!file.isFile) {
            QvToastUtil.showS(R.string.operation_fail)
            return
        }
        val uri = FileProvider.getUriForFile(App.context, App.instances.applicationId + ".file_provider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        App.context.startActivity(Intent.createChooser(send, task.info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A task that ends moves on to the next: done ones go to the downloaded list. */
    private fun watch(task: IDownloadTask) {
        task.setDownloadResultListener(SimpleLoadListener { code ->
            mainHandler.post {
                synchronized(this) {
                    if (code == 0 && downloading.remove(task)) downloaded.add(0, task)
                    notifyCount()
                    startNext()
                }
            }
        })
    }

    private fun startNext() {
        if (downloading.any { it.downloadStatus == 1 }) return
        downloading.firstOrNull { it.downloadStatus == 0 }?.start()
    }

    private fun notifyCount() {
        downloadingCountChange.postValue(downloading.size)
        downloadedCountChange.postValue(downloaded.size)
    }
}
