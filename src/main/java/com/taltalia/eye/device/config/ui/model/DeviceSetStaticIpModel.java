/*
 * Reads and writes a device's network config through the SDK and keeps the last one known on the
 * bound device. The deviceId argument picks the path: "vsu" goes through the card list with a card
 * index taken from channel, and anything else goes through the single config. A config is kept
 * only after a read succeeds or a write returns 0.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvResult;

import java.util.List;

/**
 * A "vsu" recorder lists its cards (the index counts from 1); other devices have one card.
 */
public class DeviceSetStaticIpModel extends BaseDeviceModel implements DeviceSetStaticIpContract.Model {
    private static final String TYPE_VSU = "vsu";

    @Override
    public void getDeviceNetworkSetting(int channel, String deviceId, LoadListener<QvNetworkConfigInfo> listener) {
        if (TYPE_VSU.equals(deviceId)) {
            QvDeviceSDK.getInstance().getVsuNetworkConfig(getUid(), deviceId, result -> {
                if (!result.retSuccess()) {
                    // A failed read passes on only its code and leaves the kept config alone.
                    listener.onResult(new QvResult<>(result.getCode()));
                    return;
                }
                List<QvNetworkConfigInfo> cards = result.getResult();
                // channel counts from 1, and 0 or less means the first card: channel 2 gives index
                // 1, and channel 0 gives 0.
                int card = Math.max(channel, 1) - 1;
                // A missing list or an index past its end gives null, which is kept and passed on
                // the same way a card would be.
                QvNetworkConfigInfo info = cards != null && card < cards.size() ? cards.get(card) : null;
                keep(info);
                listener.onResult(new QvResult<>(info));
            });
        } else {
            QvDeviceSDK.getInstance().getNetworkConfig(getUid(), result -> {
                if (result.retSuccess()) {
                    keep(result.getResult());
                }
                listener.onResult(result);
            });
        }
    }

    private void keep(QvNetworkConfigInfo info) {
        Device device = getDevice();
        if (device != null) {
            device.setNetworkConfigInfo(info);
        }
    }

    @Override
    public void setDeviceNetworkSetting(QvNetworkConfigInfo configInfo, int channel, String deviceId, SimpleLoadListener listener) {
        // The kept config is updated before the caller hears the code.
        SimpleLoadListener keepWhenSet = result -> {
            if (result == 0) {
                keep(configInfo);
            }
            listener.onResult(result);
        };
        if (TYPE_VSU.equals(deviceId)) {
            QvDeviceSDK.getInstance().setNetworkConfiguration(getUid(), Math.max(channel, 1) - 1, configInfo, keepWhenSet);
        } else {
            QvDeviceSDK.getInstance().setNetworkConfig(getUid(), configInfo, keepWhenSet);
        }
    }
}
