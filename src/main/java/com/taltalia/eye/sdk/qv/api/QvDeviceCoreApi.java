/*
 * Adapts the Qv SDK's device calls to the app's IDeviceCoreApi contract through one lazily created
 * instance. Most methods pass their arguments to the QvSdkApi singleton and return its observable
 * unchanged. A few call QvDeviceSDK or QvOpenSDK directly and turn the SDK's single callback into
 * an observable that emits one item. The video and picture searches each build a QvSearchParam
 * from a SubChannel and a Video or Picture, then share one private search path.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The device calls of the Qv SDK, as the SDK-independent helper asks for them. Most go straight
 * to QvSdkApi.
 */
public class QvDeviceCoreApi implements IDeviceCoreApi {

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once even across threads.
     */
    private static class SingletonInstance {
        private static final QvDeviceCoreApi INSTANCE = new QvDeviceCoreApi();
    }

    public static QvDeviceCoreApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private QvDeviceCoreApi() {
    }

    /**
     * Looks up the QvSdkApi singleton on every call, so this class holds no reference to it.
     */
    private QvSdkApi api() {
        return QvSdkApi.getInstance();
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceList() {
        return api().queryDeviceList();
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceListOnlineState(@NonNull List<Device> deviceList) {
        return api().queryDevListOnlineState(deviceList);
    }

    @NonNull
    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String uId) {
        return api().queryDevOnlineState(uId);
    }

    @NonNull
    @Override
    public Observable<Integer> queryDevBindState(@NonNull String uId, boolean isLogActive) {
        return api().queryDevBindState(uId, isLogActive);
    }

    @Override
    public Observable<SdkComResult> modifyIpDevice(Device device) {
        return api().modifyIpDevice(device);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceName(Device device, String deviceName) {
        return api().modifyDeviceName(device, deviceName);
    }

    /**
     * An IP-added device is written back whole (name, ports, login); a cloud device has only its
     * name to change.
     */
    @Override
    public Observable<SdkComResult> modifyDeviceAll(Device device) {
        if (device.isIpAdd()) {
            return api().modifyIpDevice(device);
        }
        return api().modifyDeviceName(device, device.getDeviceName());
    }

    @Override
    public Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String ip) {
        return api().modifyDeviceIP(device, ip);
    }

    @Override
    public Observable<SdkComResult> modifyDevicePort(Device device, String port) {
        return api().modifyDevicePort(device, port);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean isEnable, String port) {
        return api().modifyDeviceCgiPort(device, isEnable, port);
    }

    @NonNull
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return api().addDevice(deviceCard);
    }

    @Override
    public Observable<SdkComResult> deleteDevice(@NonNull String devUid, boolean existBind) {
        return api().deleteDevice(devUid, existBind);
    }

    /** Every change of the network reaches the screens as a MessageNetworkChange. */
    @Override
    public void setNetworkWatch() {
        // The callback passes the SDK's availability flag as it is to subscribers of the default
        // EventBus; nothing here filters repeated values.
        QvOpenSDK.getInstance().setNetworkCallback(isNetworkAvailable ->
                EventBus.getDefault().post(new MessageNetworkChange(isNetworkAvailable)));
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard devCard) {
        return api().queryDevAbilityAndChannelNum(devCard);
    }

    /**
     * The type of one channel of a device, asked of the device itself.
     */
    @Override
    public Observable<Integer> getChannelType(String cid, int channelId) {
        // Success emits the channel type and completes. Failure hands the SDK's code to
        // EmitterUtils.onError, so the subscriber gets no value. subscribeOn(io) only decides
        // which thread issues the SDK request when the observable is subscribed.
        return Observable.<Integer>create(emitter -> QvDeviceSDK.getInstance().getChannelType(cid, channelId, result -> {
            if (result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * The recordings of a channel in the video's search span (media type 1); the device's answer
     * comes as it is, failures included.
     */
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video) {
        // Arguments in order: media type 1 (recordings), record type (Video gives 0 for all
        // recordings or 1 for alarm recordings), stream, channel id, search start and search end.
        QvSearchParam param = new QvSearchParam(1, video.getRecordType(), video.getStream(), subChannel.getId(),
                video.getSearchStartTime(), video.getSearchEndTime());
        // The channel's sub code is not a constructor argument, so it is set separately before the
        // search.
        param.setSubCode(subChannel.getCode());
        return searchMedia(subChannel.getCid(), param);
    }

    /**
     * The pictures of a channel in the search span (media type 2).
     */
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture) {
        // Pictures use media type 2 and always record type 0, since the record-type filter belongs
        // to recordings.
        QvSearchParam param = new QvSearchParam(2, 0, picture.getStream(), subChannel.getId(),
                picture.getSearchStartTime(), picture.getSearchEndTime());
        param.setSubCode(subChannel.getCode());
        return searchMedia(subChannel.getCid(), param);
    }

    /**
     * Unlike getChannelType, this never signals onError: every QvResult the SDK returns is
     * emitted, so callers must check the code themselves.
     */
    private Observable<QvResult<QvSearchMedia>> searchMedia(String cid, QvSearchParam param) {
        return Observable.<QvResult<QvSearchMedia>>create(emitter ->
                QvDeviceSDK.getInstance().getRecord(cid, param, result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }

    /**
     * The devices that answer on the phone's LAN, as the devices report themselves (id, address,
     * ports, model, channels). A failed scan is its code with no list.
     */
    public Observable<QvResult<List<DeviceLanSearchInfo>>> getLanOnlineDeviceList() {
        // There is no subscribeOn here, so scanDevices starts on the subscribing thread.
        return Observable.create(emitter -> QvDeviceSDK.getInstance().scanDevices(result -> {
            // A successful answer with a null list goes to the else branch and is reported by its
            // code alone. An empty list gives code 0 with an empty list.
            if (result.retSuccess() && result.getResult() != null) {
                List<DeviceLanSearchInfo> list = new ArrayList<>();
                for (QvDevice qvDevice : result.getResult()) {
                    // Each QvDevice becomes a Device. The device's model is copied into its device
                    // type, and the Device is wrapped for the LAN search list.
                    Device device = new Device(qvDevice);
                    device.setDeviceType(qvDevice.getModel());
                    list.add(new DeviceLanSearchInfo(device));
                }
                emitter.onNext(new QvResult<>(0, list));
            } else {
                emitter.onNext(new QvResult<>(result.getCode()));
            }
            // Completion follows either branch, so a subscriber always sees exactly one result and
            // then completion.
            emitter.onComplete();
        }));
    }
}
