// Stand-in for the maker's utility library: tells whether a phone call is going on.
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class QvTelephoneManager {
    private CallBack callBack;
    private PhoneStateListener listener;

    public interface CallBack {
        void onCallStateChange(boolean isInCall);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressWarnings("deprecation")
    public void start(Activity activity) {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || listener != null) {
            return;
        }
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (callBack != null) {
                    callBack.onCallStateChange(state != TelephonyManager.CALL_STATE_IDLE);
                }
            }
        };
        try {
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogUtil.e("no phone state permission: " + e.getMessage());
            listener = null;
        }
    }

    @SuppressWarnings("deprecation")
    public void end(Activity activity) {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && listener != null) {
            manager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
    }

    public void release() {
        callBack = null;
    }
}
