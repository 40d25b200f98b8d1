// Stand-in for the maker's SDK: the cloud's alarm message and push API; the cloud answers from QvCloudStore.
package com.taltalia.openapi.impl;

import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every call is a request to the cloud's alarm service (QvCloudStore) with the session's token;
 * answers reach the caller on the main thread.
 */
public class QvAlarmApi implements QvAlarmApiInterface {

    private static class SingletonHolder {
        private static final QvAlarmApi instance = new QvAlarmApi();
    }

    public static QvAlarmApi getInstance() {
        return SingletonHolder.instance;
    }

    protected QvAlarmApi() {
    }

    private <T> void request(String operation, LoadListener<T> listener, QvApi.Call<T> call) {
        QvResult<T> result = call.on(QvCloudStore.getInstance(), QvApi.token());
        LogUtil.d(operation + ": " + result.getCode());
        QvApi.deliver(listener, result);
    }

    private void requestCode(String operation, SimpleLoadListener listener, QvApi.CodeCall call) {
        int code = call.on(QvCloudStore.getInstance(), QvApi.token());
        LogUtil.d(operation + ": " + code);
        QvApi.deliver(listener, code);
    }

    private static QvCloudStore.AlarmQuery query(List<String> devIds, int pageNo, int pageSize, String startTime, String endTime) {
        QvCloudStore.AlarmQuery query = new QvCloudStore.AlarmQuery();
        query.devIds = devIds;
        query.pageNo = pageNo;
        query.pageSize = pageSize;
        query.startTime = startTime;
        query.endTime = endTime;
        return query;
    }

    private static List<String> one(String uid) {
        return uid == null || uid.isEmpty() ? null : Collections.singletonList(uid);
    }

    /**
     * One device's messages (all devices without a uid), in the order asked ("ASC" oldest first).
     */
    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder, LoadListener<QvAlarmMsg> listener) {
        getAlarmList(uid, pageNo, pageSize, startTime, endTime, sortOrder, null, listener);
    }

    /**
     * alarmStatus 0 all, 1 waiting to be confirmed, 2 confirmed.
     */
    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder, Integer alarmStatus, LoadListener<QvAlarmMsg> listener) {
        QvCloudStore.AlarmQuery query = query(one(uid), pageNo, pageSize, startTime, endTime);
        query.ascending = "ASC".equalsIgnoreCase(sortOrder);
        query.alarmState = alarmStatus;
        request("getAlarmList", listener, (cloud, token) -> cloud.alarmList(token, query));
    }

    /**
     * The app sends its token or a device id first, then the devices and the event types to list.
     */
    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        getAlarmList(uid, pageNo, pageSize, alarmTypeList, alarmLevelList, startTime, endTime, null, null, listener);
    }

    /**
     * alarmStatus: the read state listed, 0 unread, 1 read; null all.
     */
    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime, Integer alarmStatus, LoadListener<QvAlarmMsg> listener) {
        getAlarmList(uid, pageNo, pageSize, alarmTypeList, alarmLevelList, startTime, endTime, alarmStatus, null, listener);
    }

    /**
     * withItems: the channels listed ("0" any).
     */
    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmSourceList, String startTime, String endTime, Integer alarmStatus, List<String> withItems, LoadListener<QvAlarmMsg> listener) {
        QvCloudStore.AlarmQuery query = query(alarmTypeList, pageNo, pageSize, startTime, endTime);
        query.types = alarmSourceList;
        query.msgState = alarmStatus;
        query.channels = withItems;
        request("getAlarmList", listener, (cloud, token) -> cloud.alarmList(token, query));
    }

    @Override
    public void deleteAlarmRecord(List<String> items, SimpleLoadListener listener) {
        requestCode("deleteAlarmRecord", listener, (cloud, token) -> cloud.deleteAlarms(token, items));
    }

    /**
     * All messages, or those of one event type, up to a time; this cloud keeps no alarm sources.
     */
    @Override
    public void deleteAllAlarmRecord(String type, String time, String alarmSource, SimpleLoadListener listener) {
        requestCode("deleteAllAlarmRecord", listener, (cloud, token) -> cloud.deleteAllAlarms(token, type, time));
    }

    @Override
    public void setAlarmReadList(List<String> items, SimpleLoadListener listener) {
        requestCode("setAlarmReadList", listener, (cloud, token) -> cloud.readAlarms(token, items));
    }

    @Override
    public void setAlarmRecordState(int alarmStatus, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener) {
        List<String> ids = new ArrayList<>();
        if (records != null) {
            for (AlarmSetRecordStateReqContent.Record record : records) {
                ids.add(record.getId());
            }
        }
        requestCode("setAlarmRecordState", listener, (cloud, token) -> cloud.confirmAlarms(token, alarmStatus, ids));
    }

    @Override
    public void getAlarmStatus(String uid, boolean isShareDevice, Integer channelId, LoadListener<QvAlarmStatus> listener) {
        request("getAlarmStatus", listener, (cloud, token) -> cloud.alarmStatus(token, uid, channelId, null));
    }

    @Override
    public void setAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        requestCode("setAlarmStatus", listener, (cloud, token) -> cloud.setAlarmStatus(token, device.getUmid(), channelId, null, alarmStatus));
    }

    @Override
    public void getSubDeviceAlarmStatus(String uid, boolean isShareDevice, Integer channelId, String subDeviceUid, LoadListener<QvAlarmStatus> listener) {
        request("getSubDeviceAlarmStatus", listener, (cloud, token) -> cloud.alarmStatus(token, uid, channelId, subDeviceUid));
    }

    @Override
    public void setSubDeviceAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, String subDeviceUid, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        requestCode("setSubDeviceAlarmStatus", listener, (cloud, token) -> cloud.setAlarmStatus(token, device.getUmid(), channelId, subDeviceUid, alarmStatus));
    }

    @Override
    public void getAlarmPushTime(LoadListener<List<String>> listener) {
        request("getAlarmPushTime", listener, QvCloudStore::pushTime);
    }

    @Override
    public void setAlarmPushTime(String startTime, String endTime, SimpleLoadListener listener) {
        requestCode("setAlarmPushTime", listener, (cloud, token) -> cloud.setPushTime(token, startTime, endTime));
    }

    @Override
    public void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> listener) {
        request("getAlarmPushConfig", listener, (cloud, token) -> {
            QvResult<AlarmSetPushConfig.TransData> result = cloud.pushConfig(token);
            return new QvResult<>(result.getCode(), result.retSuccess() ? new AlarmPushResStateResp(result.getResult()) : null);
        });
    }

    @Override
    public void setAlarmPushConfig(AlarmSetPushConfig config, SimpleLoadListener listener) {
        requestCode("setAlarmPushConfig", listener, (cloud, token) -> cloud.setPushConfig(token, config));
    }

    @Override
    public void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> listener) {
        request("getAlarmPushResState", listener, QvCloudStore::pushResState);
    }

    @Override
    public void setAlarmPushResState(QvAlarmPushStateInfo state, SimpleLoadListener listener) {
        requestCode("setAlarmPushResState", listener, (cloud, token) -> cloud.setPushResState(token, state));
    }

    @Override
    public void queryAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> listener) {
        request("queryAlarmDeviceStatus", listener, (cloud, token) -> cloud.queryPushDevices(token, content));
    }

    /**
     * The answer carries the code as its result too.
     */
    @Override
    public void settingAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<Integer> listener) {
        request("settingAlarmDeviceStatus", listener, (cloud, token) -> {
            int code = cloud.setPushDevices(token, content);
            return new QvResult<>(code, code);
        });
    }
}
