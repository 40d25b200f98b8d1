// Stand-in for the Eapil fisheye renderer SDK: its event callback.
package com.eapil.lib;

import android.graphics.Bitmap;

public interface EapilSDKCallback {
    void onAutoCalSuccess(String result);

    void onAutoCallFailed();

    void onAuthSuccess();

    void onAuthFailed();

    void onMarkerPicCallback(Bitmap bitmap);

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onRenderFirstFrameSuccess();

    void onAppKeyExpired();

    void onSaveFileSuccess();

    void onSaveFileSuccessWithBitmap(Bitmap bitmap);
}
