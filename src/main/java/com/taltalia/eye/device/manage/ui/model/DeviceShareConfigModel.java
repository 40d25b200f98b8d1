/*
 * Implements the share model by mapping each call onto QvShareSDK, identifying the shared user by
 * account and the device by cid; the given listener receives the SDK's result. The default share
 * rules are read from and written to SpUtil as three separate values: powers, periods and
 * weekdays. Channel shares go through toShareChannels, which turns each SubDevice into a
 * QvShareChannel carrying that channel's own rules.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvShareChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a share's changes to the cloud; the default rules of new shares are kept on the phone.
 */
public class DeviceShareConfigModel extends BaseDeviceModel implements DeviceShareConfigContract.Model {

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        SpUtil sp = SpUtil.getInstance();
        // A new param is built from the three stored values on each call; nothing is cached in
        // this model.
        return new ShareConfigParam(sp.getDeviceDefaultSharePermission(), sp.getDeviceDefaultSharePeriods(),
                sp.getDeviceDefaultShareWeekdays());
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam param) {
        SpUtil sp = SpUtil.getInstance();
        // The three values are written one by one, and each getter in
        // getLocalDefaultShareConfigParam reads back the matching value set here.
        sp.setDeviceDefaultSharePermission(param.getPowers());
        sp.setDeviceDefaultSharePeriods(param.getPeriods());
        sp.setDeviceDefaultShareWeekdays(param.getWeekdays());
    }

    @Override
    public void addShare(String cid, User sharedUser, SimpleLoadListener listener) {
        // This is a whole-device share, so the rules come from the User's own fields, not from a
        // ShareConfigParam.
        QvShareSDK.getInstance().shareDevice(cid, sharedUser.getAccount(), sharedUser.getPowers(),
                sharedUser.getPeriods(), sharedUser.getWeekdays(), listener);
    }

    @Override
    public void modifyDeviceShare(User sharedUser, Device device, SimpleLoadListener listener) {
        // Only the device's cid is read; its other fields are not used.
        QvShareSDK.getInstance().modifyDeviceShare(device.getCid(), sharedUser.getAccount(), sharedUser.getPowers(),
                sharedUser.getPeriods(), sharedUser.getWeekdays(), listener);
    }

    @Override
    public void removeDeviceShare(User sharedUser, String cid, SimpleLoadListener listener) {
        // Only the cid and the account are sent; the user's rules play no part in taking the share
        // back.
        QvShareSDK.getInstance().cancelDeviceShare(cid, sharedUser.getAccount(), listener);
    }

    @Override
    public void setSubDevicesShare(String cid, User sharedUser, List<? extends SubDevice> subDevices, SimpleLoadListener listener) {
        // A null or an empty channel list both reach the SDK as an empty list, through
        // toShareChannels.
        QvShareSDK.getInstance().shareChannels(cid, sharedUser.getAccount(), toShareChannels(subDevices), listener);
    }

    @Override
    public void modifyRemark(User sharedUser, String memoName, SimpleLoadListener listener) {
        QvShareSDK.getInstance().modifyRemark(sharedUser.getAccount(), memoName, listener);
    }

    /** The channels as the cloud takes them: number and rules. */
    public static List<QvShareChannel> toShareChannels(List<? extends SubDevice> subDevices) {
        List<QvShareChannel> channels = new ArrayList<>();
        // A null list yields an empty list rather than an exception.
        if (subDevices != null) {
            for (SubDevice subDevice : subDevices) {
                ShareConfigParam param = new ShareConfigParam(subDevice);
                // Each channel gets its own ShareConfigParam, so two channels can carry different
                // powers, periods and weekdays; the cloud identifies the channel by its id.
                channels.add(new QvShareChannel(subDevice.getId(), param.getPowers(), param.getPeriods(), param.getWeekdays()));
            }
        }
        return channels;
    }
}
