/*
 * Loads and saves the network addressing of one device channel through the model, while the view
 * shows loading, the form or a result code. Loading fills the form from the network config held by
 * getDevice() rather than from the reply itself. Saving builds a new config from that same held
 * config plus the user's choice, so a successful load is expected before a save.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

public class DeviceSetStaticIpPresenter extends BaseDevicePresenter<DeviceSetStaticIpContract.Model, DeviceSetStaticIpContract.View>
        implements DeviceSetStaticIpContract.Presenter {

    public DeviceSetStaticIpPresenter(DeviceSetStaticIpContract.Model model, DeviceSetStaticIpContract.View view) {
        super(model, view);
    }

    @Override
    public void getDeviceNetWorkSetting(int channel, String deviceId) {
        getV().showLoading();
        // On failure the code is shown. Code -10007 also replaces the form with the
        // network-unavailable panel, which the activity's retry button reloads from.
        getM().getDeviceNetworkSetting(channel,deviceId,getLoadListener(result -> {
            if (result.retSuccess()) {
                getV().showView();
                showInfo();
            } else {
                getV().showResult(result.getCode());
                if (result.getCode() == -10007) {
                    getV().hideView();
                }
            }
        }));


    }

    @Override
    public void setDeviceNetworkSetting(int channel, String deviceId, boolean isDhcp, String ip, String gateway, String subMask) {

        // 动态IP需要使用动态IP，但IP地址、子网掩码、网关需要使用设备默认的
        QvNetworkConfigInfo configInfo = new QvNetworkConfigInfo();
        // Name, MAC and the dual-card string are always carried over from the held config. That
        // config must be non-null here because it is dereferenced directly.
        configInfo.setName(getDevice().getNetworkConfigInfo().getName());
        configInfo.setMac(getDevice().getNetworkConfigInfo().getMac());
        configInfo.setDualNetworkCardStr(getDevice().getNetworkConfigInfo().getDualNetworkCardStr());
        // In DHCP mode the addresses typed on screen are ignored, and the held addresses are sent
        // back unchanged.
        if (isDhcp) {
            configInfo.setDhcp(true);
            configInfo.setIpaddress(getDevice().getNetworkConfigInfo().getIpaddress());
            configInfo.setSubMask(getDevice().getNetworkConfigInfo().getSubMask());
            configInfo.setGateway(getDevice().getNetworkConfigInfo().getGateway());
        } else {
            // 静态IP使用界面上显示的IP地址和网关等信息
            configInfo.setDhcp(false);
            configInfo.setIpaddress(ip);
            configInfo.setSubMask(subMask);
            configInfo.setGateway(gateway);
        }
        getV().showLoading();
        getM().setDeviceNetworkSetting(configInfo, channel, deviceId, getSimpleLoadListener(result -> {
            // The simple listener yields an int where 0 means success. Any other value is passed
            // to showResult as the code to display.
            if (result == 0) {
                getV().showConfigSuccess();
            } else {
                getV().showResult(result);
            }
        }));
    }

    private void showInfo() {
        // Returns silently when no config is held, leaving the form as it was.
        QvNetworkConfigInfo qvNetworkConfigInfo = getDevice().getNetworkConfigInfo();
        if (qvNetworkConfigInfo == null) {
            return;
        }
        getV().showNetworkSettingStatus(qvNetworkConfigInfo.isDhcp(), qvNetworkConfigInfo.getIpaddress(), qvNetworkConfigInfo.getGateway(), qvNetworkConfigInfo.getSubMask());
    }

}
