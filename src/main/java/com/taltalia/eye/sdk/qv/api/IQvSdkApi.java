/*
 * Package-private contract of the Qv SDK calls. Device queries and edits answer through RxJava
 * Observables, several of them wrapping an SdkComResult that carries the local code and the data.
 * initSdk, sign-up and password reset report through a LoadListener instead.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

import java.util.List;

/**
 * What the app asks of the Qv SDK: start it, the account calls and the device calls.
 */
interface IQvSdkApi {
    void initSdk(@NonNull String serviceIp, int servicePort, String hsServiceIp, @NonNull String dbPath, @NonNull String logPath,
                 @NonNull String thumbPath, @NonNull String oemIds, @NonNull LoadListener listener);

    Observable<Integer> queryDevBindState(@NonNull String uId, boolean isHsCloudDev);

    Observable<Integer> queryDevOnlineState(@NonNull String uId);

    /**
     * Gives the state as a return value, unlike queryDevOnlineState, which emits it.
     */
    int queryDevOnlineStateSync(@NonNull String uId, boolean isHsCloudDev);

    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);

    Observable<String> addDevice(@NonNull DeviceCard deviceCard);

    Observable<SdkComResult<List<Device>>> queryDeviceList();

    Observable<SdkComResult<List<Device>>> queryDevListOnlineState(@NonNull List<Device> deviceList);

    Observable<SdkComResult> deleteDevice(@NonNull String cid, boolean isIpDev);

    Observable<SdkComResult> modifyDeviceName(Device device, String deviceName);

    Observable<SdkComResult> modifyDevicePort(Device device, String port);

    Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port);

    /**
     * Unlike the other modify calls, its result carries a QvDevice.
     */
    Observable<SdkComResult<QvDevice>> modifyDeviceIP(Device device, String ip);

    /**
     * Failures arrive through the listener as an SdkErrorResp.
     */
    void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> listener);

    void userRegisterByEmail(@NonNull String email, @NonNull String password, @NonNull String code, LoadListener<Object, SdkErrorResp> listener);

    void setSdkLogSwitch(boolean isEnable);
}
