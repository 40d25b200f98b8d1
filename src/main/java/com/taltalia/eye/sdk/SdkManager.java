/*
 * Lazily created singleton that starts the device SDK at most once per process. init sets up alarm
 * push, audio, the encryption key and the online-status listener, builds file paths and the server
 * key, configures QvOpenSDK through a builder chain and starts it. It then calls initLogin, which
 * registers the SDK init-complete listener that either logs the user in or falls back to locally
 * stored IP devices. Network changes and device online changes are forwarded as EventBus events or
 * device updates through listeners registered in init.
 */
package com.taltalia.eye.sdk;

import android.text.TextUtils;

import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.event.MessagePwdProtectEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvMediaStoreUtil;
import com.taltalia.qvlib.util.QvSystemUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class SdkManager {
    /**
     * Set to true on the first init call; every later call returns at once, and isInitState
     * exposes it.
     */
    private boolean initState = false;
    private int checkTime = 0;

    public static SdkManager getInstance() {
        return SingletonHolder.instance;
    }

    private SdkManager() {
    }

    private void initLogin() {
        // Runs only once after a cover install: the flag is cleared before the account migration,
        // so the next start skips this block.
        if (SpUtil.getInstance().isFirstCoverInstall()) {
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.setAuthMode(1);
            }
            SpUtil.getInstance().setIsFirstCoverInstall(false);
            AppManager.getInstance().migrationAccountInfo();
        }

        // In no-login mode an empty User is stored and login is marked successful without any
        // server call.
        if (AppVariate.isNoLoginMode()) {
            AppVariate.setUser(new User());
            AppVariate.setIsLoginSuccess(true);
        }

        // With no network at startup, a MessagePwdProtectEvent is posted right away instead of
        // waiting for the SDK callback.
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            EventBus.getDefault().post(new MessagePwdProtectEvent());
        }

        // Called when the SDK finishes initializing; ignored unless AppVariate.isInStart is set,
        // so later completions outside startup do nothing.
        QvOpenSDK.getInstance().setInitListener(() -> {
            LogUtil.i("onComplete");
            if (!AppVariate.isInStart) {
                LogUtil.e("not in start");
                return;
            }

            String account = AppInfo.getInstance().getAccount();
            String pwd = AppInfo.getInstance().getPassword();
            String doMain = SpUtil.getInstance().getCountryCode();

            // With a missing account or password, the device list is rebuilt from IP devices
            // stored in AppDatabase, and the login-change event is posted once the device list has
            // been initialized.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                // 账号或密码不合法
                EventBus.getDefault().post(new MessagePwdProtectEvent());
                DeviceManager.clearDeviceList();
                DeviceManager.addDeviceList(AppDatabase.getIpDeviceInfoList());
                SdkDeviceCoreHelper.getInstance().initDeviceList(false, b -> sendLoginState(false));
            } else {
                // Login type is 2 for a visitor login and 0 otherwise; the result is only logged
                // here.
                UserHelper.getInstance().userLogin(account, pwd, doMain, false,
                        SpUtil.getInstance().isVisitorLogin()
                                ? 2
                                : 0,
                        ret -> LogUtil.i("user login ret: " + ret));
            }
        });
    }


    /**
     * Only logs; per-device pre-connection is done in the online-status listener.
     */
    private void preConnect() {
        LogUtil.i("preConnect");
    }

    /**
     * The flag is only logged; the posted MessageLoginChangeEvent carries no value, so receivers
     * must read login state elsewhere.
     */
    private void sendLoginState(boolean loginState) {
        LogUtil.i("sendLoginState : " + loginState);

        EventBus.getDefault().post(new MessageLoginChangeEvent());
    }

    /**
     * The instance is created on the first getInstance call, through JVM class initialization of
     * this holder.
     */
    private static class SingletonHolder {
        private static final SdkManager instance = new SdkManager();
    }

    private void setDeviceOnlineStatusListener() {
        // For a uid not in DeviceManager the update is ignored. Otherwise the status is stored,
        // and a P2P pre-connection starts only when P2P is online, the device is IP-added or bound
        // to the server, and it is not a battery device.
        QvCore.getInstance().addOnlineListener(onlineStatus -> {
            String uid = onlineStatus.getUid();
            Device device = DeviceManager.getDevice(uid);
            if (device == null) {
                return;
            }
            device.setStatus(onlineStatus);
            if (onlineStatus.isP2pOnline() && device.isIpOrBindToServer() && !device.isBatterDevice()) {
                QvDeviceSDK.getInstance().preConnect(uid);
            }

            // A LAN-added device that reports LAN online gets its LAN connection set from the same
            // status object.
            if (device.isLanAddType() && onlineStatus.isLanOnline()) {
                DeviceHelper.getInstance().setLanConnectDevice(device, onlineStatus);
            }
        });
    }

    private void setNetChangeListener() {
        // Each availability change from the SDK is reposted as a MessageNetworkChange with the
        // same boolean.
        QvOpenSDK.getInstance().setNetworkCallback(isNetworkAvailable -> EventBus.getDefault().post(new MessageNetworkChange(isNetworkAvailable)));
    }


    public void init() {
        if (initState) {
            return;
        }
        initState = true;
        LogUtil.i("init sdk");
        QvDeviceListHelper.DEVICE_SHOW_DETAIL_SIZE = AppConfig.SHOW_DEVICE_INFO_SIZE;
        SDKConfig.SUPPORT_EXPAND_ALARM = true;
        QvBaseApp application = QvBaseApp.getInstance();

        AlarmPushManager.getInstance().initialize(AppConfig.PUSH_MODE);
        QvCore.getInstance().setAudioParam(true, true, true);
        // The encryption key is set before start is called further down.
        QvOpenSDK.getInstance().setEncryptKey(QvEncryptKeyStoreUtil.get());
        SdkInitParam sdkInitParam = QvClientCoreProcessor.getInstance().getSdkInitParam();
        setDeviceOnlineStatusListener();

        QvMediaStoreUtil.setPath(application.getString(R.string.app_name));
        String photoCachePath = sdkInitParam.getAlbumPath();
        String videoCachePath = sdkInitParam.getVideoPath();
        // Both directories end with a separator, so file names can be appended directly.
        String defaultSnapShotPath = application.getFilesDir()
                + File.separator
                + "thumbnail"
                + File.separator;
        AppVariate.presetPath = application.getFilesDir()
                + File.separator
                + "presetSnapShot"
                + File.separator;
        AppVariate.remoteVideoDownloadCachePath = QvSystemUtil.getInternalCachePath(application)
                + "download" + File.separator + "video" + File.separator;
        // A stored service id takes priority; AppConfig.QV_OEM_IDS is used only when none is
        // stored.
        String serviceId = SpUtil.getInstance().getServiceId();
        if (TextUtils.isEmpty(serviceId)) {
            serviceId = AppConfig.QV_OEM_IDS;
        }
        // The key is serviceId, app id and 0 joined by "&", then Base64 encoded; for ids "A" and
        // "B" it would be "A&B&0" before encoding.
        String key = serviceId
                + "&"
                + AppConfig.QV_APP_ID
                + "&"
                + 0;
        String key64 = QvBase64.encode(key.getBytes());

        String serviceIp = SpUtil.getInstance().getAppServiceIp();
        // The stored port is always reset to the configured port, while the IP may come from
        // storage, falling back to AppConfig.QV_SERVER_ADDRESS when empty.
        SpUtil.getInstance().setAppServicePort(AppConfig.QV_SERVER_PORT);
        int serverPort = AppConfig.QV_SERVER_PORT;
        if (TextUtils.isEmpty(serviceIp)) {
            serviceIp = AppConfig.QV_SERVER_ADDRESS;
        }
        // All paths, the server, the key and the auth settings are applied in this chain before
        // start is called.
        QvOpenSDK.getInstance().setFilePath(photoCachePath, videoCachePath, defaultSnapShotPath)
                .setService(serviceIp, serverPort)
                .setKey(key64)
                .setAuthMode(AppVariate.getAuthMode())
                .setAuthVersionCode(2)
                .setP2PManager(QvP2PClientV2.getInstance())
                .setLoginDirectShareMode(true);
        QvOpenSDK.getInstance().start(application);
        LogUtil.i("start");


        // Login handling is set up after start; the remaining steps are a log call, the network
        // listener and the download manager.
        initLogin();
        preConnect();
        setNetChangeListener();
        DownloadManager.INSTANCE.init();
    }

    public boolean isInitState() {
        return initState;
    }

    /**
     * Delegates reconnection entirely to QvOpenSDK.
     */
    public void reconnectP2p() {
        QvOpenSDK.getInstance().reconnect();
    }
}
