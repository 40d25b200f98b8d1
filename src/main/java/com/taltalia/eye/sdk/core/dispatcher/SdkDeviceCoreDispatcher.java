package com.taltalia.eye.sdk.core.dispatcher;

/**
 * Picks the SDK that serves a device. The app has the one SDK, so the helper asks the Qv API for
 * every protocol and this holds no state yet.
 */
public class SdkDeviceCoreDispatcher {

    private static class SingletonInstance {
        private static final SdkDeviceCoreDispatcher INSTANCE = new SdkDeviceCoreDispatcher();
    }

    public static SdkDeviceCoreDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private SdkDeviceCoreDispatcher() {
    }
}
