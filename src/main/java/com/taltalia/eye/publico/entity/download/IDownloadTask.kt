package com.taltalia.eye.publico.entity.download

import com.taltalia.publico.common.SimpleLoadListener

/**
 * A download of the download list. downloadStatus: 0 waiting, 1 downloading, 2 stopped,
 * 3 downloaded, 4 failed (failCode tells why).
 */
interface IDownloadTask {
    val downloadStatus: Int
    val filePath: String
    val info: String
    val progress: Int
    val maxProgress: Int
    val failCode: Int

    /** Takes over a task saved by an earlier run. */
    fun restore(bean: DownloadTaskBean)

    /** Saves a new task, waiting. */
    fun init()

    fun prepare()

    fun start()

    fun stop()

    fun delete()

    fun setDownloadResultListener(downloadResultListener: SimpleLoadListener?)

    fun setFileTransListener(fileTransListener: TransListener?)

    /** Progress of the transfer, on the thread it reports from. */
    interface TransListener {
        fun onStart()

        fun onProgress(current: Int, max: Int)

        fun onFail(code: Int)

        fun onSuccess()

        fun onStop()

        fun onTransBitrate(bitrate: Int)
    }
}
