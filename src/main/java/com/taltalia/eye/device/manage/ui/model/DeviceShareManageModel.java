/*
 * Talks to the share SDK about one device's shares. getShareList turns the SDK's share records
 * into User entries, while modifyRemark and removeDeviceShare pass the user's account and the
 * caller's listener straight to the SDK. Every result reaches the caller through its listener,
 * never as a return value.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and changes the shares of one device on the cloud.
 */
public class DeviceShareManageModel extends BaseDeviceModel implements DeviceShareManageContract.Model {

    @Override
    public void getShareList(String uid, LoadListener<List<User>> listener) {
        QvShareSDK.getInstance().getDeviceShareList(uid, result -> {
            // On failure only the SDK's code is wrapped in a new result, and the share records are
            // not read.
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<User> users = new ArrayList<>();
            // Each share record becomes one User, in the SDK's order, and an empty list still
            // reaches the listener as a success.
            for (QvDeviceShareInfo info : result.getResult()) {
                users.add(new User(info));
            }
            listener.onResult(new QvResult<>(users));
        });
    }

    @Override
    public void modifyRemark(User user, String memoName, SimpleLoadListener listener) {
        QvShareSDK.getInstance().modifyRemark(user.getAccount(), memoName, listener);
    }

    @Override
    public void removeDeviceShare(String uid, User user, SimpleLoadListener listener) {
        QvShareSDK.getInstance().cancelDeviceShare(uid, user.getAccount(), listener);
    }
}
