/*
 * Checks the password form before any device call, then turns the device's answer into what the
 * screen shows. Loading stays on from the request until the listener reports a code.
 */
package com.taltalia.eye.device.config.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.contract.DevicePasswordModifyContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;

public class DevicePasswordModifyPresenter extends BaseDevicePresenter<DevicePasswordModifyContract.Model, DevicePasswordModifyContract.View>
        implements DevicePasswordModifyContract.Presenter {
    /** The SDK's code for an old password the device refused. */
    private static final int OLD_PASSWORD_ERROR = -10010;

    public DevicePasswordModifyPresenter(DevicePasswordModifyContract.Model model, DevicePasswordModifyContract.View view) {
        super(model, view);
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword, String confirmPassword) {
        // TextUtils.isEmpty also catches null. The confirmation is not checked for emptiness, but
        // with a non-empty new password an empty confirmation fails the next test.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            getV().showMessage(R.string.different_password);
            return;
        }
        if (newPassword.equals(oldPassword)) {
            getV().showMessage(R.string.key_pwd_protect);
            return;
        }
        getV().showLoading();
        // 0 means the password changed and -10010 means the old password was refused. Any other
        // code goes to the view's general result display.
        getM().modifyPassword(oldPassword, newPassword, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                getV().showModifySuccess();
            } else if (code == OLD_PASSWORD_ERROR) {
                getV().showMessage(R.string.dc_password_old_wrong);
            } else {
                getV().showResult(code);
            }
        }));
    }
}
