// Stand-in for the maker's SDK: the session with the cloud's auth service and its alarm registration.
package com.taltalia.openapi.impl;

import com.taltalia.openapi.QvVariates;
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


    public void cleanQvUser() {
        alarmListener = null;
        QvVariates.setUser(null);
    }
}
