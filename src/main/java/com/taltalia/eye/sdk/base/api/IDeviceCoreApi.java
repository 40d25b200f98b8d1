/*
 * Defines the device operations the SDK layer offers as RxJava Observables: querying devices and
 * their online or bind state, editing IP, name, port and CGI port settings, adding, deleting,
 * network watching and ability or channel queries. Most results arrive as SdkComResult wrappers;
 * state queries return plain Integer codes.
 */
package com.taltalia.eye.sdk.base.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

import java.util.List;

public interface IDeviceCoreApi {
    //查询相关
    Observable<SdkComResult<List<Device>>> queryDeviceList();

    /**
     * Takes an existing list and emits it wrapped in a result.
     */
    Observable<SdkComResult<List<Device>>> queryDeviceListOnlineState(@NonNull List<Device> deviceList);

    @NonNull
    Observable<Integer> queryDevOnlineState(@NonNull String uId);

    /**
     * Emits an Integer bind-state code for the uid; isLogActive is passed through as given.
     */
    @NonNull
    Observable<Integer> queryDevBindState(@NonNull String uId, boolean isLogActive);

    //修改相关
    Observable<SdkComResult> modifyIpDevice(Device device);

    Observable<SdkComResult> modifyDeviceName(Device device, String deviceName);

    Observable<SdkComResult> modifyDeviceAll(Device device);

    Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String ip);

    Observable<SdkComResult> modifyDevicePort(Device device, String port);

    /**
     * The CGI port is changed together with its enabled flag in one call.
     */
    Observable<SdkComResult> modifyDeviceCgiPort(
            Device device,
            boolean isEnable,
            String port
    );

    //添加相关
    @NonNull
    Observable<String> addDevice(@NonNull DeviceCard deviceCard);

    //删除相关
    Observable<SdkComResult> deleteDevice(@NonNull String devUid, boolean existBind);

    //网络监听
    void setNetworkWatch();

    /**
     * Emits a DeviceCard for the card passed in.
     */
    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard devCard);

    Observable<Integer> getChannelType(String deviceType, int ioCount);
}
