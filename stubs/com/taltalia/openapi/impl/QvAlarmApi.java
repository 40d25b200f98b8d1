// Stand-in for the maker's SDK: the cloud's alarm message and push API; the cloud host is not rebuilt.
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
import java.util.List;

/**
 * Every call arrives at request(): that is where the cloud answers. No cloud service is reachable
 * in this build, so each answer is -10035 ("service fail"); the cloud stand-in fills request() in.
 */
public class QvAlarmApi implements QvAlarmApiInterface {
    public static final int RESULT_SERVICE_FAIL = -10035;

    private static class SingletonHolder {
        private static final QvAlarmApi instance = new QvAlarmApi();
    }

    public static QvAlarmApi getInstance() {
        return SingletonHolder.instance;
    }

    protected QvAlarmApi() {
    }

    /**
     * One alarm service request and its answer. A SimpleLoadListener gets the code only.
     */
    protected <T> void request(String operation, LoadListener<T> listener, Object... params) {
        LogUtil.d(operation + ": the alarm service does not answer");
        if (listener != null) {
            listener.onResult(new QvResult<>(RESULT_SERVICE_FAIL));
        }
    }

    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder, LoadListener<QvAlarmMsg> listener) {
        request("getAlarmList", listener, uid, pageNo, pageSize, startTime, endTime, sortOrder);
    }

    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder, Integer alarmStatus, LoadListener<QvAlarmMsg> listener) {
        request("getAlarmList", listener, uid, pageNo, pageSize, startTime, endTime, sortOrder, alarmStatus);
    }

    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        request("getAlarmList", listener, uid, pageNo, pageSize, alarmTypeList, alarmLevelList, startTime, endTime);
    }

    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime, Integer alarmStatus, LoadListener<QvAlarmMsg> listener) {
        request("getAlarmList", listener, uid, pageNo, pageSize, alarmTypeList, alarmLevelList, startTime, endTime, alarmStatus);
    }

    @Override
    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmSourceList, String startTime, String endTime, Integer alarmStatus, List<String> withItems, LoadListener<QvAlarmMsg> listener) {
        request("getAlarmList", listener, uid, pageNo, pageSize, alarmTypeList, alarmSourceList, startTime, endTime, alarmStatus, withItems);
    }

    @Override
    public void deleteAlarmRecord(List<String> items, SimpleLoadListener listener) {
        request("deleteAlarmRecord", listener, items);
    }

    @Override
    public void deleteAllAlarmRecord(String type, String time, String alarmSource, SimpleLoadListener listener) {
        request("deleteAllAlarmRecord", listener, type, time, alarmSource);
    }

    @Override
    public void setAlarmReadList(List<String> items, SimpleLoadListener listener) {
        request("setAlarmReadList", listener, items);
    }

    @Override
    public void setAlarmRecordState(int alarmStatus, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener) {
        request("setAlarmRecordState", listener, alarmStatus, records);
    }

    @Override
    public void getAlarmStatus(String uid, boolean isShareDevice, Integer channelId, LoadListener<QvAlarmStatus> listener) {
        request("getAlarmStatus", listener, uid, isShareDevice, channelId);
    }

    @Override
    public void setAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        request("setAlarmStatus", listener, device, isShareDevice, channelId, alarmStatus);
    }

    @Override
    public void getSubDeviceAlarmStatus(String uid, boolean isShareDevice, Integer channelId, String subDeviceUid, LoadListener<QvAlarmStatus> listener) {
        request("getSubDeviceAlarmStatus", listener, uid, isShareDevice, channelId, subDeviceUid);
    }

    @Override
    public void setSubDeviceAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, String subDeviceUid, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        request("setSubDeviceAlarmStatus", listener, device, isShareDevice, channelId, subDeviceUid, alarmStatus);
    }

    @Override
    public void getAlarmPushTime(LoadListener<List<String>> listener) {
        request("getAlarmPushTime", listener);
    }

    @Override
    public void setAlarmPushTime(String startTime, String endTime, SimpleLoadListener listener) {
        request("setAlarmPushTime", listener, startTime, endTime);
    }

    @Override
    public void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> listener) {
        request("getAlarmPushConfig", listener);
    }

    @Override
    public void setAlarmPushConfig(AlarmSetPushConfig config, SimpleLoadListener listener) {
        request("setAlarmPushConfig", listener, config);
    }

    @Override
    public void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> listener) {
        request("getAlarmPushResState", listener);
    }

    @Override
    public void setAlarmPushResState(QvAlarmPushStateInfo state, SimpleLoadListener listener) {
        request("setAlarmPushResState", listener, state);
    }

    @Override
    public void queryAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> listener) {
        request("queryAlarmDeviceStatus", listener, content);
    }

    @Override
    public void settingAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<Integer> listener) {
        request("settingAlarmDeviceStatus", listener, content);
    }
}
