/*
 * Reads and writes a device's volume levels, keyed by the view's device cid. Reading pushes the
 * prompt minimum, current and maximum levels to the view. Writing sends one level for both talk
 * and prompt. Each call shows loading and hides it in the model callback.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

class DeviceVolumSettingPresenter(
    model: DeviceVolumSettingContract.Model,
    view: DeviceVolumSettingContract.View
) : BaseDevicePresenter<DeviceVolumSettingContract.Model, DeviceVolumSettingContract.View>(model, view),
    DeviceVolumSettingContract.Presenter {

    override fun requestVolumeData() {
        v?.showLoading()
        m?.getVolumeData(v?.getDevice()?.cid, object : LoadListener<QvDeviceVolumeInfo> {
            override fun onResult(result: QvResult<QvDeviceVolumeInfo>?) {
                if (result != null) {
                    if (result.code == 0) {
                        // Only a non-null result with code 0 refreshes the view. Any missing
                        // prompt field becomes 0, so a result without prompt shows 0, 0, 0.
                        v?.refreshVolumData(
                            result.result?.prompt?.minLevel ?: 0
                            , result.result?.prompt?.level ?: 0
                            , result.result?.prompt?.maxLevel ?: 0)
                    }
                }
                // Runs for null and failing results too, so the indicator never stays up.
                v?.hideLoading()
            }

        })

    }

    override fun setVolumData(promptLevel: Int) {
        v?.showLoading()
        val info = QvDeviceVolumeInfo()
        val tkOrPrompt =  QvDeviceVolumeInfo.Info()
        tkOrPrompt.level = promptLevel
        // One Info instance serves as both talk and prompt, so both always carry the same level.
        info.talk = tkOrPrompt
        info.prompt = tkOrPrompt

        m?.setVolumeData(v?.getDevice()?.cid, info) {
            // The callback only hides loading. The view is not refreshed with the saved level.
            v?.hideLoading()
        }

    }

}
