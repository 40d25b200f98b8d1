package com.taltalia.eye.device.manage.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

/**
 * Finds an account on the cloud and shares a device (or some of its channels) to it; a share "by
 * more ways" is a share code the owner sends, with which the receiver asks for the device.
 */
public class FriendsDeviceShareSearchModel extends BaseModel implements FriendsDeviceShareSearchContract.Model {

    @Override
    public void queryUser(String account, LoadListener<User> loadListener) {
        QvShareSDK.getInstance().queryUser(account, result -> {
            if (!result.retSuccess()) {
                loadListener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            QvUser qvUser = result.getResult();
            User user = new User(qvUser.getAccount(), null);
            user.setId(qvUser.getId());
            user.setNickName(qvUser.getNick());
            loadListener.onResult(new QvResult<>(user));
        });
    }

    @Override
    public void deviceShareMore(String duid, LoadListener<DeviceShareInfo> loadListener) {
        loadListener.onResult(new QvResult<>(shareInfo(duid)));
    }

    @Override
    public void subDeviceShareMore(String subDeviceId, List<? extends SubDevice> shareSubDevices, String duid,
                                   LoadListener<DeviceShareInfo> loadListener) {
        loadListener.onResult(new QvResult<>(shareInfo(duid)));
    }

    /** The share code of a device: its uid, with the owner and the login mode it was made in. */
    private static DeviceShareInfo shareInfo(String duid) {
        return new DeviceShareInfo(SDKConfig.getLoginMode(), AppVariate.getUser().getAccount(), duid);
    }

    @Override
    public void addDeviceShare(String duid, User user, SimpleLoadListener loadListener) {
        QvShareSDK.getInstance().shareDevice(duid, user.getAccount(), user.getPowers(), user.getPeriods(),
                user.getWeekdays(), loadListener);
    }

    @Override
    public void addSubDeviceShare(String duid, User user, List<? extends SubDevice> shareSubDevices, SimpleLoadListener loadListener) {
        QvShareSDK.getInstance().shareChannels(duid, user.getAccount(),
                DeviceShareConfigModel.toShareChannels(shareSubDevices), loadListener);
    }
}
