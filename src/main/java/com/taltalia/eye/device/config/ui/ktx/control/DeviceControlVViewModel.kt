/*
 * Reads the device's network card settings and restarts the device, turning each SDK callback into
 * a suspending call inside launch. A successful read posts the card list, a -10007 code marks the
 * load as failed, and any other code shows the error. A reboot reports only whether the device
 * accepted the command.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Device control: the addresses of its network cards and a restart.
 */
class DeviceControlVViewModel : BaseDeviceViewModel() {

    val ipAddressData = MutableLiveData<List<QvNetworkConfigInfo>>()

    fun showNetWorkResult() {
        launch {
            // suspendCoroutine resumes once, when the SDK callback delivers its result.
            val result = suspendCoroutine<QvResult<List<QvNetworkConfigInfo>>> { cont ->
                QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, "vsu") { cont.resume(it) }
            }
            if (result.retSuccess()) {
                setLoadRet(true)
                // the screen reads the first card, so an empty answer shows nothing
                if (!result.result.isNullOrEmpty()) ipAddressData.postValue(result.result)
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
        // Only the network read is repeated; a reboot is never retried.
        showNetWorkResult()
    }

    fun reboot() {
        launch {
            val ret = suspendCoroutine<Int> { cont ->
                QvDeviceSDK.getInstance().setDeviceReboot(uid) { cont.resume(it) }
            }
            // Zero shows the reboot notice; other codes are shown as a result message.
            if (ret == 0) showMessage(R.string.key_device_reboot) else showResult(ret)
        }
    }
}
