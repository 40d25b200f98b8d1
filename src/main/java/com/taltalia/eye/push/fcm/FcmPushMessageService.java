/*
 * Receives Firebase Cloud Messaging callbacks and turns them into AlarmMessageInfo objects for
 * AlarmPushProcessor. A new token goes to the base service and then to AlarmPushManager. Device
 * alarms are dropped when their device is no longer in the local list, and can have their camera
 * name replaced from stored fish-eye names. Share notifications are copied into a ShareMessage
 * with a reformatted request time and sent on the same processing path.
 */
package com.taltalia.eye.push.fcm;

import android.text.TextUtils;

import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.push.AlarmPushProcessor;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvpushf.service.QvFcmPushService;

import java.util.Map;

public class FcmPushMessageService extends QvFcmPushService {
    private static final String TAG = "Push_Fcm";

    @Override
    public void onNewToken(String token) {
        // The static context is filled in before super.onNewToken runs, so the base handling sees
        // a non-null application context even if this callback arrives first.
        if(SDKVariates.applicationContext == null) {
            SDKVariates.applicationContext = QvBaseApp.getInstance();
        }
        super.onNewToken(token);
        LogUtil.i(TAG, "onNewToken: " + token);
        AlarmPushManager.getInstance().onNewToken(token);
    }

    @Override
    public void onQvMessageReceived(QvPushInfo qvPushInfo) {
        if (qvPushInfo == null) {
            LogUtil.e("onQvMessageReceived info = null");
            return;
        }
        // The channel name is corrected before the AlarmMessageInfo is built from qvPushInfo, so
        // the new object sees the corrected value.
        QvAlarmCoreApi.getInstance().correctQvPushInfoChannelName(qvPushInfo);
        AlarmMessageInfo alarmInfo = new AlarmMessageInfo(qvPushInfo, 1);
        String uId = qvPushInfo.getCid();
        //已删除设备收到推送消息不应该进行处理
        if (!TextUtils.isEmpty(uId) && !DeviceManager.isContainsDevice(uId)) {
            LogUtil.i("onQvMessageReceived filter no exist device uId = " + uId);
            return;
        }
        //在此处将修改名称的鱼眼设备通道，将名称替换
        String fishEyeNameStr = SpDeviceUtil.getInstance().getFishEyeDeviceList();
        if (!TextUtils.isEmpty(fishEyeNameStr)) {
            Map<String, String> fishEyeNameList = MapUtils.getHashMapData(fishEyeNameStr);
            // The lookup uses the devUid of the built alarm, not the cid; with no entry the camera
            // name from the push stays.
            if (fishEyeNameList.get(alarmInfo.devUid) != null) {
                alarmInfo.cameraName = fishEyeNameList.get(alarmInfo.devUid);
            }
        }

        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmInfo);
    }

    @Override
    public void onQvShareMessageReceived(QvSharePushInfo qvSharePushInfo) {
        LogUtil.i("onQvShareMessageReceived: " + qvSharePushInfo.toString());
        AlarmMessageInfo alarmInfo = new AlarmMessageInfo();
        ShareMessage shareMessage = new ShareMessage(qvSharePushInfo.getDestName(), qvSharePushInfo.getSrcAccountId(),
                qvSharePushInfo.getSrcName(), qvSharePushInfo.getRequestType(), qvSharePushInfo.getDevInfo(),
                qvSharePushInfo.getNotReadCount(), qvSharePushInfo.getAdditionalInfo(), qvSharePushInfo.getRequestTime());
        // The constructor already got the raw request time; this replaces it with the time parsed
        // as UTC and formatted again by QvDateUtil.
        shareMessage.setRequestTime(QvDateUtil.getDateToString(QvDateUtil.getStringToUtcDate(qvSharePushInfo.getRequestTime())));
        alarmInfo.setShareMessage(shareMessage);
        // Share messages carry no QvPushInfo, so the event code and push mode are set by hand
        // before the shared processor handles them.
        alarmInfo.setAlarmEvent(100002);
        alarmInfo.setPushMode(1);
        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmInfo);
    }
}
