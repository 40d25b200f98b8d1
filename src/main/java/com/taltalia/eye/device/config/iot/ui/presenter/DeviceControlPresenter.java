/*
 * Two fetches start together from queryCurrentState, one for all info and one for storage. Each
 * stores its answer and calls showAllInfo, which redraws every row from the two cached fields. A
 * toggle reads the cached value, sends the inverse, updates the cache only on code 0, and then
 * redraws that switch. On failure the switch falls back to the old value. Every toggle does
 * nothing until state is set.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;

/**
 * Keeps what the camera last reported of its switches and its card; each change is shown once the
 * camera has taken it.
 */
public class DeviceControlPresenter extends BaseDevicePresenter<DeviceControlContract.Model, DeviceControlContract.View>
        implements DeviceControlContract.Presenter {

    /**
     * Null until the first successful all-info answer, and kept as it was after a failed one.
     */
    private DeviceAllInfoResp state;
    /**
     * Null until storage answers. Until then the card shows as absent.
     */
    private QvDeviceStorageInfo storage;

    public DeviceControlPresenter(DeviceControlContract.Model model, DeviceControlContract.View view) {
        super(model, view);
    }

    /**
     * The device's uid, or null when no device is set.
     */
    private String uid() {
        Device device = getDevice();
        return device == null ? null : device.getCid();
    }

    @Override
    public void queryCurrentState() {
        String uid = uid();
        if (uid == null || getV() == null) {
            return;
        }
        getV().showLoading();
        getM().getAllInfo(uid, getLoadListener(result -> {
            getV().hideLoading();
            if (result.retSuccess()) {
                state = result.getResult();
            } else {
                getV().showResult(result.getCode());
            }
            // Called after failures too. If state is still null, every row but 4 stays hidden.
            showAllInfo();
        }));
        // Runs alongside the all-info fetch, and either may answer first. showAllInfo handles
        // either field still missing.
        getM().getStorageInfo(uid, getLoadListener(result -> {
            if (result.retSuccess()) {
                storage = result.getResult();
                // On a failed storage answer nothing is redrawn, so the card row keeps what it
                // showed.
                showAllInfo();
            }
        }));
    }

    /**
     * Rows stay hidden until the camera has answered; the smart switch is not one of its functions.
     */
    @Override
    public void showAllInfo() {
        DeviceControlContract.View v = getV();
        if (v == null) {
            return;
        }
        boolean known = state != null;
        // Row 4 always shows. The others show once state is known, except 6, which never does.
        // Before any answer only row 4 shows; after one, rows 0 to 5, 7 and 8 show.
        for (int i = 0; i <= 8; i++) {
            v.showOrHideView(i, i == 4 || (known && i != 6));
        }
        if (known) {
            // 1 means on, and any other value shows off.
            v.showVideoSwitch(state.videoSwitch == 1);
            v.showVideoFlipSwitch(state.flip == 1);
            v.showLedSwitch(state.led);
            v.showInfraredLight(state.infrared, true);
        }
        showSdCard(v);
    }

    private void showSdCard(DeviceControlContract.View v) {
        // Uses only the first disk. A null storage, or a null or empty disk list, shows the
        // no-card message.
        QvDeviceStorageInfo.Disk disk = storage == null || storage.disk == null || storage.disk.isEmpty()
                ? null : storage.disk.get(0);
        if (disk == null) {
            v.showSdCardStatus(false, false, App.Companion.getContext().getString(R.string.dci_no_sd_card));
            return;
        }
        int status;
        // String.valueOf turns a null status into "null", which falls to the error case. A switch
        // on a null String would throw.
        switch (String.valueOf(disk.status)) {
            case "normal":
                status = R.string.dc_storage_normal;
                break;
            case "formatting":
                status = R.string.dc_storage_formatting;
                break;
            case "unformatted":
                status = R.string.dc_storage_unformatted;
                break;
            default:
                status = R.string.dc_storage_error;
                break;
        }
        // Only normal and formatting count as fine. For example, "unformatted" shows its own text
        // but with the error flag set.
        boolean error = !"normal".equals(disk.status) && !"formatting".equals(disk.status);
        v.showSdCardStatus(true, error, App.Companion.getContext().getString(status));
    }

    @Override
    public void videoSwitch() {
        if (state == null) {
            return;
        }
        // The callback captures the requested value, so on success the cache is set to exactly
        // what was sent.
        boolean open = state.videoSwitch != 1;
        getV().showLoading();
        getM().setVideoSwitch(uid(), open, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                state.videoSwitch = open ? 1 : 0;
            } else {
                getV().showResult(code);
            }
            // Redrawn on every outcome, so a refused change puts the switch back to the cached
            // value.
            getV().showVideoSwitch(state.videoSwitch == 1);
        }));
    }

    @Override
    public void videoFlipSwitch() {
        if (state == null) {
            return;
        }
        // Same pattern as the video switch: invert, send, store on code 0, redraw.
        boolean flip = state.flip != 1;
        getV().showLoading();
        getM().setVideoFlip(uid(), flip, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                state.flip = flip ? 1 : 0;
            } else {
                getV().showResult(code);
            }
            getV().showVideoFlipSwitch(state.flip == 1);
        }));
    }

    @Override
    public void ledSwitch() {
        if (state == null) {
            return;
        }
        // led is a boolean in the cached state, so it is inverted directly.
        boolean open = !state.led;
        getV().showLoading();
        getM().setLedState(uid(), open, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                state.led = open;
            } else {
                getV().showResult(code);
            }
            getV().showLedSwitch(state.led);
        }));
    }

    @Override
    public void reboot() {
        String uid = uid();
        if (uid == null) {
            return;
        }
        getV().showLoading();
        getM().reboot(uid, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                getV().showRebootSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void setInfraredLightMode(int mode) {
        // Choosing the mode already cached sends nothing and shows no loading.
        if (state == null || mode == state.infrared) {
            return;
        }
        getV().showLoading();
        getM().setInfraredLight(uid(), mode, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                state.infrared = mode;
            } else {
                getV().showResult(code);
            }
            // Redrawn on every outcome, so a refused mode falls back to the cached one.
            getV().showInfraredLight(state.infrared, true);
        }));
    }
}
