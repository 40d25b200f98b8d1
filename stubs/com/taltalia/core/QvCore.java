// Stand-in for the maker's SDK: the SDK core (service address, keys, start, device online state); the native core and its server link are not rebuilt.
package com.taltalia.core;

import android.app.Application;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

/**
 * start() sets the core up locally and then reports the init as complete; the server is reached
 * lazily by the calls that need it (QvApi, the P2P client).
 */
public class QvCore {
    private String serviceAddress;
    private int servicePort;
    private String imagePath;
    private String videoPath;
    private String thumbnailPath;
    private boolean started;
    private boolean logShown = true;
    private int authVersionCode;
    private boolean audioEchoCancel;
    private boolean audioNoiseSuppress;
    private boolean audioGainControl;
    private InitListener initListener;

    public interface InitListener {
        void onComplete();
    }

    private static class SingletonHolder {
        private static final QvCore instance = new QvCore();
    }

    public static QvCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * @param oemIds the oem ids and appId the app id of the SDK key
     */
    public void initParams(Application application, String serviceAddress, int servicePort, String oemIds, int appId,
                           String imagePath, String videoPath, String thumbnailPath) {
        SDKVariates.applicationContext = application;
        SDKVariates.OEM_ID = oemIds;
        SDKVariates.APP_ID = appId;
        this.serviceAddress = serviceAddress;
        this.servicePort = servicePort;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
        this.thumbnailPath = thumbnailPath;
    }

    public void start() {
        started = true;
        LogUtil.i("core start, service " + serviceAddress + ":" + servicePort);
        RxJavaUtils.RunOnMainThread(() -> {
            InitListener listener = initListener;
            if (started && listener != null) {
                listener.onComplete();
            }
        });
    }

    /**
     * The main server's port the SDK was started with.
     */
    public int getServicePort() {
        return servicePort;
    }

    public void release() {
        started = false;
        LogUtil.i("core release");
    }

    /**
     * Drops the links to the server and devices; they come back on the next use.
     */
    public void resetConnect() {
        LogUtil.i("core reset connect");
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public void setAesKey(byte[] key) {
        EncryptUtil.initAes(key);
    }

    /**
     * Talk audio processing: echo cancellation, noise suppression, automatic gain.
     */
    public void setAudioParam(boolean echoCancel, boolean noiseSuppress, boolean gainControl) {
        audioEchoCancel = echoCancel;
        audioNoiseSuppress = noiseSuppress;
        audioGainControl = gainControl;
    }

    public void setLogShown(boolean shown) {
        logShown = shown;
    }

    /**
     * 0 no check, 1 check the domain, 2 check the web key after login, 3 check the domain after
     * login.
     */
    public void setAuthVersionCode(int authVersionCode) {
        this.authVersionCode = authVersionCode;
    }

    public void addOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().addOnlineListener(listener);
    }

    public void removeOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeOnlineListener(listener);
    }

    /**
     * Forgets the devices whose state was being followed (on logout).
     */
    public void clearDevStateQuery() {
        if (SDKVariates.getP2PManager() != null) {
            SDKVariates.getP2PManager().clearDeviceListStatusQuery();
        }
    }

    /**
     * Forgets the server address the core resolved last time (the app's server changed).
     */
    public void clearLocalServerAddress() {
        serviceAddress = null;
        servicePort = 0;
    }
}
