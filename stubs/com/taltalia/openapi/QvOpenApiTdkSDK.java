// Stand-in for the maker's SDK: the cloud's open API (push registration, release notes); the cloud host is not rebuilt.
package com.taltalia.openapi;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;

/**
 * Calls arrive at request(): no cloud answers in this build, so each answer is -10035.
 */
public class QvOpenApiTdkSDK {
    public static final int RESULT_SERVICE_FAIL = -10035;

    static <T> void request(String operation, LoadListener<T> listener, Object... params) {
        LogUtil.d(operation + ": the cloud does not answer");
        listener.onResult(new QvResult<>(RESULT_SERVICE_FAIL));
    }

    public static void pushInfo(PushRegisterInfoReq req, SimpleLoadListener listener) {
        request("pushInfo", listener, req);
    }

    public static void getDeviceVersionReleaseNotes(String version, String versionDate, LoadListener<String> listener) {
        request("getDeviceVersionReleaseNotes", listener, version, versionDate);
    }
}
