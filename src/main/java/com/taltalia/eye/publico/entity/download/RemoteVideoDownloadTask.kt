/*
 * Downloads a recorded video from a device through a file transfer built from a QvSearchParam, and
 * keeps the task's state in dataBean. The search parameters arrive in one of two ways. Either
 * setSearchParam is called before init(), which copies them into dataBean's generic int and string
 * fields, or restore() rebuilds them from those same fields. Both paths end in initData(), which
 * creates the transfer and attaches one listener. That listener records progress and fail codes,
 * sets downloadStatus, saves it with update(), and passes events on to the list listener and the
 * result listener. On success, the file is copied from the download cache to dataBean.path.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.file.trans.api.IQvFileTransfer
import com.taltalia.file.trans.api.QvFileTransListener
import com.taltalia.openapi.QvFileTransferSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvlib.util.QvDateUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoteVideoDownloadTask: BaseDownloadTask() {

    /**
     * Stays null until initData runs with a search parameter; until then start() and stop() reach
     * no transfer.
     */
    private var fileTransfer: IQvFileTransfer? = null

    private var fileTransListener: IDownloadTask.TransListener? = null

    /**
     * Receives the transfer's fail code, or 0 once a successful download has been copied into
     * place.
     */
    private var downloadResultListener: SimpleLoadListener? = null

    private var searchParam: QvSearchParam? = null

    fun getSearchParam(): QvSearchParam? {
        return searchParam
    }

    fun setSearchParam(searchParam: QvSearchParam?) {
        this.searchParam = searchParam
    }

    /**
     * The field mapping must mirror init(): intArg1..4 become mediaType, recordType, streamType
     * and chNo, and stringArg1/2 are parsed back from the form parseXml wrote.
     */
    override fun restore(bean: DownloadTaskBean) {
        super.restore(bean)
        val param = QvSearchParam()
        param.mediaType = dataBean.intArg1
        param.recordType = dataBean.intArg2
        param.streamType = dataBean.intArg3
        param.chNo = dataBean.intArg4
        val strStartTime = dataBean.stringArg1
        param.startTime = QvDateTime(strStartTime)
        val strEndTime = dataBean.stringArg2
        param.endTime = QvDateTime(strEndTime)
        param.subCode = dataBean.subCode
        this.searchParam = param
        initData()
    }

    override fun setDownloadResultListener(downloadResultListener: SimpleLoadListener?) {
        this.downloadResultListener = downloadResultListener
    }

    override fun init() {
        super.init()
        // Every task of this class sets type to 0.
        dataBean.type = 0
        if (searchParam != null) {
            val name = dataBean.fileName
            // A name is derived only when fileName is empty, so a bean that already has one keeps
            // its file name, fileTime and display name.
            if (name.isNullOrEmpty()) {
                // Treated as epoch milliseconds, since it is passed to Date(Long) below.
                val startTime = searchParam!!.startTime.parseTime()
                dataBean.fileName = DeviceHelper.GetSaveVideoFileName(
                    startTime, dataBean.uid,
                    dataBean.subCode
                )
                dataBean.fileTime = startTime
                // A channel without a sub-device code (an own device's) is the channel searched.
                val subDevice = if (dataBean.subCode.isNullOrEmpty()) DeviceManager.getSubChannel(dataBean.uid, searchParam!!.chNo)
                else DeviceManager.getSubDevice(dataBean.uid, dataBean.subCode)
                // The display name is the sub-device's name with the start time in parentheses; if
                // no sub-device is found, it is the formatted time alone.
                if (subDevice != null) dataBean.name = (subDevice.name + " ("
                        + QvDateUtil.date2Str(Date(startTime), "yyyy-MM-dd HH:mm:ss") + ")")
                else dataBean.name = QvDateUtil.date2Str(Date(startTime), "yyyy-MM-dd HH:mm:ss")
            }
            // Stored in the generic fields so that restore() can rebuild an identical
            // QvSearchParam later.
            dataBean.intArg1 = searchParam!!.mediaType
            dataBean.intArg2 = searchParam!!.recordType
            dataBean.intArg3 = searchParam!!.streamType
            dataBean.intArg4 = searchParam!!.chNo
            dataBean.stringArg1 = searchParam!!.startTime.parseXml()
            dataBean.stringArg2 = searchParam!!.endTime.parseXml()
        }
        // Runs even without a search parameter; in that case no transfer is created and initData
        // only logs an error.
        initData()
    }

    private fun initData() {
        searchParam?.let {
            // The downloader writes to the cache path under dataBean.fileName, so the file name
            // must already be set, as init() ensures.
            fileTransfer = QvFileTransferSDK.getInstance().createDeviceFileDownloader(dataBean.uid, AppVariate.remoteVideoDownloadCachePath, dataBean.fileName, it)
        }

        // The elvis branch runs only when fileTransfer is null, which leaves the listener unset.
        fileTransfer?.setFileTransListener(object : QvFileTransListener {
            override fun onStart() {
                fileTransListener?.onStart()
            }

            // The transfer reports on its own thread; the list hears of it on the main thread.
            override fun onProgress(current: Int, max: Int) {
                // Stored on the transfer's thread, so the progress getters reflect the latest
                // report before the main-thread callback runs.
                progress = current
                maxProgress = max
                GlobalScope.launch(Dispatchers.Main) { fileTransListener?.onProgress(current, max) }
            }

            override fun onFail(code: Int) {
                failCode = code
                // Status 4 is saved before any listener hears of the failure.
                dataBean.downloadStatus = 4
                update()
                GlobalScope.launch(Dispatchers.Main) {
                    fileTransListener?.onFail(code)
                    downloadResultListener?.onResult(code)
                }
            }

            override fun onSuccess() {
                // Status 3 is saved before the copy starts, so while the copy runs the bean
                // already reads as finished although the file is still in the cache.
                dataBean.downloadStatus = 3
                update()
                // Move the file from the cache to its target path, then notify on the main thread
                GlobalScope.launch(Dispatchers.IO) {
                    QvFileUtils.mkdir(dataBean.path)
                    QvFileUtils.copyFile(
                        AppVariate.remoteVideoDownloadCachePath +
                                dataBean.fileName,
                        dataBean.path + dataBean.fileName
                    )
                    val cachedFile = File(AppVariate.remoteVideoDownloadCachePath + dataBean.fileName)
                    val copiedFile = File(dataBean.path + dataBean.fileName)
                    // The cached file is removed only when its copy is complete.
                    if (copiedFile.exists() && copiedFile.length() == cachedFile.length()) QvFileUtils.deleteFile(
                        AppVariate.remoteVideoDownloadCachePath +
                                dataBean.fileName
                    )
                    // Success is reported only after the copy and the cache cleanup have run.
                    GlobalScope.launch(Dispatchers.Main) {
                        fileTransListener?.onSuccess()
                        downloadResultListener?.onResult(0)
                    }
                }
            }

            override fun onStop() {
                // Unlike progress, fail and success, this event and bitrate reports are forwarded
                // on whatever thread the transfer calls them.
                fileTransListener?.onStop()
            }

            override fun onTransBitrate(bitrate: Int) {
                fileTransListener?.onTransBitrate(bitrate)
            }
        }) ?: logE("fileTransfer is null!")
    }

    override fun prepare() {
        super.prepare()
        // Listeners hear onStart at prepare time, before start() has begun any transfer.
        fileTransListener?.onStart()
    }

    override fun start() {
        super.start()
        fileTransfer?.start()
    }

    override fun stop() {
        super.stop()
        fileTransfer?.stop()
    }

    override fun delete() {
        super.delete()
        // A finished download's file goes with it; an unfinished one is still in the cache.
        val file = if (isDownloadSuccess) File(filePath) else File(AppVariate.remoteVideoDownloadCachePath + dataBean.fileName)
        if (file.exists()) {
            file.delete()
            logI("delete local file: " + file.path)
        }
        // Detaching the listener keeps later transfer callbacks from updating the deleted task's
        // bean or notifying its listeners.
        fileTransfer?.setFileTransListener(null)
    }

    /**
     * dataBean.path is joined to the name with no separator, so it has to end with one; the cache
     * path is joined the same way elsewhere.
     */
    override val filePath: String
        get() = dataBean.path + dataBean.fileName

    override val info: String
        get() = dataBean.name
    /**
     * Written only by onProgress; maxProgress reads 100 and failCode reads -1 until the transfer
     * reports otherwise.
     */
    override var progress: Int = 0
        private set
    override var maxProgress: Int = 100
        private set
    override var failCode: Int = -1
        private set

    override fun setFileTransListener(fileTransListener: IDownloadTask.TransListener?) {
        this.fileTransListener = fileTransListener
    }
}
