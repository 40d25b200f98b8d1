/*
 * Implements the unbind Model by delegating. The bind-state query goes to DeviceHelper with the
 * whole DeviceAddInfo, and the unbind request goes to QvDeviceSDK together with the caller's
 * listener.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.SendUnBindContract;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;

import io.reactivex.Observable;

public class SendUnbindModel extends BaseDeviceAddModel implements SendUnBindContract.Model {
    @Override
    public Observable<QvDeviceBindInfo> queryDeviceBindState(DeviceAddInfo addInfo) {
        return DeviceHelper.getInstance().queryDeviceBindState(addInfo);
    }

    @Override
    public void sendUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener) {
        // This method returns nothing, so the outcome reaches the caller only through the
        // listener.
        QvDeviceSDK.getInstance().setDeviceUnbindState(device,request,listener);
    }

}
