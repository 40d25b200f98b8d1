/*
 * Maps each control-screen action to one SDK call for the given uid. Booleans become 1 or 0 where
 * the SDK takes ints. Reads return data through a LoadListener, and writes report only a result
 * code through a SimpleLoadListener.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceControlModel extends BaseDeviceModel implements DeviceControlContract.Model {

    @Override
    public void getAllInfo(String uid, LoadListener<DeviceAllInfoResp> listener) {
        // The same all-info call the alarm model uses. The presenter reads the video switch, flip,
        // LED and infrared state from the one response.
        QvDeviceSDK.getInstance().getDeviceAllInfoIot(uid, listener);
    }

    @Override
    public void setVideoSwitch(String uid, boolean open, SimpleLoadListener listener) {
        // true is sent as 1 and false as 0.
        QvDeviceSDK.getInstance().setVideoSwitchState(uid, open ? 1 : 0, listener);
    }

    /**
     * The camera has one channel, 1.
     */
    @Override
    public void setVideoFlip(String uid, boolean flip, SimpleLoadListener listener) {
        // The channel is fixed, and the flip state is sent as 1 for flipped and 0 for normal.
        QvDeviceSDK.getInstance().setScreenFlipState(uid, 1, flip ? 1 : 0, listener);
    }

    @Override
    public void getStorageInfo(String uid, LoadListener<QvDeviceStorageInfo> listener) {
        // The presenter reads only the first disk of the returned list.
        QvDeviceSDK.getInstance().getStorageInfo(uid, listener);
    }

    @Override
    public void setLedState(String uid, boolean open, SimpleLoadListener listener) {
        // Unlike the video switch and flip, the LED state goes to the SDK as a boolean.
        QvDeviceSDK.getInstance().deviceSetLedState(uid, open, listener);
    }

    @Override
    public void setInfraredLight(String uid, int mode, SimpleLoadListener listener) {
        // The mode is passed through as given. The presenter skips this call when the mode equals
        // the cached one.
        QvDeviceSDK.getInstance().setInfraredLight(uid, mode, listener);
    }

    @Override
    public void reboot(String uid, SimpleLoadListener listener) {
        // Only a result code comes back, and no state changes in the presenter.
        QvDeviceSDK.getInstance().setDeviceReboot(uid, listener);
    }
}
