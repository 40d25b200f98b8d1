package com.taltalia.eye.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.igexin.sdk.PushManager;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

/**
 * Chooses the push service alarm and share messages come through (Getui or FCM) and tells the
 * SDK, which registers the phone's push token with the cloud at login.
 */
public class AlarmPushManager {
    private static final String TAG = "Push";

    private int pushMode = -1;

    private static class SingletonHolder {
        private static final AlarmPushManager INSTANCE = new AlarmPushManager();
    }

    public static AlarmPushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AlarmPushManager() {
    }

    /**
     * pushMode is AlarmMessageInfo.PUSH_MODE_GT or PUSH_MODE_FCM. Done once per mode.
     */
    public synchronized void initialize(int pushMode) {
        if (this.pushMode == pushMode) {
            return;
        }
        this.pushMode = pushMode;
        QvOpenSDK.getInstance().setPushMode(pushMode);
        QvOpenSDK.getInstance().switchPushMode(pushMode);
        String token;
        if (pushMode == AlarmMessageInfo.PUSH_MODE_GT) {
            token = PushManager.getInstance().getClientid(QvBaseApp.getInstance());
        } else {
            token = FirebaseInstanceId.getInstance().getToken();
        }
        LogUtil.i(TAG, "push mode " + pushMode + ", token " + token);
    }
}
