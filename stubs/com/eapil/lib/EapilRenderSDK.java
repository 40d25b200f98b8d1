// Stand-in for the Eapil fisheye renderer SDK: its entry point (the native renderer and its online key check are not rebuilt).
package com.eapil.lib;

import android.app.Application;

/**
 * The vendor checks the app key online before rendering. That host is not rebuilt, so the key is
 * never confirmed: init reports onAuthFailed and fisheye streams are drawn flat by the player.
 */
public class EapilRenderSDK {
    private static final EapilRenderSDK instance = new EapilRenderSDK();

    public static EapilRenderSDK getInstace() {
        return instance;
    }

    public void initEapilRenderSDK(Application application, String appKey, EapilSDKCallback callback) {
        if (callback != null) {
            callback.onAuthFailed();
        }
    }
}
