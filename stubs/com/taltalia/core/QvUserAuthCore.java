// Stand-in for the maker's SDK: the signed-in session of the cloud's auth service.
package com.taltalia.core;

import com.taltalia.openapi.QvVariates;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

public class QvUserAuthCore {

    public interface CallBack {
        void onFail(int errorCode);

        void onSuccess(QvRespHeader header);
    }

    public interface ResponseCallBack {
        void onFail(int errorCode);

        void onResult(int code);
    }

    private static class SingletonHolder {
        private static final QvUserAuthCore instance = new QvUserAuthCore();
    }

    public static QvUserAuthCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Ends the session: the signed-in user is gone.
     */
    public void cleanQvUser() {
        QvVariates.setUser(null);
    }
}
