/*
 * Loads the alarm events the device supports for the uid held by the base view model, inside a
 * coroutine started with launch. It publishes them through alarmEventListState and reports the
 * load outcome with setLoadRet.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil

class DeviceAlarmConfigVViewModel(private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel(),
    DeviceAlarmConfigVContract.ViewModel {

    val alarmEventListState = MutableLiveData<List<AlarmEvent>>()

    override fun queryDeviceSupportAlarmEventList() {
        launch {
            val result = repository.getDeviceSupportAlarmEventList(uid)
            if (result.retSuccess()) {
                // postValue delivers the list on the main thread, whichever thread the coroutine
                // runs on.
                alarmEventListState.postValue(result.result)
                setLoadRet(true)
            } else {
                // -10007 only marks the load as failed, without a toast. Any other error shows the
                // SDK message and still reports true, leaving the list unchanged.
                if (result.code == -10007) {
                    setLoadRet(false)
                } else {
                    QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
                    setLoadRet(true)
                }
            }
        }
    }

    override fun retry() {
        // The base retry runs first, and then the query repeats.
        super.retry()
        queryDeviceSupportAlarmEventList()
    }
}
