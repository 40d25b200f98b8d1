// Stand-in for the maker's SDK: the second cloud ("HS" platform) the SDK can work with; the app may plug in its own.
package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import java.util.List;

/**
 * Calls to the HS platform arrive at request(). None is reachable in this build, so each answer
 * is -10035 ("service fail").
 */
public class QvCompatManager {
    public static final int RESULT_SERVICE_FAIL = -10035;

    protected <T> void request(String operation, LoadListener<T> listener, Object... params) {
        LogUtil.d("hs " + operation + ": the HS platform does not answer");
        if (listener != null) {
            listener.onResult(new QvResult<>(RESULT_SERVICE_FAIL));
        }
    }

    public void initSDK() {
        LogUtil.d("hs init");
    }

    /**
     * Looks up the HS platform's service address.
     */
    public void queryAddress() {
        request("queryAddress", null);
    }

    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        request("getChannelNum", listener, device);
    }

    /**
     * The device's state on the HS platform (0 offline, 1 online), -1 when unknown.
     */
    public int getDirectDeviceStatus(String uid) {
        return -1;
    }

    public void getAlarmList(int startIndex, int pageSize, String deviceId, int channelNo, List<Integer> eventTypes,
                             String beginTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        request("getAlarmList", listener, startIndex, pageSize, deviceId, channelNo, eventTypes, beginTime, endTime);
    }
}
