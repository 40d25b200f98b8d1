/*
 * Each SDK callback is wrapped in suspendCoroutine inside launch, so every request reads as one
 * sequential step. Results go out through LiveData and the base class's load and message calls.
 * join triggers a fresh queryWifi on success, so the list follows the device onto the new network.
 */
package com.taltalia.eye.device.config.iot.ui.view

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The Wi-Fi networks a device sees, and joining one.
 */
class DeviceConfigWifiViewModel : BaseDeviceViewModel() {

    /**
     * Replaced as a whole on each successful query. A null result becomes an empty list.
     */
    val wifiList = MutableLiveData<List<QvDeviceWifiInfo>>()

    /**
     * The network just joined.
     */
    val joined = MutableLiveData<String>()

    fun queryWifi() {
        launch {
            // Suspends until the SDK callback hands back its result.
            val result = suspendCoroutine<QvResult<List<QvDeviceWifiInfo>>> { cont ->
                QvDeviceSDK.getInstance().getWifiList(uid) { cont.resume(it) }
            }
            // Success marks the load done. Code -10007 marks it failed, which leaves the page in
            // its failed state. Any other code keeps the page and shows the code.
            if (result.retSuccess()) {
                setLoadRet(true)
                wifiList.value = result.result.orEmpty()
            } else if (result.code == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
                showResult(result.code)
            }
        }
    }

    /**
     * Runs the base retry first, then queries again.
     */
    override fun retry() {
        super.retry()
        queryWifi()
    }

    fun join(ssid: String, password: String) {
        launch {
            // The callback's int is the result code, where 0 means the device took the network.
            val ret = suspendCoroutine<Int> { cont ->
                QvDeviceSDK.getInstance().setWifiInfo(uid, ssid, password) { cont.resume(it) }
            }
            when (ret) {
                0 -> {
                    // Posted before the re-query, so the joined message shows while the list
                    // reloads.
                    joined.value = ssid
                    queryWifi()
                }
                // the device found no such network or the password was refused
                -10004 -> showMessage(R.string.dc_wifi_failed)
                else -> showResult(ret)
            }
        }
    }
}
