/*
 * Reads device information and firmware upgrade status through the device SDK, with each callback
 * turned into a suspending call. The system info read follows the usual load handling: success
 * posts the data, -10007 marks the load as failed, and other codes show an error. The upgrade
 * status read is independent of it, and retry repeats both.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Device details: what the device says of itself, and whether a new firmware waits.
 */
class DeviceDetailVViewModel : BaseDeviceViewModel() {

    val systemInfoState = MutableLiveData<QvSystemInfo>()
    val upgradeStatusInfoState = MutableLiveData<QvDeviceUpgradeStatusInfo>()

    fun getSystemInfo() {
        launch {
            val result = suspendCoroutine<QvResult<QvSystemInfo>> { cont ->
                QvDeviceSDK.getInstance().getSystemInfo(uid) { cont.resume(it) }
            }
            // On success the info is posted even if the result is null.
            if (result.retSuccess()) {
                setLoadRet(true)
                systemInfoState.postValue(result.result)
            } else if (result.code == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
                showResult(result.code)
            }
        }
    }

    /**
     * Quiet: a device that can't tell keeps the version row as it is.
     */
    fun getUpgradeStatusInfo() {
        launch(false) {
            val result = suspendCoroutine<QvResult<QvDeviceUpgradeStatusInfo>> { cont ->
                QvDeviceSDK.getInstance().getUpgradeStatus(uid) { cont.resume(it) }
            }
            // Failures are dropped without a message or a change to the load state.
            if (result.retSuccess()) upgradeStatusInfoState.postValue(result.result)
        }
    }

    override fun retry() {
        super.retry()
        // Both reads start in separate coroutines, so their results can arrive in either order.
        getSystemInfo()
        getUpgradeStatusInfo()
    }
}
