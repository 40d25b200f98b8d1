/*
 * Reads the device's storage info and publishes the disk whose id matches, and formats that disk
 * through the SDK, posting progress and the outcome. queryDisk stores the id, so retry, format and
 * the refresh after a format all use the same disk; format therefore needs queryDisk to have run
 * first, or it uses disk 1.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.QvProgressCallBack
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * One disk of a device: its state, and formatting it.
 */
class DeviceStorageDetailViewModel : BaseDeviceViewModel() {

    val diskState = MutableLiveData<QvDeviceStorageInfo.Disk>()

    /**
     * 0 to 100 while formatting.
     */
    val formatProgress = MutableLiveData<Int>()

    /**
     * The end of a format: whether it worked.
     */
    val formatResult = MutableLiveData<Boolean>()

    private var diskId = 1

    fun queryDisk(id: Int) {
        diskId = id
        launch {
            // Turns the SDK callback into a suspending call; the callback must fire once, since a
            // second resume throws.
            val result = suspendCoroutine<QvResult<QvDeviceStorageInfo>> { cont ->
                QvDeviceSDK.getInstance().getStorageInfo(uid) { cont.resume(it) }
            }
            if (result.retSuccess()) {
                setLoadRet(true)
                result.result?.disk?.firstOrNull { it.id == id }?.let { diskState.value = it }
            } else if (result.code == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
                showResult(result.code)
            }
        }
    }

    override fun retry() {
        super.retry()
        queryDisk(diskId)
    }

    fun format() {
        formatProgress.value = 0
        QvDeviceSDK.getInstance().formatDeviceStorage(uid, diskId, object : QvProgressCallBack {
            // Kept per format call; onSuccess, onFail and isSuccess set it, and onProgressResult
            // reports whatever it holds last.
            private var success = false

            override fun onProgress(progress: Int) {
                // postValue, so the update is safe from any thread the callback runs on.
                formatProgress.postValue(progress)
            }

            override fun onSuccess() {
                success = true
            }

            override fun onFail(code: Int) {
                success = false
            }

            override fun isSuccess(success: Boolean) {
                this.success = success
            }

            override fun onProgressResult(progress: Int) {
                formatProgress.postValue(progress)
                formatResult.postValue(success)
                // After a successful format, the disk is read again so capacity and free space
                // update.
                if (success) queryDisk(diskId)
            }
        })
    }
}
