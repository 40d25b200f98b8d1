/*
 * Loads a device's alarm channel info into LiveData and saves a new channel name, both through the
 * repository inside launch with the view model's uid. requestAlarmChannel publishes the result and
 * the load state, and retry reruns it. setDeviceChannelName reports success only through its
 * callback.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo

class DeviceModifyChannelNameViewModel(private val repository: DeviceAlarmGuardConfigVRepository) : BaseDeviceViewModel() {
    /**
     * Holds the channel info from the last successful query and stays unchanged on any failure.
     */
    val qvDeviceCopyChannelInfo: MutableLiveData<QvAlarmChannelInfo?> = MutableLiveData()

    fun requestAlarmChannel() {
        launch {
            val alarmChannelRet = repository.requestAlarmChannel(uid)
            when {
                alarmChannelRet.retSuccess() -> {
                    setLoadRet(true)
                    qvDeviceCopyChannelInfo.postValue(alarmChannelRet.result)
                }

                // Channel query not supported by the device
                alarmChannelRet.code == -10007 -> {
                    setLoadRet(false)
                }

                else -> {
                    // Any other error still counts as loaded, so the screen stays usable, and a
                    // toast shows the SDK text for the code.
                    setLoadRet(true)
                    QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(alarmChannelRet.code))
                }
            }
        }
    }

    override fun retry() {
        super.retry()
        requestAlarmChannel()
    }

    fun setDeviceChannelName(channelNo: String, name: String, block: (Boolean) -> Unit) {
        launch {
            val ret = repository.setAlarmChannel(uid, channelNo, name)
            // Only 0 counts as success, so block is only ever called with true; a nonzero code
            // goes to showResult instead.
            if (ret == 0) {
                block(true)
            } else {
                showResult(ret)
            }
        }
    }
}
