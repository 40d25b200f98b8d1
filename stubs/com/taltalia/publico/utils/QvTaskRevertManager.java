// Stand-in for the maker's SDK: undoes a device's default settings after it is added (e.g. alarm push off).
package com.taltalia.publico.utils;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QvTaskRevertManager {
    /**
     * Type 1: switch the device's alarm push off.
     */
    public static final int TYPE_CLOSE_PUSH = 1;
    private static final int MAX_TIMES = 3;
    private static final long RETRY_DELAY_MS = 3000L;

    private final Map<String, Integer> tasks = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static final QvTaskRevertManager instance = new QvTaskRevertManager();
    }

    public static QvTaskRevertManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addRevertTask(String uid, int type) {
        if (uid == null) {
            return;
        }
        tasks.put(uid, type);
        run(uid, type, MAX_TIMES);
    }

    public void cancel(String uid) {
        if (uid != null) {
            tasks.remove(uid);
        }
    }

    private void run(String uid, int type, int timesLeft) {
        Integer pending = tasks.get(uid);
        if (pending == null || pending != type || timesLeft <= 0) {
            tasks.remove(uid, type);
            return;
        }
        if (type == TYPE_CLOSE_PUSH) {
            QvOpenSDK.getInstance().setAlarmStatus(uid, new QvAlarmStatus(0L, false, true), code -> {
                if (code == 0) {
                    tasks.remove(uid, type);
                } else {
                    LogUtil.i("revert task " + uid + " failed: " + code);
                    RxJavaUtils.WaitEx2(RETRY_DELAY_MS, () -> run(uid, type, timesLeft - 1));
                }
            });
        } else {
            tasks.remove(uid, type);
        }
    }
}
