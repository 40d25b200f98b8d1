/*
 * Calls QvDeviceSDK through suspendCoroutine so each callback result can be awaited inside launch.
 * The results go to tipSound and volumeInfo, which the advanced settings activity observes.
 * queryState reads the tip sound first; on code -10007 it stops there with a failed load, and
 * otherwise it goes on to read the volume. A write either waits for a 0 code before it updates the
 * shown value, or rolls the value back when the send fails.
 */
package com.taltalia.eye.device.config.ui.ktx.advance

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The device's prompt sound and its volume, and setting its clock from the phone.
 */
class DeviceAdvanceConfigViewModel : BaseDeviceViewModel() {

    /**
     * 1 on, 0 off.
     */
    val tipSound = MutableLiveData<Int>()
    val volumeInfo = MutableLiveData<QvDeviceVolumeInfo>()

    fun queryState() {
        launch {
            val tip = suspendCoroutine<QvResult<Int>> { cont -> QvDeviceSDK.getInstance().getDeviceTipSound(uid) { cont.resume(it) } }
            // Only this code fails the whole load. Other tip sound errors still continue to the
            // volume read.
            if (tip.code == -10007) {
                setLoadRet(false)
                return@launch
            }
            setLoadRet(true)
            if (tip.retSuccess()) tipSound.value = tip.result
            val volume = suspendCoroutine<QvResult<QvDeviceVolumeInfo>> { cont -> QvDeviceSDK.getInstance().getVolumeInfo(uid) { cont.resume(it) } }
            if (volume.retSuccess()) volumeInfo.value = volume.result else showResult(volume.code)
        }
    }

    override fun retry() {
        super.retry()
        queryState()
    }

    fun switchTipSound() {
        // Worked out from the current value, so an unknown (null) state is switched on.
        val on = if (tipSound.value == 1) 0 else 1
        launch {
            val ret = suspendCoroutine<Int> { cont -> QvDeviceSDK.getInstance().setDeviceTipSound(uid, on) { cont.resume(it) } }
            if (ret == 0) tipSound.value = on else showResult(ret)
        }
    }

    fun setPromptLevel(level: Int) {
        val info = volumeInfo.value ?: return
        val prompt = info.prompt ?: return
        val old = prompt.level
        // The level goes into the shared info before the send because setVolumeInfo takes the
        // whole object. A failure puts the old level back.
        prompt.level = level
        launch {
            val ret = suspendCoroutine<Int> { cont -> QvDeviceSDK.getInstance().setVolumeInfo(uid, info) { cont.resume(it) } }
            if (ret != 0) {
                prompt.level = old
                showResult(ret)
            }
            // Posted after both success and failure, so the row shows the level that is in the
            // info after the attempt.
            volumeInfo.value = info
        }
    }

    fun timeSync() {
        launch {
            val ret = suspendCoroutine<Int> { cont -> QvDeviceSDK.getInstance().timeSync(uid, true) { cont.resume(it) } }
            if (ret == 0) showMessage(R.string.dc_time_synced) else showResult(ret)
        }
    }
}
