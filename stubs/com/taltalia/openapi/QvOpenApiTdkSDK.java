// Stand-in for the maker's SDK: the cloud's open API (push registration, release notes); the cloud answers from QvCloudStore.
package com.taltalia.openapi;

import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;

/**
 * Requests to the cloud; answers reach the caller on the main thread.
 */
public class QvOpenApiTdkSDK {
    /**
     * The SDK's code for "no record".
     */
    private static final int RESULT_NO_RECORD = -10033;

    /**
     * Registers this phone's push client with the cloud under its client id.
     */
    public static void pushInfo(PushRegisterInfoReq req, SimpleLoadListener listener) {
        int code = QvCloudStore.getInstance().registerPushClient(req == null ? null : req.getClientId(), req);
        LogUtil.d("pushInfo: " + code);
        QvApi.deliver(listener, code);
    }

    /**
     * The cloud keeps no release notes of device firmware.
     */
    public static void getDeviceVersionReleaseNotes(String version, String versionDate, LoadListener<String> listener) {
        LogUtil.d("getDeviceVersionReleaseNotes " + version + ": no record");
        QvApi.deliver(listener, new QvResult<>(RESULT_NO_RECORD));
    }
}
