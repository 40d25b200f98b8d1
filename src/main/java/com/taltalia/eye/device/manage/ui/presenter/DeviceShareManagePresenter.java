/*
 * Drives the device share screen. getShareList shows the refresh indicator, asks the model, and
 * hands the list or the error code to the view. Both remark actions go through saveRemark and
 * differ only in the success callback the view gets. A removed share sets the global change flag
 * and reloads the list. Every model call is wrapped in the base class's listener helpers, and each
 * action hides its indicator before it looks at the result.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;

/**
 * Loads the users a device is shared with, and changes their remarks or takes their share back.
 */
public class DeviceShareManagePresenter extends BaseDevicePresenter<DeviceShareManageContract.Model, DeviceShareManageContract.View>
        implements DeviceShareManageContract.Presenter {

    public DeviceShareManagePresenter(DeviceShareManageContract.Model model, DeviceShareManageContract.View view) {
        super(model, view);
    }

    @Override
    public void getShareList(String uid) {
        getV().showRefresh(true);
        getM().getShareList(uid, getLoadListener(result -> {
            getV().showRefresh(false);
            if (result.retSuccess()) {
                getV().showShareList(result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        }));
    }

    @Override
    public void modifyRemark(String uid, User user, String memoName) {
        saveRemark(user, memoName, () -> getV().showRemarkModifySuccess());
    }

    @Override
    public void setAlias(User user, String memoName) {
        saveRemark(user, memoName, () -> getV().showModifyAliasSuccess());
    }

    /**
     * Shared by modifyRemark and setAlias. The user object changes only when the code is 0, so a
     * failed save leaves the old memo name on the user and in the view.
     */
    private void saveRemark(User user, String memoName, Runnable onSaved) {
        getV().showLoading();
        getM().modifyRemark(user, memoName, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                // Kept on the user only once the cloud took it.
                user.setMemoName(memoName);
                getV().showShareInfo(user);
                onSaved.run();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void removeDeviceShare(String uid, User user) {
        getV().showLoading();
        getM().removeDeviceShare(uid, user, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                // The friends' share lists load again when shown.
                AppVariate.isShareInfoChange = true;
                // The reload shows the refresh indicator again, so the removed user leaves the
                // view only once the cloud returns the new list.
                getShareList(uid);
            } else {
                getV().showResult(code);
            }
        }));
    }
}
