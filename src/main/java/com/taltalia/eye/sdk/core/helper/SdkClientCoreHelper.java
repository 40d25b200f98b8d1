package com.taltalia.eye.sdk.core.helper;

import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;

/**
 * Facade of the SDK's client settings, as SdkDeviceCoreHelper is of its devices.
 */
public class SdkClientCoreHelper {

    private static class SingletonInstance {
        private static final SdkClientCoreHelper INSTANCE = new SdkClientCoreHelper();
    }

    public static SdkClientCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private SdkClientCoreHelper() {
    }

    /** Turns the SDK's own log on or off. */
    public void setSdkLogSwitch(boolean isEnable) {
        QvClientCoreProcessor.getInstance().setSdkLogSwitch(isEnable);
    }
}
