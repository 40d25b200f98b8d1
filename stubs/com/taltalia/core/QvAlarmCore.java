// Stand-in for the maker's SDK: registration of this installation with the alarm (push) server.
package com.taltalia.core;

import com.taltalia.publico.common.SDKVariates;

public class QvAlarmCore {
    private String cid;
    private int clientType;
    private String language;

    private static class SingletonHolder {
        private static final QvAlarmCore instance = new QvAlarmCore();
    }

    public static QvAlarmCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * @param clientType 3: an Android phone
     * @param uniqueId   the id the alarm server knows this installation by
     * @param language   the language push texts are written in
     */
    public void initParams(String cid, int clientType, String uniqueId, String language) {
        this.cid = cid;
        this.clientType = clientType;
        this.language = language;
        SDKVariates.ALARM_CLIENT_ID = uniqueId;
    }
}
