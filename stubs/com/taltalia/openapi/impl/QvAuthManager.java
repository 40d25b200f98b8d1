// Stand-in for the maker's SDK: the session with the cloud's auth service and its alarm registration.
package com.taltalia.openapi.impl;

import android.os.Handler;
import android.os.Looper;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;

public class QvAuthManager {
    /**
     * Told the outcome each time the alarm server registration of the signed-in user completes.
     */
    private SimpleLoadListener alarmListener;

    private static class SingletonHolder {
        private static final QvAuthManager instance = new QvAuthManager();
    }

    public static QvAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setAlarmListener(SimpleLoadListener alarmListener) {
        this.alarmListener = alarmListener;
    }

    /**
     * Registers the signed-in user with the alarm server, after the sign-in answer is handed over;
     * the listener set by then hears the outcome.
     */
    void registerAlarm(String token) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int code = QvCloudStore.getInstance().registerAlarmUser(token);
            SimpleLoadListener listener = alarmListener;
            if (listener != null) {
                listener.onResult(code);
            }
        });
    }

    public void cleanQvUser() {
        alarmListener = null;
        QvVariates.setUser(null);
        SDKVariates.ACCOUNT_ID = "";
    }
}
