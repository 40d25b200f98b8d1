/*
 * Loads and saves one device's disarm request through the repository and publishes it in
 * disarmInfo, with the per-channel arming states in channelState. A successful save publishes the
 * request it sent instead of reading it back. It then re-reads the channel states, so observers of
 * both see the change.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent

/**
 * A device's arm / disarm setting and which of its channels are armed now.
 */
class DeviceAlarmDisarmVViewModel(private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel(), DeviceAlarmDisarmVContract.ViewModel {

    val disarmInfo = MutableLiveData<SetAlarmDisarmRequest>()
    val channelState = MutableLiveData<List<GetAlarmDisarmChannelContent.Channel>>()

    override fun getDeviceAlarmDisarmInfo() {
        launch {
            val result = repository.getAlarmDisarm(uid)
            // A success with no content falls through to the last branch and is treated as an
            // error.
            if (result.retSuccess() && result.result?.content != null) {
                setLoadRet(true)
                disarmInfo.value = result.result.content
            } else if (result.code == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
                showResult(result.code)
            }
        }
    }

    override fun queryDeviceAlarmDisarmChannel() {
        launch(false) {
            val result = repository.getAlarmDisarmChannel(uid)
            // A failed query leaves the last states in place. A success with no channel list
            // publishes an empty list.
            if (result.retSuccess()) channelState.value = result.result?.channel.orEmpty()
        }
    }

    override fun setDeviceAlarmDisarmInfo(request: SetAlarmDisarmRequest) {
        launch {
            val ret = repository.setAlarmDisarm(uid, request)
            if (ret == 0) {
                showMessage(R.string.general_setup_succeed)
                disarmInfo.value = request
                queryDeviceAlarmDisarmChannel()
            } else {
                showResult(ret)
            }
        }
    }

    override fun retry() {
        super.retry()
        getDeviceAlarmDisarmInfo()
        queryDeviceAlarmDisarmChannel()
    }
}
