/*
 * Builds the lists of alarm event types a device supports, plus full and saved type lists, each as
 * an RxJava Observable that does its work on subscription and emits one QvResult before
 * completing. The one exception is an IoT info-load failure, which errors instead.
 * querySupportAlarmEventList picks its source by device kind: a local list for HsCloud devices, a
 * local list for IoT devices once their configuration ability info is loaded, a fixed set for
 * sub-type 7, and otherwise a server query whose raw events are also kept in mAllEventList. The
 * other two queries hand off to AlarmTypeUtil.
 */
package com.taltalia.eye.alarm.ui.model;

import android.content.Context;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmTypeContract;
import com.taltalia.eye.alarm.util.AlarmTypeUtil;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.model.QvDeviceInfoCheckModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class AlarmTypeModel extends QvDeviceInfoCheckModel implements AlarmTypeContract.Model {

    // Raw server events from the latest successful server query; it is cleared and refilled on
    // each success, so it holds only one response at a time.
    private List<QvAlarmEvent> mAllEventList = new ArrayList<>();

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device mDevice) {
        // HsCloud is tested before IoT, so a device answering both takes the HsCloud path. The
        // HsCloud and final branches read getSubChannelList().get(0), so the device needs at least
        // one sub-channel or get throws.
        if (mDevice.isHsCloudDevice()) {
            return Observable.create(emitter -> {
                List<AlarmEvent> list = QvAlarmCoreApi.getInstance()
                        .getHsSupportAlarmEventList(mDevice.getSubChannelList().get(0).getSubType());
                emitter.onNext(new QvResult<>(list));
                emitter.onComplete();
            });
        } else if (mDevice.isIotDevice()) {
            return Observable.create(emitter -> {
                // If ability info is already loaded the list is built at once; otherwise
                // getDeviceAllInfo loads it first and the same list is built in its callback,
                // where result 0 means success. Any other code goes to onError through
                // EmitterUtils, unlike the server path, which reports failures as a value.
                if (mDevice.haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> list = QvAlarmCoreApi.getInstance()
                            .getIotSupportAlarmEventList(mDevice.getCid());
                    emitter.onNext(new QvResult<>(list));
                    emitter.onComplete();
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(mDevice, result -> {
                        if (result == 0) {
                            List<AlarmEvent> list = QvAlarmCoreApi.getInstance()
                                    .getIotSupportAlarmEventList(mDevice.getCid());
                            emitter.onNext(new QvResult<>(list));
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, result);
                        }
                    });
                }
            });
        } else {
            if (mDevice.getSubChannelList().get(0).getSubType() == 7) {
                return Observable.create(new ObservableOnSubscribe<QvResult<List<AlarmEvent>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<QvResult<List<AlarmEvent>>> emitter) throws Exception {
                        List<AlarmEvent> alarmEvents = new ArrayList<>();
                        alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(40));
                        // A missing map entry gives null, which Boolean.TRUE.equals treats as off,
                        // so an unknown device gets only event 40. With the setting on, the list
                        // is 40, 41, 9, 8 in that order.
                        boolean isAlarmSettingOpen = Boolean.TRUE.equals(DeviceManager.getInstance().getAlarmSettingMap().get(mDevice.getCid()));
                        if (isAlarmSettingOpen) {
                            alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(41));
                            alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(9));
                            alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(8));

                        }
                        emitter.onNext(new QvResult<>(alarmEvents));
                        emitter.onComplete();
                    }
                });
            } else {
                // The SDK call starts only on subscription, and the Observable completes inside
                // the SDK callback rather than when subscribe returns.
                return Observable.create(emitter ->
                        QvDeviceSDK.getInstance().getAlarmEventList(mDevice.getCid(), mDevice.getSubChannelList().get(0).getId(),
                            false, result -> {
                                QvResult mResult ;
                                if (result.retSuccess()) {
                                    // Cleared before adding so the cached list mirrors only this
                                    // response and never accumulates earlier ones.
                                    mAllEventList.clear();
                                    mAllEventList.addAll(result.getResult());
                                    List<AlarmEvent> list = QvAlarmCoreApi.getInstance()
                                            .convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(),false);
                                    mResult =  new QvResult<>(list);
                                } else {
                                    // Failure is emitted as a QvResult carrying the error code,
                                    // followed by onComplete, so subscribers must inspect the
                                    // result rather than rely on onError.
                                    mResult = new QvResult<>(result.getCode());
                                }
                                emitter.onNext(mResult);
                                emitter.onComplete();
                            })
                );
            }
        }
    }

    // Takes no device; the list comes from AlarmTypeUtil for the given context and is built when
    // subscribed.
    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAllAlarmEventList(Context context) {
        return Observable.create(emitter -> {
            List<AlarmEvent> alarmTypeList = AlarmTypeUtil.getAlarmType(context);
            emitter.onNext(new QvResult<>(alarmTypeList));
            emitter.onComplete();
        });
    }

    // alarmIds is passed to AlarmTypeUtil.getSaveAlarmType to choose which types to return; the
    // result is emitted once, then the stream completes.
    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportSaveAlarmEventList(Context context, ArrayList<Integer> alarmIds) {
        return Observable.create(emitter -> {
            List<AlarmEvent> sceneAlarmTypeList = AlarmTypeUtil.getSaveAlarmType(context, alarmIds);
            emitter.onNext(new QvResult<>(sceneAlarmTypeList));
            emitter.onComplete();
        });
    }
}
