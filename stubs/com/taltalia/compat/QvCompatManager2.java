// Stand-in for the maker's SDK: alarm and device calls for LT devices in no-login mode (their own platform); the app may plug in its own.
package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

import java.util.List;

/**
 * Without a plugged-in platform there is nothing to merge (isCompat() is false) and calls to the
 * platform arrive at request(), which answers -10035 ("service fail").
 */
public class QvCompatManager2 {
    public static final int RESULT_SERVICE_FAIL = -10035;

    protected <T> void request(String operation, LoadListener<T> listener, Object... params) {
        LogUtil.d("compat " + operation + ": no platform answers");
        if (listener != null) {
            listener.onResult(new QvResult<>(RESULT_SERVICE_FAIL));
        }
    }

    /**
     * Whether alarm lists and records also come from this platform.
     */
    public boolean isCompat() {
        return false;
    }

    /**
     * Merges the platform's alarms into a page from the cloud; with none the page passes unchanged.
     */
    public void handleAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder,
                                QvAlarmMsg alarmMsg, LoadListener<QvAlarmMsg> listener) {
        listener.onResult(new QvResult<>(0, alarmMsg));
    }

    public void deleteAlarmRecord(List<String> items, SimpleLoadListener listener) {
        request("deleteAlarmRecord", listener, items);
    }

    public void deleteAllAlarmRecord(String type, String time, String alarmSource, SimpleLoadListener listener) {
        request("deleteAllAlarmRecord", listener, type, time, alarmSource);
    }

    public void setAlarmRecordState(int alarmStatus, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener) {
        request("setAlarmRecordState", listener, alarmStatus, records);
    }

    public void getAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, LoadListener<QvAlarmStatus> listener) {
        request("getAlarmStatus", listener, device, isShareDevice, channelId);
    }

    public void setAlarmStatus(QvDevice device, boolean isShareDevice, Integer channelId, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        request("setAlarmStatus", listener, device, isShareDevice, channelId, alarmStatus);
    }

    /**
     * The alarm events the device last said it supports (a QvAlarmStatus bitmap), 0 when unknown.
     */
    public long getCacheAlarmStatus(QvDevice device) {
        return 0L;
    }

    public void getDeviceInfo(QvDevice device, boolean refresh, LoadListener<QvDeviceAllInfo> listener) {
        request("getDeviceInfo", listener, device, refresh);
    }

    public void initDevicePush(QvDevice device) {
        request("initDevicePush", null, device);
    }

    public void modifyDeviceName(QvDevice device, String name, SimpleLoadListener listener) {
        request("modifyDeviceName", listener, device, name);
    }
}
