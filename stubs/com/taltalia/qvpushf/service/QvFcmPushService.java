// Stand-in for the maker's SDK: the FCM push receiver (a FirebaseMessagingService there); the push service is not rebuilt.
package com.taltalia.qvpushf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;
import com.taltalia.publico.utils.LogUtil;

import java.util.Map;

/**
 * Messages arrive at onMessageReceived as the push data (key "type": "alarm" or "share", key
 * "payload": the message as JSON); the subclass hears them as QvPushInfo or QvSharePushInfo.
 */
public class QvFcmPushService extends Service {
    private static final Gson gson = new Gson();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A new FCM token: alarm pushes now come through FCM.
     */
    public void onNewToken(String token) {
        SDKVariates.PUSH_TOKEN_TYPE = 1;
        LogUtil.i("fcm token refreshed");
    }

    public void onMessageReceived(Map<String, String> data) {
        if (data == null) {
            return;
        }
        String payload = data.get("payload");
        try {
            if ("share".equals(data.get("type"))) {
                onQvShareMessageReceived(gson.fromJson(payload, QvSharePushInfo.class));
            } else {
                onQvMessageReceived(gson.fromJson(payload, QvPushInfo.class));
            }
        } catch (RuntimeException e) {
            LogUtil.e("push payload unreadable: " + e);
        }
    }

    public void onQvMessageReceived(QvPushInfo qvPushInfo) {
    }

    public void onQvShareMessageReceived(QvSharePushInfo qvSharePushInfo) {
    }
}
