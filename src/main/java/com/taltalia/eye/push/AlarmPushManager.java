package com.taltalia.eye.push;

import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.igexin.sdk.PushManager;
import com.taltalia.eye.BuildConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;

/**
 * Chooses the push service alarm and share messages come through (Getui or FCM), tells the SDK,
 * and registers the phone's push token with the cloud: after each sign-in and on a new token.
 */
public class AlarmPushManager {
    private static final String TAG = "Push";

    private int pushMode = -1;
    private String token;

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
        if (pushMode == AlarmMessageInfo.PUSH_MODE_GT) {
            token = PushManager.getInstance().getClientid(QvBaseApp.getInstance());
        } else {
            token = FirebaseInstanceId.getInstance().getToken();
        }
        LogUtil.i(TAG, "push mode " + pushMode + ", token " + token);
    }

    /** The push service gave the phone a new token. */
    public void onNewToken(String newToken) {
        synchronized (this) {
            token = newToken;
        }
        register();
    }

    /**
     * Registers the token with the cloud for this installation; nothing while signed out or
     * before a token is known.
     */
    public void register() {
        String pushToken;
        int mode;
        synchronized (this) {
            pushToken = token;
            mode = pushMode;
        }
        if (TextUtils.isEmpty(pushToken) || !AppVariate.isLoginSuccess()) {
            return;
        }
        PushRegisterInfoReq req = new PushRegisterInfoReq(SDKVariates.ALARM_CLIENT_ID, String.valueOf(SDKVariates.APP_ID),
                SDKVariates.OEM_ID, pushToken, "android", Build.VERSION.RELEASE, "2", BuildConfig.VERSION_NAME, "1",
                QvLanguageUtil.initMsgNotifyLang(), QvTimeZone.getCurrentTimeZone(),
                mode == AlarmMessageInfo.PUSH_MODE_GT ? "getui" : "fcm");
        QvOpenApiTdkSDK.pushInfo(req, code -> LogUtil.i(TAG, "push token registered: " + code));
    }
}
