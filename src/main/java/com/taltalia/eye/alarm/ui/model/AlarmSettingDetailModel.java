/*
 * Backs the alarm settings screen for one channel. Push-state reads and writes for channels and
 * sub-devices are forwarded to QvOpenSDK together with the caller's listeners. The supported event
 * list is built according to the channel kind, checked in this order: cloud device, IoT device,
 * sub type 7, and everything else, which queries QvDeviceSDK. That last branch caches the raw
 * events in mAllEventList; setAlarmEventState edits that cache and writes it back in full, so
 * saving relies on an earlier successful query on the same instance.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.core.QvDeviceCore;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.model.QvDeviceInfoCheckModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingDetailModel extends QvDeviceInfoCheckModel implements AlarmSettingDetailContract.Model {
    /**
     * Raw device events from the last successful generic query. Each success replaces the
     * contents, a failure leaves them as they were, and no other branch fills the list.
     */
    private List<QvAlarmEvent> mAllEventList = new ArrayList<>();

    @Override
    public void setAlarmPushState(String deviceId, Integer deviceChannelNo, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAlarmStatus(deviceId, deviceChannelNo, alarmStatus, listener);
    }

    @Override
    public void queryAlarmPushState(String deviceId, Integer deviceChannelNo, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getAlarmStatus(deviceId, deviceChannelNo, listener);
    }

    @Override
    public void setSubDeviceAlarmPushState(String deviceId, Integer deviceChannelNo, String subDeviceId, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setSubDeviceAlarmStatus(deviceId, deviceChannelNo, subDeviceId, alarmStatus, listener);
    }

    @Override
    public void querySubDeviceAlarmPushState(String deviceId, Integer deviceChannelNo, String subDeviceId, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getSubDeviceAlarmStatus(deviceId, deviceChannelNo, subDeviceId, listener);
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel channel) {
        // Because the checks run in order, a channel that reports both cloud and IoT takes this
        // branch.
        if (channel.isHsCloudDevice()) {
            // Built synchronously from the sub type alone, with no device call.
            return Observable.create(emitter -> {
                int subType = channel.getSubType();
                List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(subType);
                emitter.onNext(new QvResult<>(list));
                emitter.onComplete();
            });
        } else if (channel.isIotDevice()) {
            return Observable.create(emitter -> {
                // If the device already has its config ability info, the list is built at once.
                // Otherwise getDeviceAllInfo is called first, the list is built when the code is
                // 0, and any other code goes to onError.
                if (channel.getDevice().haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(channel.getCid());
                    emitter.onNext(new QvResult<>(list));
                    emitter.onComplete();
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(channel.getDevice(), (SimpleLoadListener) i -> {
                        if (i == 0) {
                            List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(channel.getCid());
                            emitter.onNext(new QvResult<>(list));
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, i);
                        }
                    });
                }
            });
        } else if (channel.getSubType() == 7) {
            return Observable.create(new ObservableOnSubscribe<QvResult<List<AlarmEvent>>>() {
                @Override
                public void subscribe(ObservableEmitter<QvResult<List<AlarmEvent>>> emitter) throws Exception {
                    List<AlarmEvent> alarmEvents = new ArrayList<>();
                    //外接报警
                    if (channel.getDevice().getDeviceAbility().isSupportAlarmIn()) {
                        alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(40));
                    }
                    //打开移动侦测才添加
                    boolean movementDetectFlag = Boolean.TRUE.equals(DeviceManager.getInstance().getAlarmSettingMap().get(channel.getCid()));
                    if (movementDetectFlag) {
                        alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(41));
                        alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(9));
                        alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(8));
                    }

                    emitter.onNext(new QvResult<>(alarmEvents));
                    emitter.onComplete();
                }
            });
        }

        // A failed query emits a QvResult carrying the error code instead of calling onError, so
        // subscribers must check the result; the cache is left untouched in that case.
        return Observable.create(emitter -> {
            QvDeviceSDK.getInstance().getAlarmEventList(channel.getCid(), channel.getId(), false, result -> {
                QvResult<List<AlarmEvent>> qvResult;
                if (result.retSuccess()) {
                    mAllEventList.clear();
                    mAllEventList.addAll(result.getResult());
                    List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance()
                            .convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(), false);
                    qvResult = new QvResult<>(alarmEventList);
                } else {
                    qvResult = new QvResult<>(result.getCode());
                }
                emitter.onNext(qvResult);
                emitter.onComplete();
            });
        });
    }

    @Override
    public Observable<Integer> setAlarmEventState(SubChannel channel, List<AlarmEvent> alarmEvents) {
        // Each screen event updates the first cached event of the same type (1 means enabled, any
        // other state disabled), and screen events with no match are ignored. For example, a
        // screen event of type 9 with state 1 enables the cached type 9. If the cache is empty,
        // nothing changes.
        for (AlarmEvent i : alarmEvents) {
            for (QvAlarmEvent j: mAllEventList) {
                if (i.getEventType() == j.getEventType()) {
                    j.setEnable(i.getEnableState() == 1);
                    break;
                }
            }
        }
        // The whole cached list is sent, not only the matched events, so events the screen didn't
        // show keep their current flags.
        return QvDeviceCore.getInstance().setQvAlarmEventList(channel.parseQvDevice(), channel.getId(), mAllEventList);
    }
}
