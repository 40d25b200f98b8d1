package com.taltalia.eye.device.manage.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

/**
 * Contract of the list of the users a device is shared with.
 */
public interface DeviceShareManageContract {
    interface View extends IDeviceView {
        void showShareList(List<User> list);

        /** A user of the list changed (e.g. its remark). */
        void showShareInfo(User user);

        void showRefresh(Boolean isRefresh);

        void showModifyAliasSuccess();

        void showRemarkModifySuccess();

        void jumpToSetDefaultShareConfig();

        void showResult(int code);
    }

    interface Presenter extends IDevicePresenter {
        void getShareList(String uid);

        /** The remark of the user a (second cloud) device is shared with. */
        void modifyRemark(String uid, User user, String memoName);

        /** The alias (remark) of the user a device is shared with. */
        void setAlias(User user, String memoName);

        void removeDeviceShare(String uid, User user);
    }

    interface Model extends IDeviceModel {
        /** The users the device is shared with, with their rules and answers. */
        void getShareList(String uid, LoadListener<List<User>> listener);

        void modifyRemark(User user, String memoName, SimpleLoadListener listener);

        void removeDeviceShare(String uid, User user, SimpleLoadListener listener);
    }
}
