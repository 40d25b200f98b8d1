/*
 * Holds the sound and light control state for one device and runs the repository calls that read
 * and write it. The query methods take a zero-based position and send position + 1 to the
 * repository, then post the results into LiveData that the screens observe. Failures become load
 * flags, toasts or a zeroed default. retry replays both queries with the position stored in
 * positionRetry.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceSoundLightControlViewModel(private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel() {

    val soundLightControlState: MutableLiveData<QvDeviceSoundLightControlInfo> = MutableLiveData()
    val deviceIsSupportAlarmVoiceInfo: MutableLiveData<DeviceIsSupportAlarmVoiceResp.Ability> = MutableLiveData()
    /**
     * Receives 0 when a write fails.
     */
    val soundLightControlOpenState : MutableLiveData<Int> = MutableLiveData()
    /**
     * Position that retry replays; if it is null, retry runs no query.
     */
    val positionRetry : MutableLiveData<Int> = MutableLiveData()

    override fun retry() {
        super.retry()
        positionRetry.value?.let {
            showQuerySoundLightResult(it)
            showQueryIsSupportAlarmVoiceResult(it)
        }
    }

    fun setSoundLightResult() {
        launch {
            // Writes back whatever state is held now; nothing is sent if no query has filled it
            // yet.
            val value = soundLightControlState.value ?: return@launch
            val result = repository.setSoundLightInfo(uid, value)
            // A result of 0 counts as success and posts nothing.
            if (result != 0) {
                showResult(result)
                soundLightControlOpenState.postValue(0)
            }
        }
    }

    fun showQueryIsSupportAlarmVoiceResult(position: Int) {
        launch {
            val result = repository.getIsSupportAlarmVoiceInfo(uid, position + 1)
            if (result.retSuccess()) deviceIsSupportAlarmVoiceInfo.postValue(result.result)
            else {
                // On failure a zeroed Ability is still posted, so observers always get a value.
                deviceIsSupportAlarmVoiceInfo.postValue(DeviceIsSupportAlarmVoiceResp.Ability().apply {
                    sirenlist = 0
                    uploadsiren = 0
                })
            }
        }
    }

    fun showQuerySoundLightResult(position: Int) {
        launch {
            val result = repository.querySoundLightInfo(uid, position + 1)
            if (result.retSuccess()) {
                setLoadRet(true)
                soundLightControlState.postValue(result.result)
            } else {
                // This code marks the load failed without a toast, the same way the activity
                // handles having no network.
                if (result.code == -10007) {
                    setLoadRet(false)
                } else {
                    // Other errors still count as loaded, but a toast shows the SDK message for
                    // the code.
                    setLoadRet(true)
                    QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
                }
            }
        }
    }
}
