package com.taltalia.eye.device.manage.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

/**
 * Contract of the share configuration screen: the permissions and times of one share, of the
 * whole device or of its channels, and the user it goes to.
 */
public interface DeviceShareConfigContract {
    interface View extends IDeviceView {
        void showShareInfo(User sharedUser, ShareConfigParam shareConfigParam);

        void showShareUserInfo(User sharedUser);

        void showAddShareSuccess();

        void showModifyShareSuccess();

        void showCancelShareSuccess();

        void showModifyAliasSuccess();

        void showSetLocalDefaultShareConfigParamCompleteView();

        /** Tells the user what an SDK result code means. */
        void showResult(int code);
    }

    interface Presenter extends IDevicePresenter {
        User getSharedUser();

        void setInfo(User user, ShareConfigParam param);

        boolean checkShareConfigParamValid(ShareConfigParam param);

        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam param);

        ShareConfigParam getFirstCheckedConfigParam(Group group);

        String getCheckedChannelNosStr(Group group);

        List<SubChannel> getCheckedSubChannelList(Group group);

        Group initSingleChannelGroup(ShareConfigParam param);

        void addShare(User sharedUserLocal);

        void modifyDeviceShare(User sharedUserLocal);

        void removeDeviceShare();

        /**
         * type 0: all channels, 1: the checked ones, 2: the one at position.
         */
        void modifySubDevicesShare(int type, int position, Group group, ShareConfigParam param);

        void removeSubDeviceShare(int type, int position, Group group);

        void setAlias(String memoName);
    }

    interface Model extends IDeviceModel {
        /** The share rules a new share starts with, as the user last set them. */
        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam param);

        /** Shares the whole device with the user's powers, periods and weekdays. */
        void addShare(String cid, User sharedUser, SimpleLoadListener listener);

        void modifyDeviceShare(User sharedUser, Device device, SimpleLoadListener listener);

        void removeDeviceShare(User sharedUser, String cid, SimpleLoadListener listener);

        /**
         * Shares exactly these channels with the user, each with its own rules; none takes the
         * share back.
         */
        void setSubDevicesShare(String cid, User sharedUser, List<? extends SubDevice> subDevices, SimpleLoadListener listener);

        void modifyRemark(User sharedUser, String memoName, SimpleLoadListener listener);
    }
}
