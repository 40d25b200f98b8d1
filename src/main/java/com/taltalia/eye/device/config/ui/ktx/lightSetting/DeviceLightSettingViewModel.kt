/*
 * Loads, checks support for and changes the fill-light mode of one device channel, and hands every
 * outcome to the view through LiveData fields. Reads of the mode go through the repository inside
 * coroutines, while the support check goes through the SDK callback. deviceFillLightChannel
 * remembers the last channel read, so that retry and a successful write can load that channel's
 * mode again without the view passing it back in. loadRet is set to false only for code -10007; a
 * success or any other error sets it to true.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp

class DeviceLightSettingViewModel(
    private val repository: DeviceConfigVRepository
): BaseDeviceViewModel(), IDeviceLightSettingContract.ViewModel {

    //灯光模式信息
    val deviceFillLightModeResp = MutableLiveData<DeviceFillLightModeResp.Body.Content.Channel>()

    //设备是否支持灯光控制
    val deviceIsSupportFillLightModeResp = MutableLiveData<DeviceIsSupportFillLightModeResp.Body.Content.Channel>()

    //设置灯光模式的errCode
    val deviceFillLightModeRequest = MutableLiveData<Int>()

    //灯光的通道id
    val deviceFillLightChannel = MutableLiveData<Int>()

    //灯光模式信息错误原因
    val deviceFillLightModeRequestError = MutableLiveData<Int>()

    //设备是否支持灯光控制的错误原因
    val deviceIsSupportFillLightModeRespError = MutableLiveData<Int>()

    //一体机开启重连之后，重新获取灯光信息
    var isRetry = MutableLiveData<Boolean>()
    //NVR开启重连
    var isNvrRetry = MutableLiveData<Boolean>()

    //获取灯光描述
    override fun getDeviceFillLightModeState(devChNo: Int) {
        // The channel is stored before the repository call, so retry can reload the same channel
        // even if this read fails.
        launch {
            deviceFillLightChannel.value = devChNo
            val result = repository.getDeviceFillLightModeState(uid, devChNo)
            if (result.retSuccess()) {
                loadRet = true
                deviceFillLightModeResp.postValue(result.result)
            } else if (result.code == -10007) {
                // For -10007 nothing is posted and showResult is not called, so the view gets
                // neither data nor an error for this read.
                loadRet = false
            } else {
                showResult(result.code)
                loadRet = true
                deviceFillLightModeRequestError.postValue(result.code)
            }
        }
    }

    //查询该设备的灯光模式信息
    override fun queryDeviceLightingSupport(devChNo: Int) {
        showOrHideLoading(true)
        QvDeviceSDK.getInstance().getIsSupportFillLightModeInfo(uid, devChNo) {
            if (it.retSuccess()) {
                loadRet = true
                // The call can succeed and the channel still be unsupported. Only filllightmode
                // equal to 1 publishes the channel. Any other value goes to the error LiveData
                // with the code of the successful result.
                if (it.result.ability.filllightmode == 1) {
                    deviceIsSupportFillLightModeResp.value = it.result
                } else {
                    deviceIsSupportFillLightModeRespError.value = it.code
                }
            } else if (it.code == -10007) {
                loadRet = false
            } else {
                loadRet = true
                deviceIsSupportFillLightModeRespError.value = it.code
            }
        }
    }

    override fun retry() {
        super.retry()
        isRetry.postValue(true)
        // A null Boolean? compared with == false is false, so the reload runs only after
        // isNvrRetry has been set to false. If it is true or was never set, the reload is skipped.
        if (isNvrRetry.value == false) {
            deviceFillLightChannel.value?.let { getDeviceFillLightModeState(it) }
        }
    }

    override fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest) {
        launch {
            val result = repository.setDeviceFillLightModeState(uid, request)
            // Only 0 counts as success. The stored channel is read again so
            // deviceFillLightModeResp holds the applied mode. If no channel was ever read, the
            // reload is skipped and 0 is still posted.
            if (result == 0) {
                deviceFillLightChannel.value?.let { getDeviceFillLightModeState(it) }
                deviceFillLightModeRequest.postValue(result)
            }
            // showResult runs for every result, both 0 and error codes.
            showResult(result)
        }
    }
}
