/*
 * MVP contract for a device-information screen. The presenter takes edit requests for name, IP,
 * ports, username, auth code and password, plus deletion. The model carries out each change, and
 * the view shows dialogs and success states. Name, IP, port, combined and delete calls return
 * RxJava Observables of AppComResult. Username, auth code and password changes report an int code
 * through a SimpleLoadListener instead.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.Observable;

public interface DeviceInfoContract {
    /**
     * Presenter signatures do not always match the model's: modifyDevUsername and
     * modifyDevPassword take a duid string rather than a Device, and the model names them
     * modifyHsDevUsername and modifyHsDevPassword.
     */
    interface Presenter extends IPresenter{
        void saveDevice(DeviceCard deviceName);
        void deleteDevice(@NonNull Device mDevice);
        void modifyDevicePort(Device device, String newPort);
        void modifyDeviceCgiPort(Device device, boolean isHttp, String newPort);
        void modifyDeviceAll(Device device);
        void modifyDeviceIP(Device device, String newIp);
        void modifyDevUsername(String duid, String username);
        void modifyDevAuthCode(Device device,String authCode);
        void modifyDevPassword(String duid, String devPassword);
    }

    interface View extends IView{
        void showDeviceInfoView();
        void showDeleteDeviceSuccessView();
        void showModifyDeviceNameDialog();
        void showModifyDeviceNameSucceed();
        void showModifyDeviceCgiPortSucceed();
        void showModifyDevicePortSucceed();
        void showModifyDeviceIpSucceed();
        void finishActivity();
        void showModifyDevUsernameDialog();
        void showModifyDevUsernameSucceed(String username);
        void showModifyAuthCodeSucceed(String authCode);
        void showModifyHsDevPasswordSucceed(String devPassword);
        void showModifyDevPasswordDialog();
    }

    /**
     * Data layer for the screen; callers subscribe to the returned Observables to get results,
     * while the listener-based methods call back directly.
     */
    interface Model extends IModel{
        Observable<AppComResult> modifyIpDevice(@NonNull Device device);
        Observable<AppComResult> deleteDevice(@NonNull Device device);
        Observable<AppComResult> modifyDeviceName(@NonNull Device device, String deviceType);
        Observable<AppComResult> modifyDevicePort(Device device, String port);
        Observable<AppComResult> modifyDeviceAll(Device device);
        Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isHttp, String cgiPort);
        Observable<AppComResult> modifyDeviceIP(Device device, String newIp);
        /**
         * In DeviceInfoModel these three callbacks get 0 for success or when the value is
         * unchanged, and -10006 when the device is unknown locally or to the SDK.
         */
        void modifyHsDevUsername(String duid, String username, SimpleLoadListener loadListener);
        void modifyDevAuthCode(String duid, String authCode,SimpleLoadListener loadListener);
        void modifyHsDevPassword(String duid, String password,SimpleLoadListener loadListener);
    }
}
