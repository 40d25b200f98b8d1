/*
 * Loads the account's devices, reads and writes whether alarm push is on per device through the
 * open SDK, and lists the alarm events each sub-channel supports. The switch-status methods report
 * through listeners, while the device and event queries return RxJava Observables.
 * queryAlarmSwitchStatus fills a caller-owned map keyed by device id, so repeated calls with the
 * same map merge into earlier results. Event listing follows the same device-kind branches as the
 * device-level alarm model, but works from a single SubChannel.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SelectChannelModel extends BaseDeviceListModel implements SelectChannelContract.Model {

    /**
     * Mutates alarmSwitchDeviceStatusArray in place and hands the same map to the listener on
     * success and failure alike. On failure a toast shows the SDK error text and the map passes on
     * unchanged.
     */
    @Override
    public void queryAlarmSwitchStatus(Map<String, Boolean> alarmSwitchDeviceStatusArray,  AlarmQueryDeviceContent alarmQueryDeviceContent,  LoadListener<Map<String, Boolean>> listener) {
        QvOpenSDK.getInstance().queryAlarmDeviceOpenStatus(alarmQueryDeviceContent, result -> {
            if (result.getCode() == 0 && result.getResult() != null) {
                String deviceId;
                List<DeviceAlarmQueryResp.AlarmDevice> devices = result.getResult().getDeviceList();
                for (int i = 0; i < devices.size(); i++) {
                    deviceId = devices.get(i).getDevid();
                    // A device seen for the first time starts as false, so every device in the
                    // response ends up with an entry.
                    if (!alarmSwitchDeviceStatusArray.containsKey(deviceId)) {
                        alarmSwitchDeviceStatusArray.put(deviceId, false);
                    }
                    // With a channel list, the device becomes true when any channel has ifpush 1,
                    // and the scan stops at the first such channel; if none does, the earlier
                    // value stays. Example: a new device with channel flags [0, 1] is set false,
                    // then true at the second channel.
                    if (devices.get(i).getChannel() != null) {
                        List<DeviceAlarmQueryResp.AlarmChannel> channels = devices.get(i).getChannel();
                        for (int j = 0; j < channels.size(); j++) {
                            if (channels.get(j).getIfpush() == 1) {//已开启
                                alarmSwitchDeviceStatusArray.put(deviceId, true);
                                break;
                            }
                        }
                    } else {
                        // Without a channel list the device-level ifpush decides, but only when
                        // the entry is not already true, so an earlier true is never turned off
                        // here.
                        if (!alarmSwitchDeviceStatusArray.containsKey(deviceId) || !alarmSwitchDeviceStatusArray.get(deviceId)) {
                            alarmSwitchDeviceStatusArray.put(deviceId, devices.get(i).getIfpush() == 1);
                        }
                    }
                }
            } else {
                ToastUtils.showL(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
            // The result wraps the map whatever the response code was; the code itself is not
            // forwarded to the listener.
            listener.onResult(new QvResult<>(alarmSwitchDeviceStatusArray));
        });
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean appendSharedDevice) {
        // Moving downstream work to the Android main thread lets subscribers update views
        // directly; where the query itself runs is up to SdkDeviceCoreHelper.
        return SdkDeviceCoreHelper.getInstance()
                .queryDeviceList(appendSharedDevice)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel subChannel) {
        // HsCloud is checked before IoT; the IoT branch uses the sub-channel's parent Device both
        // for the ability-info check and for loading that info.
        if (subChannel.isHsCloudDevice()) {
            return Observable.create(emitter -> {
                List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(subChannel.getSubType());
                emitter.onNext(new QvResult<>(list));
                emitter.onComplete();
            });
        } else if (subChannel.isIotDevice()) {
            return Observable.create(emitter -> {
                if (subChannel.getDevice().haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> list = QvAlarmCoreApi.getInstance()
                            .getIotSupportAlarmEventList(subChannel.getCid());
                    emitter.onNext(new QvResult<>(list));
                    emitter.onComplete();
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(subChannel.getDevice(), result -> {
                        // Code 0 from getDeviceAllInfo means the info loaded and the list can be
                        // built; other codes become an Observable error.
                        if (result == 0) {
                            List<AlarmEvent> list = QvAlarmCoreApi.getInstance()
                                    .getIotSupportAlarmEventList(subChannel.getCid());
                            emitter.onNext(new QvResult<>(list));
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, result);
                        }
                    });
                }
            });
        } else {
            // Sub-type 7 yields only event 40 here, with no alarm-setting lookup, so the list
            // always has exactly one entry.
            if (subChannel.getSubType() == 7) {
                return Observable.create(new ObservableOnSubscribe<QvResult<List<AlarmEvent>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<QvResult<List<AlarmEvent>>> emitter) throws Exception {
                        List<AlarmEvent> list = new ArrayList<>(1);
                        list.add(QvAlarmCoreApi.getInstance().createAlarmEvent(40));
                        emitter.onNext(new QvResult<>(list));
                        emitter.onComplete();
                    }
                });
            } else {
                // The server list is converted into supported events without caching the raw
                // response; a failed call emits a QvResult carrying the code and then completes,
                // rather than erroring.
                return Observable.create(emitter -> QvDeviceSDK.getInstance().getAlarmEventList(subChannel.getCid(),subChannel.getId(),
                        false, result -> {
                            QvResult qvResult ;
                            if (result.retSuccess()) {
                                List<AlarmEvent> list = QvAlarmCoreApi.getInstance()
                                        .convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(),false);
                                qvResult = new QvResult<>(list);
                            } else {
                                qvResult = new QvResult<>(result.getCode());
                            }
                            emitter.onNext(qvResult);
                            emitter.onComplete();
                        })
                );
            }
        }
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().settingAlarmDeviceOpenStatus(alarmQueryDeviceContent, baseResult -> {
            listener.onResult(baseResult.getCode());
        });
    }

}
