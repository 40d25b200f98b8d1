// Stand-in for the maker's SDK: the connection to the cloud's push (alarm) server; the server is not rebuilt.
package com.taltalia.qvweb.Alarm;

import com.taltalia.publico.utils.LogUtil;

public class QvPushServerManager {
    private boolean initialised;

    private static class SingletonHolder {
        private static final QvPushServerManager instance = new QvPushServerManager();
    }

    public static QvPushServerManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        initialised = true;
        LogUtil.i("push server init");
    }
}
