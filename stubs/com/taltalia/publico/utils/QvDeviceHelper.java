// Stand-in for the maker's SDK: builds a device's channel and sub-device lists and asks devices for their channel count.
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceHelper {

    private static class SingletonHolder {
        private static final QvDeviceHelper instance = new QvDeviceHelper();
    }

    public static QvDeviceHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * One channel per channel number, from 1, named "devName:n"; a single-channel device has no
     * channel list.
     */
    public List<QvDevice.Channel> generateChannelInfo(QvDevice device) {
        if (device.getChannelNum() <= 1) {
            return null;
        }
        List<QvDevice.Channel> channels = new ArrayList<>();
        for (int i = 1; i <= device.getChannelNum(); i++) {
            channels.add(new QvDevice.Channel(i, device.getDevName() + ":" + i));
        }
        return channels;
    }

    /**
     * Sub devices of a multi-channel device, one per channel, with the device's credentials.
     */
    public QvDeviceAttachmentInfo generateDeviceAttachmentInfo(QvDevice device) {
        if (device.getChannelNum() <= 1) {
            return null;
        }
        List<QvDeviceAttachmentInfo.SubDevice> subDevices = new ArrayList<>();
        for (int i = 1; i <= device.getChannelNum(); i++) {
            QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice();
            subDevice.setChannelNo(i);
            subDevice.setName(device.getDevName() + ":" + i);
            subDevice.setUsername(device.getUsername());
            subDevice.setPassword(device.getPassword());
            subDevice.setVisible(true);
            subDevices.add(subDevice);
        }
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setSubDeviceList(subDevices);
        return info;
    }

    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        QvDeviceSDK.getInstance().getChannelNum(device, listener);
    }

    /**
     * Reads the channel count from the device and, when it answers, brings the channel count and
     * channel list up to date. The listener gets the device's answer either way.
     */
    public void correctDeviceParam(QvDevice device, LoadListener<Integer> listener) {
        getChannelNum(device, result -> {
            if (result.retSuccess() && result.getResult() != null && result.getResult() > 0
                    && result.getResult() != device.getChannelNum()) {
                device.setChannelNum(result.getResult());
                device.setChannelList(generateChannelInfo(device));
            }
            if (listener != null) {
                listener.onResult(result);
            }
        });
    }

    /**
     * Whether the P2P client's oem is one of the app's oems (a comma-separated list).
     */
    public boolean isMainOem(String oemIds) {
        if (TextUtils.isEmpty(oemIds) || SDKVariates.getP2PManager() == null) {
            return false;
        }
        String oem = SDKVariates.getP2PManager().getOem();
        for (String id : oemIds.split(",")) {
            if (id.trim().equals(oem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A device whose port mapping was reset must be checked again before its next use.
     */
    public void onDevicePortReset(String uid) {
        LogUtil.i("device port reset: " + uid);
        SDKVariates.removeCheckedDevUid(uid);
    }

}
