/*
 * Drives the advanced settings screen. It shows or hides rows from the device's flags and reads or
 * writes the talk mode through the model's local store. It also runs time sync on the device, with
 * a loading indicator. Each entry point returns early when no device is set.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;

public class DeviceAdvanceConfigPresenter extends BaseDevicePresenter<DeviceAdvanceConfigContract.Model, DeviceAdvanceConfigContract.View>
        implements DeviceAdvanceConfigContract.Presenter {

    public DeviceAdvanceConfigPresenter(DeviceAdvanceConfigContract.Model model, DeviceAdvanceConfigContract.View view) {
        super(model, view);
    }

    /**
     * Only the owner changes the password; time sync is offered where the device needs it. Unlock,
     * shortcut and thumb are not functions of a camera.
     */
    @Override
    public void queryCurrentState() {
        Device device = getDevice();
        DeviceAdvanceConfigContract.View v = getV();
        if (device == null || v == null) {
            return;
        }
        // Row 0 shows only on a device that is not shared. Rows 1, 5 and 6 are always hidden, and
        // rows 2 and 3 always shown. Row 4 shows when the device needs time sync.
        v.showOrHideView(0, !device.isShareDevice());
        v.showOrHideView(1, false);
        v.showOrHideView(2, true);
        v.showOrHideView(3, true);
        v.showOrHideView(4, device.isNeedTimeSync());
        v.showOrHideView(5, false);
        v.showOrHideView(6, false);
        // The mode comes from the phone's stored preference, which is 0 if never saved.
        v.showTalkMode(getM().getTalkMode(device.getCid()));
    }

    @Override
    public void setTalkMode(int mode) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // Stored on the phone only, with no device call, so no loading indicator is shown.
        getM().saveTalkMode(device.getCid(), mode);
        getV().showTalkMode(mode);
    }

    @Override
    public void timeSync() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        getV().showLoading();
        // Loading is hidden on every outcome. Code 0 shows the synced message, and any other code
        // goes to showResult.
        getM().timeSync(device.getCid(), getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                getV().showMessage(R.string.dc_time_synced);
            } else {
                getV().showResult(code);
            }
        }));
    }
}
