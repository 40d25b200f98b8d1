/*
 * Loads a device's third-party push settings into the view and saves changes to one entry. Each
 * action shows a loading indicator, calls the model, and hides the indicator in the model's
 * callback.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DevicePushPresenter(
    model: DevicePushContract.Model,
    view: DevicePushContract.View
) : BaseDevicePresenter<DevicePushContract.Model, DevicePushContract.View>(model, view),
    DevicePushContract.Presenter {

    override fun requestThirdPush(uid: String?) {
        v?.showLoading()
        m?.requestThirdPushInfo(uid) { result: QvResult<QvAlarmQueryThirdPushInfo> ->
            v?.refreshPushData(result.result)
            v?.hideLoading()
        }
    }

    override fun updatePushMessage(uId: String, info: QvAlarmQueryThirdPushInfo?, pos: Int) {
        v?.showLoading()
        m?.requestUpdatePushMessage(uId, info) { code: Int ->
            if (code == 0) v?.notifyAdapter(pos)
            v?.hideLoading()
        }
    }


}
