package com.taltalia.eye.publico.helper;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;

/**
 * Which alarm messages this user has read, as kept in the local LocalReadAlarmInfo table.
 */
public class LocalReadAlarmHelper {

    private static class Holder {
        private static final LocalReadAlarmHelper INSTANCE = new LocalReadAlarmHelper();
    }

    public static LocalReadAlarmHelper getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isRead(String alarmId) {
        return alarmId != null && AppDatabase.getReadAlarmInfo(AppVariate.getUserIdAll(), alarmId) != null;
    }
}
