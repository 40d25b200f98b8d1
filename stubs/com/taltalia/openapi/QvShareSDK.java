// Stand-in for the maker's SDK: device sharing on the cloud; the cloud host is not rebuilt.
package com.taltalia.openapi;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * Calls arrive at request(): no cloud answers in this build, so each answer is -10035 ("service
 * fail"); the cloud stand-in fills request() in.
 */
public class QvShareSDK {
    public static final int RESULT_SERVICE_FAIL = -10035;

    private static class SingletonHolder {
        private static final QvShareSDK instance = new QvShareSDK();
    }

    public static QvShareSDK getInstance() {
        return SingletonHolder.instance;
    }

    protected <T> void request(String operation, LoadListener<T> listener, Object... params) {
        LogUtil.d(operation + ": the cloud does not answer");
        listener.onResult(new QvResult<>(RESULT_SERVICE_FAIL));
    }

    /**
     * The accounts each of the user's devices is shared to: device uid to accounts. With userName
     * the list is limited to that account.
     */
    public void getAllDeviceShareTo(String uid, String userName, LoadListener<Map<String, List<String>>> listener) {
        request("getAllDeviceShareTo", listener, uid, userName);
    }

    /**
     * Answers a share offer: status 1 accepts, 2 refuses. With autoClosePush the device's alarm push
     * starts switched off for the new owner.
     */
    public void deviceAuditShare(String uid, String account, int status, boolean autoClosePush, SimpleLoadListener listener) {
        request("deviceAuditShare", listener, uid, account, status, autoClosePush);
    }
}
