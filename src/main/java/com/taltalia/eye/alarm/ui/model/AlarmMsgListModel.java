/*
 * Fetches paged alarm messages from two backends and packs them into AlarmMsgData for the message
 * list. One source is queried through QvOpenSDK with an account token and a page value, the other
 * through the compat manager from SDKVariates with a start index. queryAlarmMsgData picks the
 * source by queryMode, or zips both sources at half the page size when the mode is 0, and each
 * query subscribes on the io scheduler. The read, delete and delete-all calls return the
 * Observables from QvAlarmCoreApi unchanged.
 */
package com.taltalia.eye.alarm.ui.model;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmMsgListModel extends BaseModel implements AlarmMsgListContract.Model {

    /**
     * Wraps the callback-based SDK query in an Observable so the emitter is fed from the SDK
     * callback; subscribeOn(io) starts the call on an io thread.
     */
    private Observable<AlarmMsgData> queryHsAlarmList(int startIndex, int pageSize, AlarmMsgFilter filter) {
        return Observable
                .<AlarmMsgData>create(e -> hsQueryAlarmList(startIndex, pageSize, filter, e))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The callback emits one AlarmMsgData and completes even when the code is non-zero or the
     * result or list is null; those cases give an empty list instead of onError. The max id is
     * always the empty string for this source.
     */
    private void hsQueryAlarmList(int startIndex, int pageSize, AlarmMsgFilter filter, ObservableEmitter<AlarmMsgData> e) {
        SDKVariates.getCompatManager().getAlarmList(startIndex, pageSize,
                filter.getDeviceId(), filter.getChannelNo(), filter.getEventType(),
                filter.getBeginTime(), filter.getEndTime(),
                result -> {
                    LogUtil.i("queryHsAlarmList ret = " + result.getCode());
                    List<AlarmInfo> alarmInfoList = new ArrayList<>();
                    if (result.getCode() == 0) {
                        if (result.getResult() != null
                                && result.getResult().getList() != null) {
                            List<QvAlarmMsgItem> itemList = result.getResult().getList();
                            LogUtil.i("alarm msg list size = " + itemList.size());
                            for (QvAlarmMsgItem item : itemList) {
                                // Drops null items and any item whose device ID makes
                                // DeviceManager.isContainsDevice return false.
                                if (item == null
                                        || !DeviceManager.isContainsDevice(item.getDevId())) {
                                    continue;
                                }
                                AlarmInfo info = new AlarmInfo(item);
                                QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(info);
                                // Read state comes from LocalReadAlarmHelper keyed by alarm ID: 1
                                // when that ID is marked read, otherwise 0.
                                info.setMsgState(LocalReadAlarmHelper.getInstance().isRead(item.getAlarmId()) ? 1 : 0);
                                alarmInfoList.add(info);
                            }
                        } else {
                            LogUtil.i("alarm msg list is null");
                        }
                    }
                    e.onNext(new AlarmMsgData("", alarmInfoList));
                    e.onComplete();
                });
    }

    @Override
    public Observable<AlarmMsgData> queryAlarmMsgData(int queryMode, String accountToken, int qvCurrentPageNum, int hsCurrentStartIndex, AlarmMsgFilter filter) {
        // Without a successful login no backend is called; a single result with max id "0" and an
        // empty list is returned.
        if (!AppVariate.isLoginSuccess()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }

        Observable<AlarmMsgData> observable = null;
        // queryMode 1 queries the token source at 30 per page, 2 queries the start-index source at
        // 30, and 0 queries both at 15 each. Any other value leaves observable null, so callers
        // must pass 0, 1 or 2.
        switch (queryMode) {
            case 1:
                //查询所有设备
                observable = queryQvAlarmList(accountToken, qvCurrentPageNum, 30, filter);
                break;
            case 2:
                //合思查询所有报警信息
                observable = queryHsAlarmList(hsCurrentStartIndex, 30, filter);
                break;
            case 0:
                //查询所有设备与合思云
                Observable<AlarmMsgData> ao = queryQvAlarmList(accountToken, qvCurrentPageNum, 15, filter);
                Observable<AlarmMsgData> mo = queryHsAlarmList(hsCurrentStartIndex, 15, filter);
                // zip pairs one item from each source and appends the second list onto the first's
                // mutable ArrayList, keeping the first source's max id. With 15 + 15 a merged page
                // holds at most 30 items, with the token source's items first. If the token query
                // signals an error, the zipped stream errors as well.
                observable = Observable.zip(ao, mo, new BiFunction<AlarmMsgData, AlarmMsgData, AlarmMsgData>() {
                    @Override
                    public AlarmMsgData apply(AlarmMsgData alarmMsgData, AlarmMsgData alarmMsgData2) throws Exception {
                        alarmMsgData.getAlarmInfoList().addAll(alarmMsgData2.getAlarmInfoList());
                        return alarmMsgData;
                    }
                }).subscribeOn(Schedulers.io());
                break;
        }
        return observable;
    }

    @Override
    public Observable<Integer> setReadMessage(AlarmInfo info) {
        return QvAlarmCoreApi.getInstance().setAlarmRecordRead(info);
    }

    @Override
    public Observable<Integer> deleteAlarmMsg(AlarmInfo info) {
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(info);
    }

    @Override
    public Observable<Integer> deleteAllAlarmMsg() {
        return QvAlarmCoreApi.getInstance().deleteAllAlarmRecord();
    }

    private Observable<AlarmMsgData> queryQvAlarmList(String accountToken, int startIndex, int pageSize, AlarmMsgFilter filter) {
        // Event type numbers become strings for the string list passed to getAlarmList; for
        // example [8, 9] becomes ["8", "9"].
        List<String> eventType = new ArrayList<>(filter.getEventType().size());
        for (Integer num : filter.getEventType()) {
            eventType.add(String.valueOf(num));
        }
        // A null or empty device ID sends a null device list rather than a one-element list.
        List<String> deviceIds = TextUtils.isEmpty(filter.getDeviceId()) ? null : Collections.singletonList(filter.getDeviceId());
        return Observable
                .<AlarmMsgData>create(e ->
                        QvOpenSDK.getInstance().getAlarmList(accountToken, startIndex, pageSize,
                                deviceIds, eventType,
                                filter.getBeginTime(), filter.getEndTime(),
                                filter.getMsgstate(),
                                result -> {
                                    if (result.retSuccess()) {
                                        int size;
                                        List<QvAlarmMsgItem> itemList = result.getResult().getList();
                                        if (itemList == null) {
                                            size = 0;
                                        } else {
                                            size = itemList.size();
                                        }
                                        List<AlarmInfo> alarmInfoList = new ArrayList<>(size);
                                        // A max id of "0" is handled like a null list, so the list
                                        // stays empty, but the emitted data still carries that max
                                        // id.
                                        if (itemList == null || "0".equals(result.getResult().getMaxId())) {
                                            LogUtil.i("alarm msg list is null");
                                        } else {

                                            for (QvAlarmMsgItem item : itemList) {
                                                if (item == null) {
                                                    continue;
                                                }
                                                AlarmInfo info = new AlarmInfo(item);
                                                //获取当前设备信息
                                                Device device = DeviceManager.getDevice(info.getDevId());
                                                //判断当前设备是否是鱼眼设备
                                                boolean fishEnable = device != null && device.isFishDevice();
                                                // The device name replaces the channel name only for
                                                // a locally found device whose isFishDevice is true.
                                                // Every other message, including one whose device
                                                // isn't found, goes through
                                                // correctAlarmInfoChannelName.
                                                if (fishEnable) {
                                                    info.setChName(device.getDeviceName());
                                                } else {
                                                    QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(info);
                                                }
                                                alarmInfoList.add(info);
                                            }
                                        }
                                        e.onNext(new AlarmMsgData(result.getResult().getMaxId(), alarmInfoList));
                                        e.onComplete();
                                    } else {
                                        // A failed result becomes onError carrying the result
                                        // code, unlike the start-index source, which emits an
                                        // empty list on failure.
                                        EmitterUtils.onError(e, result.getCode());
                                    }
                                })
                )
                .subscribeOn(Schedulers.io());
    }
}
