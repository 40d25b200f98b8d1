package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

/**
 * Contract of the IP address screen of one network card: automatic (DHCP) or a fixed address,
 * gateway and mask. The card is given by its index (1, 2 on a recorder with two cards) and the
 * device type the caller names ("vsu" for those recorders).
 */
public interface DeviceSetStaticIpContract {
    interface View extends IDeviceView {
        /** The form in place of the network-unavailable panel. */
        void showView();

        /** The network-unavailable panel in place of the form. */
        void hideView();

        void showNetworkSettingStatus(boolean autoSet, String ipAddress, String ipRouter, String subNet);

        void showConfigSuccess();
    }

    interface Model extends IDeviceModel {
        /** Reads the card's setting and keeps it on the device (Device.getNetworkConfigInfo). */
        void getDeviceNetworkSetting(int channel, String deviceId, LoadListener<QvNetworkConfigInfo> listener);

        void setDeviceNetworkSetting(QvNetworkConfigInfo configInfo, int channel, String deviceId, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void getDeviceNetWorkSetting(int channel, String deviceId);

        void setDeviceNetworkSetting(int channel, String deviceId, boolean isDhcp, String ip, String gateway, String subMask);
    }
}
