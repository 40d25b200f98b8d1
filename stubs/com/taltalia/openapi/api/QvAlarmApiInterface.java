// Stand-in for the maker's SDK: the cloud API for alarm messages and push settings (implemented by QvAlarmApi).
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import java.util.List;

public interface QvAlarmApiInterface {
    void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder, LoadListener<QvAlarmMsg> listener);

    void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder, Integer alarmStatus, LoadListener<QvAlarmMsg> listener);

    void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime, LoadListener<QvAlarmMsg> listener);

    void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime, Integer alarmStatus, LoadListener<QvAlarmMsg> listener);

    void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmSourceList, String startTime, String endTime, Integer alarmStatus, List<String> withItems, LoadListener<QvAlarmMsg> listener);

    void deleteAlarmRecord(List<String> items, SimpleLoadListener listener);

    void deleteAllAlarmRecord(String type, String time, String alarmSource, SimpleLoadListener listener);

    void setAlarmReadList(List<String> items, SimpleLoadListener listener);

    void setAlarmRecordState(int alarmStatus, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener);

    void getAlarmStatus(String uid, boolean isShareDevice, Integer channelId, LoadListener<QvAlarmStatus> listener);

    void setAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

    void getSubDeviceAlarmStatus(String uid, boolean isShareDevice, Integer channelId, String subDeviceUid, LoadListener<QvAlarmStatus> listener);

    void setSubDeviceAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, String subDeviceUid, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

    void getAlarmPushTime(LoadListener<List<String>> listener);

    void setAlarmPushTime(String startTime, String endTime, SimpleLoadListener listener);

    void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> listener);

    void setAlarmPushConfig(AlarmSetPushConfig config, SimpleLoadListener listener);

    void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> listener);

    void setAlarmPushResState(QvAlarmPushStateInfo state, SimpleLoadListener listener);

    void queryAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> listener);

    void settingAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<Integer> listener);
}
