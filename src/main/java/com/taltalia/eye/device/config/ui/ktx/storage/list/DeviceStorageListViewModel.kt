/*
 * Reads the device's storage info through the SDK and publishes its disk list, using an empty list
 * when the result has none, so the screen can show its empty text. Error -10007 marks the load as
 * failed, while other errors keep it loaded and show the code's message. Retry reads again.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The memory cards or hard disks of a device.
 */
class DeviceStorageListViewModel : BaseDeviceViewModel() {

    val storageList = MutableLiveData<List<QvDeviceStorageInfo.Disk>>()

    fun queryStorage() {
        launch {
            val result = suspendCoroutine<QvResult<QvDeviceStorageInfo>> { cont ->
                QvDeviceSDK.getInstance().getStorageInfo(uid) { cont.resume(it) }
            }
            if (result.retSuccess()) {
                setLoadRet(true)
                storageList.value = result.result?.disk.orEmpty()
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
        queryStorage()
    }
}
