/*
 * Renames the device held by the base presenter and finishes the configuration step.
 * modifyDeviceName shows loading and asks the model to rename. In the callback, code 0 saves the
 * new name locally even if the view has gone. The optional time sync, the device-change event on
 * EventBus and the view updates run only while the view is attached.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;

import org.greenrobot.eventbus.EventBus;

public class DeviceAddConfigPresenter extends BaseDevicePresenter<DeviceAddConfigContract.Model, DeviceAddConfigContract.View> implements DeviceAddConfigContract.Presenter {

    public DeviceAddConfigPresenter(DeviceAddConfigContract.Model model, DeviceAddConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void modifyDeviceName(String deviceName) {
        // An empty name is ignored, with no loading and no message.
        if (deviceName.length() == 0) return;

        getV().showLoading();

        Device device = getDevice();
        getM().modifyDeviceName(deviceName, code -> {
            if (code == 0) {
                device.setDeviceName(deviceName);
                device.update();
            }
            if (!isViewAttached()) return;
            getV().hideLoading();

            if (code == 0) {
                if (device.isNeedTimeSync()) {
                    DeviceHelper.getInstance().timeSync(device);
                }
                // 发送设备变更事件
                EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getCid(), false));

                getV().showConfigCompleted();
            } else {
                getV().showResult(code);
            }
        });
    }

}
