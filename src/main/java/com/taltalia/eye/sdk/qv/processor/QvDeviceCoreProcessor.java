package com.taltalia.eye.sdk.qv.processor;

import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.core.R;

/**
 * Device-side messages of the Qv SDK.
 */
public class QvDeviceCoreProcessor {

    private static class SingletonInstance {
        private static final QvDeviceCoreProcessor INSTANCE = new QvDeviceCoreProcessor();
    }

    public static QvDeviceCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private QvDeviceCoreProcessor() {
    }

    /**
     * The message of a failed binding: "add failed" with the reason the SDK gave.
     */
    public String getRespAddDeviceErrorMsg(int code) {
        return SdkBaseUtil.getAppContext().getString(R.string.key_add_device_error) + ": " + QvSdkErrorUtil.getSdkResult(code);
    }
}
