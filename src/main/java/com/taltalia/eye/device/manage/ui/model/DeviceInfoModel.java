/*
 * Device-info model that passes name, IP, port, combined and delete requests straight to
 * SdkDeviceCoreHelper or DeviceHelper. It handles username, auth code and password changes itself.
 * Each of those three looks up the app-side Device in DeviceManager and the SDK-side QvDevice in
 * QvVariates by duid. It writes the new value onto the QvDevice, pushes it through QvOpenSDK, and
 * copies it into the local Device only when the SDK reports code 0. It then forwards that code to
 * the caller.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;

import io.reactivex.Observable;

public class DeviceInfoModel extends BaseModel implements DeviceInfoContract.Model {
    @Override
    public Observable<AppComResult> modifyIpDevice(@NonNull Device device) {
        return SdkDeviceCoreHelper.getInstance().modifyIpDevice(device);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public Observable<AppComResult> modifyDeviceName(@NonNull Device device, String deviceType) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceName(device, deviceType);
    }

    @Override
    public Observable<AppComResult> modifyDevicePort(Device device,String newPort) {
        return SdkDeviceCoreHelper.getInstance().modifyDevicePort(device, newPort);
    }

    @Override
    public Observable<AppComResult> modifyDeviceAll(Device device) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceAll(device);
    }

    @Override
    public Observable<AppComResult> modifyDeviceCgiPort(Device device,boolean isCgi, String newPort){
        return SdkDeviceCoreHelper.getInstance().modifyDeviceCgiPort(device, isCgi, newPort);
    }

    @Override
    public Observable<AppComResult> modifyDeviceIP(Device device,String newIp) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceIp(device,newIp);
    }

    @Override
    public void modifyHsDevUsername(String duid, String username,SimpleLoadListener loadListener) {
        // Both records must exist; if either lookup returns null the caller gets -10006 and no SDK
        // call is made.
        Device localDevice = DeviceManager.getDevice(duid);
        QvDevice qvDevice =QvVariates.getDirectDevice(duid);
        if (localDevice != null && qvDevice != null) {
            // username must be non-null since equals is called on it; for example, "admin" against
            // a stored "admin" reports 0 at once without contacting the SDK.
            if (username.equals(localDevice.getDevUserName())) {
                loadListener.onResult(0);
                return;
            }
            qvDevice.setUsername(username);
            // Wraps the caller's listener so the local Device is updated before the caller hears
            // of success; on any other code only the code is forwarded.
            SimpleLoadListener qvLoadListener = resultCode -> {
                if (resultCode == 0) {
                    localDevice.setDevUserName(username);
                }
                loadListener.onResult(resultCode);
            };
            // Devices added by IP go through updateIpDeviceInfo, whose callback yields a result
            // object whose code is unwrapped. Other devices use updateHsDevice, which takes the
            // listener directly.
            if (localDevice.isIpAdd()) {
                QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> qvLoadListener.onResult(result.getCode()));
            } else {
                QvOpenSDK.getInstance().updateHsDevice(qvDevice, qvLoadListener);
            }
        } else {
            loadListener.onResult(-10006);
        }
    }

    @Override
    public void modifyDevAuthCode(String duid, String authCode,SimpleLoadListener loadListener) {
        Device localDevice = DeviceManager.getDevice(duid);
        QvDevice qvDevice = QvVariates.getDirectDevice(duid);
        if (localDevice != null && qvDevice != null) {
            // Compared against the stored auth code; authCode must be non-null. An equal value
            // reports 0 with no SDK call.
            if (authCode.equals(localDevice.getAuthCode())) {
                loadListener.onResult(0);
                return;
            }
            qvDevice.setAuthCode(authCode);
            // The device password is derived from the auth code via
            // QvEncrypt.EncodeDevicePassword, so both fields change together.
            qvDevice.setPassword(QvEncrypt.EncodeDevicePassword(authCode));
            SimpleLoadListener qvLoadListener = resultCode -> {
                if (resultCode == 0) {
                    // Values are read back from the QvDevice, so the local Device gets exactly the
                    // auth code and encoded password that were sent.
                    localDevice.setAuthCode(qvDevice.getAuthCode());
                    localDevice.setDevPassword(qvDevice.getPassword());
                }
                loadListener.onResult(resultCode);
            };
             // Unlike the username and password methods, this always uses updateIpDeviceInfo, with
             // an extra false argument, whatever isIpAdd returns.
             QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice,false, result -> qvLoadListener.onResult(result.getCode()));
        } else {
            loadListener.onResult(-10006);
        }
    }

    @Override
    public void modifyHsDevPassword(String duid, String password, SimpleLoadListener loadListener) {
        Device localDevice = DeviceManager.getDevice(duid);
        QvDevice qvDevice = QvVariates.getDirectDevice(duid);
        if (localDevice != null && qvDevice != null) {
            // Compared against the stored password as given; password must be non-null. An equal
            // value reports 0 without an SDK call.
            if (password.equals(localDevice.getDevPassword())) {
                loadListener.onResult(0);
                return;
            }
            // The password is sent as passed in, with no encoding step, unlike the auth-code path.
            qvDevice.setPassword(password);
            SimpleLoadListener qvLoadListener = resultCode -> {
                if (resultCode == 0) {
                    localDevice.setDevPassword(password);
                }
                loadListener.onResult(resultCode);
            };
            // Same routing as the username change: IP-added devices use updateIpDeviceInfo and
            // others use updateHsDevice.
            if (localDevice.isIpAdd()) {
                QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> qvLoadListener.onResult(result.getCode()));
            } else {
                QvOpenSDK.getInstance().updateHsDevice(qvDevice, qvLoadListener);
            }
        } else {
            loadListener.onResult(-10006);
        }
    }
}
