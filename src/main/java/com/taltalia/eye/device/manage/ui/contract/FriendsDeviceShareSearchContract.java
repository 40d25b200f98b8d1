/*
 * MVP contract for searching a user by account and sharing a device or its sub-devices with that
 * user. The presenter looks up the user and loads share details for a device or sub-device. It
 * then adds the share. The model answers each step through LoadListener or SimpleLoadListener
 * callbacks. The view shows whether the user was found, the share mode (with an NVR flag),
 * success, or a numeric result code.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface FriendsDeviceShareSearchContract {
    interface Presenter extends IPresenter{
        void queryUser(String account);
        void deviceShowMore(String duid, boolean isFirstQuery);
        /**
         * The presenter receives a Group here, while the model's subDeviceShareMore takes a list
         * of sub-devices, so the presenter supplies that list.
         */
        void subDeviceShowMore(String subDeviceId, Group group, String duId, boolean isFirstQuery);
        void addDeviceShare(String duid, User user, ShareConfigParam shareConfig);
        void addSubDeviceShare(String subDeviceId, User user, Group shareSubDevice);
        /**
         * Presenter-only entry point; the model declares no method with this name.
         */
        void addHsDeviceShare(String duid, User user);
    }

    interface Model extends IModel {
        void queryUser(String account, LoadListener<User> loadListener);
        void deviceShareMore(String duid, LoadListener<DeviceShareInfo> loadListener);
        /**
         * Accepts any list of SubDevice subtypes via the wildcard; the duid identifies the parent
         * device.
         */
        void subDeviceShareMore(String subDeviceId, List<? extends SubDevice> shareSubDevices, String duid, LoadListener<DeviceShareInfo> loadListener);
        void addDeviceShare(String duid, User user, SimpleLoadListener loadListener);
        /**
         * Shared sub-devices are passed as a list, matching subDeviceShareMore.
         */
        void addSubDeviceShare(String duid, User user, List<? extends SubDevice> shareSubDevices, SimpleLoadListener loadListener);
    }

    interface View extends IView{
        void showUserFind(User user);
        void showUserNotFind(String account);
        void showShareMode(DeviceShareInfo deviceShareInfo, boolean isNvr);
        void showAddShareSuccess();
        void showResult(int code);
    }
}
