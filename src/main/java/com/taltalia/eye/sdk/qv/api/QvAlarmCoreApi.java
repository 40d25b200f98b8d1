package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Alarm messages and alarm events of the Qv SDK: the events a device can raise, the names shown
 * for alarms and pushes, and the read/delete requests on the cloud's messages. Messages of HS
 * devices are kept on the phone, so their read state is stored locally.
 */
public class QvAlarmCoreApi {

    /** Event types an NVR or camera of the HS cloud raises. */
    private static final int[] HS_EVENTS = {2, 4, 3, 40};
    /** Event types an HS sensor (sub type 5 or more) raises. */
    private static final int[] HS_SENSOR_EVENTS = {40};

    private static class SingletonInstance {
        private static final QvAlarmCoreApi INSTANCE = new QvAlarmCoreApi();
    }

    public static QvAlarmCoreApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private QvAlarmCoreApi() {
    }

    /** One event with its display name. */
    public AlarmEvent createAlarmEvent(int eventType) {
        return new AlarmEvent(eventType, AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), eventType));
    }

    /**
     * The device's own event list as the settings screens show it: each event named, its enable
     * state 1 (on) or 0 (off). Events without a name are left out unless keepUnnamed.
     */
    public List<AlarmEvent> convertSupportServerAlarmEventList(Context context, List<QvAlarmEvent> events, boolean keepUnnamed) {
        List<AlarmEvent> list = new ArrayList<>();
        if (events == null) {
            return list;
        }
        for (QvAlarmEvent event : events) {
            if (event == null) {
                continue;
            }
            String name = AlarmHelper.getInstance().getAlarmEventName(context, event.getEventType());
            if (TextUtils.isEmpty(name) && !keepUnnamed) {
                continue;
            }
            AlarmEvent alarmEvent = new AlarmEvent(event.getEventType(), name);
            alarmEvent.setEnableState(event.isEnable() ? 1 : 0);
            list.add(alarmEvent);
        }
        return list;
    }

    /** The events an HS device of this sub type raises. */
    public List<AlarmEvent> getHsSupportAlarmEventList(int subType) {
        List<AlarmEvent> list = new ArrayList<>();
        for (int type : subType >= 5 ? HS_SENSOR_EVENTS : HS_EVENTS) {
            list.add(createAlarmEvent(type));
        }
        return list;
    }

    /** The events an IoT camera raises: motion, and the alarm input when it has one. */
    public List<AlarmEvent> getIotSupportAlarmEventList(String cid) {
        List<AlarmEvent> list = new ArrayList<>();
        list.add(createAlarmEvent(2));
        Device device = DeviceManager.getDevice(cid);
        if (device != null && device.getDeviceAbility().isSupportAlarmIn()) {
            list.add(createAlarmEvent(40));
        }
        return list;
    }

    /** The channel name of the device list replaces the one the message came with. */
    public void correctAlarmInfoChannelName(AlarmInfo info) {
        if (info == null) {
            return;
        }
        String name = channelName(info.getDevId(), info.getChNum());
        if (!TextUtils.isEmpty(name)) {
            info.setChName(name);
        }
    }

    public void correctQvPushInfoChannelName(QvPushInfo info) {
        if (info == null) {
            return;
        }
        String name = channelName(info.getCid(), info.getChannelNo());
        if (!TextUtils.isEmpty(name)) {
            info.setCameraName(name);
        }
    }

    private String channelName(String cid, int channelNo) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        SubChannel channel = DeviceManager.getSubChannel(cid, channelNo);
        if (channel != null) {
            return channel.getName();
        }
        Device device = DeviceManager.getDevice(cid);
        return device == null ? null : device.getDeviceName();
    }

    private static boolean isLocalMessage(AlarmInfo info) {
        return info.getCloudType() == QvDevice.CLOUD_TYPE_HS;
    }

    /** Marks one message read: on the phone for HS messages, else on the cloud. */
    public Observable<Integer> setAlarmRecordRead(AlarmInfo info) {
        return Observable.<Integer>create(emitter -> {
            if (isLocalMessage(info)) {
                if (!LocalReadAlarmHelper.getInstance().isRead(info.getAlarmId())) {
                    LocalReadAlarmInfo read = new LocalReadAlarmInfo();
                    read.setAccountId(AppVariate.getUserIdAll());
                    read.setAlarmId(info.getAlarmId());
                    read.save();
                }
                info.setMsgState(AlarmInfo.MSG_STATE_READ);
                emitter.onNext(0);
                emitter.onComplete();
                return;
            }
            QvOpenSDK.getInstance().setAlarmReadList(Collections.singletonList(info.getId()), code -> {
                if (code == 0) {
                    info.setMsgState(AlarmInfo.MSG_STATE_READ);
                    emitter.onNext(code);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, code);
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Integer> deleteAlarmRecord(AlarmInfo info) {
        return Observable.<Integer>create(emitter ->
                QvOpenSDK.getInstance().deleteAlarmRecord(Collections.singletonList(info.getId()), code -> {
                    if (code == 0) {
                        emitter.onNext(code);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, code);
                    }
                })).subscribeOn(Schedulers.io());
    }

    public Observable<Integer> deleteAllAlarmRecord() {
        return Observable.<Integer>create(emitter ->
                QvOpenSDK.getInstance().deleteAllAlarmRecord(code -> {
                    if (code == 0) {
                        emitter.onNext(code);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, code);
                    }
                })).subscribeOn(Schedulers.io());
    }
}
