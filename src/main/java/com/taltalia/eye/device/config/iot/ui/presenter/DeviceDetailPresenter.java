package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;

/**
 * Shows what the app knows of the device, then its model, version and upgrade status once the
 * device has told them.
 */
public class DeviceDetailPresenter extends BaseDevicePresenter<DeviceDetailContract.Model, DeviceDetailContract.View>
        implements DeviceDetailContract.Presenter {

    /** The model the device reports of itself; the app's device type until then. */
    private String model;

    /** 4: a new version is offered, 2 or 7: upgrading, else nothing to do. */
    private int upgradeStatus;

    public DeviceDetailPresenter(DeviceDetailContract.Model model, DeviceDetailContract.View view) {
        super(model, view);
    }

    @Override
    public void queryCurrentState() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        getM().getSystemInfo(device.getCid(), getLoadListener(result -> {
            if (result.retSuccess() && result.getResult() != null) {
                model = result.getResult().getModel();
                // the version the device runs now, also for the upgrade screen
                device.setCurrentVersion(result.getResult().getVersion());
                showDeviceInfo();
            }
        }));
        getM().getUpgradeStatus(device.getCid(), getLoadListener(result -> {
            if (result.retSuccess() && result.getResult() != null) {
                upgradeStatus = result.getResult().getStatus();
                showDeviceInfo();
            }
        }));
    }

    @Override
    public void showDeviceInfo() {
        Device device = getDevice();
        DeviceDetailContract.View v = getV();
        if (device == null || v == null) {
            return;
        }
        v.showOrHideView(0, true);
        v.showModelInfo(model != null ? model : device.getDeviceType());
        v.showUid(device.getShowCid());
        // the static address can be set only on the device's own network
        v.showOrHideView(1, true);
        v.showIpAddressInfo(device.isLanConnect(), device.getIp());
        v.showOrHideView(2, true);
        v.showVersionInfo(upgradeStatus, upgradeStatus == 4 || upgradeStatus == 2 || upgradeStatus == 7,
                device.getCurrentVersion());
        // the camera reports no battery level
        v.showOrHideView(3, false);
    }
}
