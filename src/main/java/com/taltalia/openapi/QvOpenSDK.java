/*
 * Singleton entry point that collects SDK configuration through chained setters, then brings the
 * subsystems up in start() and exposes account, device, alarm, sharing and playback operations
 * over it. Most public calls hand their work to checkUser or checkDevice from QvBaseSDK as a
 * lambda, which then calls mQvAPI or mQvAlarmAPI and reports through a LoadListener or
 * SimpleLoadListener. In-memory devices live in QvVariates and persisted ones in
 * QvDeviceBean_Table rows, and several methods update both so they stay in step. The setters
 * (service, file paths, key, local mode, fish-eye key, managers) must run before start(), because
 * start() reads them once and returns early or throws when they are missing. Listeners are kept in
 * fields so start() can hand them to the API instance it switches to.
 */
package com.taltalia.openapi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.EapilSDKCallback;
import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvAlarmApi;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvUserToken;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvBluetoothHelper;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.Alarm.QvPushHelper;
import com.taltalia.qvweb.Alarm.QvPushServerManager;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.NetUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.Pair;

public class QvOpenSDK extends QvBaseSDK {

    /**
     * LOGIN_TYPE_QV is the trailing int passed to checkUser by bindHsDevice and updateHsDevice;
     * LOGIN_TYPE_THIRD has no use among the methods in this class.
     */
    public static final int LOGIN_TYPE_QV = 0;
    public static final int LOGIN_TYPE_THIRD = 1;
    /**
     * Push type values for setPushMode, which copies whatever int it receives into
     * SDKVariates.PUSH_TOKEN_TYPE without checking it against these two.
     */
    public static final int PUSH_TYPE_GT = 0;
    public static final int PUSH_TYPE_FCM = 1;

    /**
     * Server endpoint from setService; outside local mode start() refuses to run while the address
     * is empty or the port is negative, so -1 marks "not set".
     */
    private String serviceAddress;
    private int servicePort = -1;
    /**
     * The screenshot, recording and thumbnail paths from setFilePath; start() requires all three
     * to be non-empty in every mode, local mode included.
     */
    private String addressImg;
    private String addressVideo;
    private String addressThumbnailDir;
    /**
     * id1, id2 and id3 are filled only by setKey; start() needs a non-empty id1 and a non-negative
     * id2, and -1 means setKey never produced a number. id3 is read only by thirdCreateToken.
     */
    private String id1;
    private int id2 = -1;
    private String id3;
    /**
     * Set by setFishEyeKey; when non-empty, start() initializes EapilRenderSDK with it, and when
     * empty that renderer is never initialized here.
     */
    private String id4;
    /**
     * Called from the network-state callback installed by setNetworkWatch with each availability
     * change, so it only fires after a non-local start().
     */
    private NetUtil.CallBack networkCallback;
    /**
     * Fired at most once per start(), from the one-shot QvCore init listener that initData
     * installs; sdkRelease nulls it.
     */
    private QvCore.InitListener initListener;
    /**
     * Both listener fields exist so start() can pass them again to the QvApi2 instance it swaps
     * in, and notifyDeviceInfoChange reads mDeviceInfoChangeListener directly.
     */
    private OnDeviceInfoChangeListener mDeviceInfoChangeListener;
    private OnCheckAccountDeletedListener mAccountDeletedListener;
    /**
     * Tri-state: null means network watching was never bound, while true and false record the last
     * state seen, which lets the callback spot a return after a loss.
     */
    private Boolean isNetworkWatch = null;

    /**
     * Holder idiom: the JVM creates instance when SingletonHolder is first loaded, which happens
     * on the first getInstance call, and class initialization runs only once.
     */
    private static class SingletonHolder {
        private final static QvOpenSDK instance = new QvOpenSDK();
    }

    public static QvOpenSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the SDK object.
     */
    private QvOpenSDK() {}

    /**
     * Chosen when the singleton is built, from AUTH_MANAGER_V2 at that moment; start() later
     * forces QvApi2 outside local mode, so calls made before start() may reach QvApi instead.
     */
    private QvApiInterface mQvAPI = SDKConfig.AUTH_MANAGER_V2 ? QvApi2.getInstance() : QvApi.getInstance();
    /**
     * The alarm API never changes, unlike mQvAPI.
     */
    private final QvAlarmApiInterface mQvAlarmAPI = QvAlarmApi.getInstance();

    /**
     * 初始化SDK
     *
     * @param application 接口（application）
     */
    public void start(Application application) {
        // In local mode no server is contacted, so the address and port are only required
        // otherwise. Each failed check logs and returns without throwing, so the caller gets no
        // signal that the SDK stayed down.
        if (!SDKVariates.localMode
                && (TextUtils.isEmpty(serviceAddress) || servicePort < 0)) {
            LogUtil.e("service info error!");
            return;
        }
        // Unlike the server check, the file paths are required even in local mode.
        if (TextUtils.isEmpty(addressImg)
                || TextUtils.isEmpty(addressVideo)
                || TextUtils.isEmpty(addressThumbnailDir)) {
            LogUtil.e("address is null!");
            return;
        }
        // id2 stays negative when setKey was never called or its number failed to parse on the
        // first call, so either case stops start() here.
        if (TextUtils.isEmpty(id1)
                || id2 < 0) {
            LogUtil.e("key error!");
            return;
        }
        //初始化参数组件
        if (!EncryptUtil.isIsInit()) {
            // With AES_INIT_BY_SELF the application context is published to SDKVariates before
            // initAes runs; without it start() throws, so setEncryptKey must come first unless the
            // SDK initializes AES itself.
            if (SDKConfig.AES_INIT_BY_SELF) {
                SDKVariates.applicationContext = application;
                EncryptUtil.initAes();
            } else {
                throw new IllegalStateException("encrypt util is not initialized, please use QvOpenSDK#setEncryptKey to initialize encrypt util");
            }
        }
        // Runs before the local-mode return, so the push server manager is initialized in both
        // modes.
        QvPushServerManager.getInstance().init();
        // With SSO on, query service type 10 is registered with the location manager before QvCore
        // gets its parameters.
        if (SDKConfig.SSO_ENABLE) {
            QvLocationManager.getInstance().addQueryServiceType(10, true);
        }

        // Hands the configuration collected by the setters to QvCore; this is the last step that
        // local and online modes share.
        QvCore.getInstance().initParams(application, serviceAddress, servicePort, id1, id2,
                addressImg, addressVideo, addressThumbnailDir);

        // Local mode starts QvCore only when P2P_LOCAL_MODE is off and then returns, skipping the
        // API switch, alarm core, shadow, network watch, fish-eye, compat init and initData. An
        // init listener set through setInitListener therefore gets no callback from this path.
        if (SDKVariates.localMode) {
            if(!SDKConfig.P2P_LOCAL_MODE){
                QvCore.getInstance().start();
            }
            return;
        }
        QvDevicePreConnectHelper.getInstance().init();
        //AuthMgr v2
        SDKConfig.AUTH_MANAGER_V2 = true;
        mQvAPI = QvApi2.getInstance();
        // Listeners registered before start() went to whichever instance the field initializer
        // picked; they are passed again here so the QvApi2 instance has them too.
        if (mAccountDeletedListener != null) {
            mQvAPI.setCheckAccountDeletedListener(mAccountDeletedListener);
        }
        if (mDeviceInfoChangeListener != null) {
            mQvAPI.setDeviceInfoChangeListener(mDeviceInfoChangeListener);
        }
        // Alarm core parameters come from the global CID, the fixed value 3, an id from
        // DataUtils.getUniqueId and the notification language, and are set before QvCore.start().
        QvAlarmCore.getInstance().initParams(
                SDKVariates.CID,
                3,
                DataUtils.getUniqueId(application),
                QvLanguageUtil.initMsgNotifyLang());
        // Shadow support is optional; without the flag the QvShadowHelper calls elsewhere in this
        // class run against a helper that was never initialized here.
        if(SDKConfig.SUPPORT_DEVICE_SHADOW){
            QvShadowHelper.INSTANCE.init();
        }
        QvCore.getInstance().start();
        // setNetworkWatch binds only once per process, so calling start() again does not add a
        // second network callback.
        setNetworkWatch(application);
        // With automatic LAN connect the LAN search time starts at 5; the network callback later
        // sets it to 8 after a reconnect.
        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        }
        if (!TextUtils.isEmpty(id4)) {
            // Every callback is empty, so authentication, calibration and rendering outcomes from
            // EapilRenderSDK are ignored by this class.
            EapilRenderSDK.getInstace().initEapilRenderSDK(application, id4, new EapilSDKCallback() {
                @Override
                public void onAutoCalSuccess(String s) {

                }

                @Override
                public void onAutoCallFailed() {

                }

                @Override
                public void onAuthSuccess() {

                }

                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onMarkerPicCallback(Bitmap bitmap) {

                }

                @Override
                public void onLoadTemplateSuccess() {

                }

                @Override
                public void onLoadTemplateFailed() {

                }

                @Override
                public void onRenderFirstFrameSuccess() {

                }

                @Override
                public void onAppKeyExpired() {

                }

                @Override
                public void onSaveFileSuccess() {

                }

                @Override
                public void onSaveFileSuccessWithBitmap(Bitmap bitmap) {

                }
            });
        }

        // Uses whatever compat manager SDKVariates holds; setCompatManager ignores null, so this
        // may be one the SDK supplied itself.
        SDKVariates.getCompatManager().initSDK();

        // Runs last, after QvCore.start(), so the init listener it installs is the one in place
        // when QvCore reports completion.
        initData();
    }

    /**
     * Loads the cached data off the main thread, installs a port reset for devices that go
     * offline, and wires the caller's init listener to QvCore's one-shot completion.
     */
    private void initData() {
        LogUtil.i("initData");
        // The Observable never emits an item: initCache runs on the IO scheduler, and completion
        // or any exception is only logged on the main thread, so a cache failure does not stop
        // start().
        Observable.<Integer>create(emitter -> {
            QvVariates.initCache();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("data init complete");

                    }
                });
        // On every online-status change, a device whose P2P link is not online has its network
        // port reset, so a later connection starts from a fresh port.
        QvOnlineDeviceHelper.getInstance().addOnlineListener(deviceOnlineStatus -> {
            if(!QvOnlineDeviceHelper.getInstance().isP2pOnline(deviceOnlineStatus.getUid())){
                LogUtil.i("reset port device offline:" + deviceOnlineStatus.getUid());
                NetworkPortUtil.resetPort(deviceOnlineStatus.getUid());
            }
        });
        // The listener removes itself before forwarding, so later QvCore completions do not fire
        // again, and it reads the initListener field at that moment, so a listener set after
        // start() but before completion is still called.
        QvCore.getInstance().setInitListener(() -> {
            QvCore.getInstance().setInitListener(null);
            if (initListener != null) {
                initListener.onComplete();
            }
        });
    }

    /**
     * Returns the external storage root with a trailing separator when the storage state is
     * MEDIA_MOUNTED, and null otherwise, so callers must handle the null.
     */
    private static String getSdCardPath() {
        boolean exist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (exist) {
            return Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
        }
        return null;
    }

    /**
     * Has effect only when set before QvCore completes its start; a completion that already
     * happened is not replayed.
     */
    public void setInitListener(QvCore.InitListener listener) {
        initListener = listener;
    }

    /**
     * 设置服务器地址和端口
     *
     * @param address 服务器地址
     * @param port    服务器端口
     * @return QvOpenSDK
     */
    public QvOpenSDK setService(String address, int port) {
        // Stored without validation; start() is where an empty address or negative port is
        // rejected.
        serviceAddress = address;
        servicePort = port;
        return this;
    }

    /**
     * 设置图片文件保存位置
     *
     * @param addressImg 截图保存地址
     * @param addressVideo 录像保存地址
     * @param addressThumbnailDir 缩略图保存地址
     * @return QvOpenSDK
     */
    public QvOpenSDK setFilePath(String addressImg, String addressVideo, String addressThumbnailDir) {
        // The three paths are stored as given, and start() rejects any that is null or empty.
        this.addressImg = addressImg;
        this.addressVideo = addressVideo;
        this.addressThumbnailDir = addressThumbnailDir;
        return this;
    }

    /**
     * These getters return null until setFilePath has run.
     */
    public String getAddressImg() {
        return addressImg;
    }

    public String getAddressVideo() {
        return addressVideo;
    }

    public String getAddressThumbnailDir() {
        return addressThumbnailDir;
    }

    /**
     * 设置解密秘钥
     *
     * @param key id1&id2&id3
     * @return QvOpenSDK
     */
    public QvOpenSDK setKey(String key) {
        // An empty key is a no-op that keeps any ids already set.
        if(TextUtils.isEmpty(key)){
            return this;
        }
        // The key is Base64-decoded as UTF-8 and split on '&'. Fewer than three fields throws
        // IllegalArgumentException; fields past the third are ignored. Example: decoded "a&12&b"
        // gives id1 "a", id2 12, id3 "b", while "a&12&" throws, because split drops the trailing
        // empty field.
        key = new String(Base64.decode(key), StandardCharsets.UTF_8);
        String[] keys = key.split("&");
        if(keys.length < 3){
            throw new IllegalArgumentException();
        }
        // id1 is assigned before the number is parsed, so a bad second field logs and returns with
        // the new id1, the old id2 and the old id3.
        id1 = keys[0];
        try{
            id2 = Integer.parseInt(keys[1]);
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return this;
        }
        id3 = keys[2];
        return this;
    }

    /**
     * 设置加密秘钥
     *
     * @param keyAes key
     * @return QvOpenSDK
     */
    public QvOpenSDK setEncryptKey(byte[] keyAes) {
        // start() throws with a message naming this method when EncryptUtil is not initialized and
        // the SDK may not initialize AES itself.
        QvCore.getInstance().setAesKey(keyAes);
        return this;
    }

    public QvOpenSDK setFishEyeKey(String appKey) {
        // Must be set before start() to take effect; start() reads id4 only once.
        this.id4 = appKey;
        return this;
    }

    /**
     * 设置网络监听
     *
     * @param callBack 监听
     */
    public void setNetworkCallback(NetUtil.CallBack callBack) {
        // Receives availability changes only after start() has bound network watching, which local
        // mode skips.
        networkCallback = callBack;
    }

    /**
     * 直接登录的P2P版本
     *
     * @param p2PManager manager
     */
    public QvOpenSDK setP2PManager(QvP2PManager p2PManager) {
        // Besides storing the manager, it installs a connect listener. When
        // NetworkPortUtil.resetPort(uid, type) reports a reset and type is not 1,
        // QvDeviceHelper.onDevicePortReset(uid) is posted to the main thread.
        SDKVariates.setP2PManager(p2PManager);
        p2PManager.setDeviceConnectListener((uid, type) -> {
            if(NetworkPortUtil.resetPort(uid, type)){
                if (type != 1) {
                    RxJavaUtils.RunOnMainThread(() ->
                            QvDeviceHelper.getInstance().onDevicePortReset(uid));
                }
            }
        });
        return this;
    }

    /**
     * 推送方式选择
     *
     * @param pushType push type
     */
    public QvOpenSDK setPushMode(int pushType) {
        // Accepts any int; PUSH_TYPE_GT and PUSH_TYPE_FCM are the values defined here.
        SDKVariates.PUSH_TOKEN_TYPE = pushType;
        return this;
    }

    /**
     * SDK CompatManager
     *
     * @param compatManager QvCompatManager
     */
    public QvOpenSDK setCompatManager(QvCompatManager compatManager) {
        // A null manager is ignored, so an earlier one stays in SDKVariates.
        if (compatManager != null) {
            SDKVariates.setCompatManager(compatManager);
        }
        return this;
    }

    /**
     * SDK CompatManager2
     *
     * @param compatManager QvCompatManager2
     */
    public QvOpenSDK setCompatManager2(QvCompatManager2 compatManager) {
        // As with setCompatManager, null keeps the current CompatManager2.
        if (compatManager != null) {
            SDKVariates.setCompatManager2(compatManager);
        }
        return this;
    }

    /**
     * 设置鉴权模式
     *
     * @param authMode 0：不鉴权 1：登录后鉴权 2：登录前鉴权
     * @return QvOpenSDK
     */
    public QvOpenSDK setAuthMode(int authMode) {
        // Same as the two-argument form with no listener for the result.
        return setAuthMode(authMode, null);
    }

    /**
     * 设置鉴权模式
     *
     * @param authMode 0：不鉴权 1：登录后鉴权 2：登录前鉴权
     * @param listener listener
     * @return QvOpenSDK
     */
    public QvOpenSDK setAuthMode(int authMode, @Nullable SimpleLoadListener listener) {
        // The mode is handled by QvUserHelper; this class only forwards it.
        QvUserHelper.getInstance().setAuthMode(authMode, listener);
        return this;
    }

    /**
     * 设置鉴权模式
     *
     * @param authVersionCode 0:不验证 1:验证域名  2：登录后再验证网页密钥 3：登录后再验证域名
     * @return QvOpenSDK
     */
    public QvOpenSDK setAuthVersionCode(int authVersionCode) {
        // Forwarded to QvCore as is.
        QvCore.getInstance().setAuthVersionCode(authVersionCode);
        return this;
    }

    /**
     * Iot Control
     *
     * @param iotControl iot单例
     */
    public QvOpenSDK setIotControl(IIotControl iotControl) {
        // Null is ignored, so an earlier IIotControl stays registered.
        if (iotControl != null) {
            SDKVariates.setIotControl(iotControl);
        }
        return this;
    }

    /**
     * 设置离线模式
     *
     * @param isLocalMode boolean
     */
    public QvOpenSDK setLocalMode(boolean isLocalMode) {
        // start() reads this flag, so it must be set before start() for the local-mode branch to
        // be taken.
        SDKVariates.localMode = isLocalMode;
        return this;
    }

    /**
     * 设置登录方式
     *
     * @param isDirectShare boolean
     */
    public QvOpenSDK setLoginDirectShareMode(boolean isDirectShare) {
        // Only sets the global SDKConfig flag; other code reads it.
        SDKConfig.DIRECT_SHARE_DEVICE = isDirectShare;
        return this;
    }

    /**
     * Does nothing unless SDKConfig.SUPPORT_BLUETOOTH_TALK is on.
     */
    public void setBluetoothEnable(String uid, boolean enable) {
        if (SDKConfig.SUPPORT_BLUETOOTH_TALK) {
            QvBluetoothHelper.getInstance().setBluetoothEnable(uid, enable);
        }
    }

    /**
     * Uses stream port 34567 and CGI port 443.
     */
    public void setLocalDevice(String uid, String ip, String pwd) {
        setLocalDevice(uid, ip, pwd, 34567, 443);
    }

    /**
     * 设置离线模式设备
     *
     * @param uid     uid
     * @param ip      ip
     * @param pwd     pwd
     * @param port    port
     * @param cgiPort cgiPort
     */
    public void setLocalDevice(String uid, String ip, String pwd, int port, int cgiPort) {
        // Fills in an empty name, the fixed user name "adminapp2", and dataNeedDecode true, so pwd
        // is treated as an auth code and hashed.
        setLocalDevice("", uid, ip, "adminapp2", true, pwd, port, cgiPort);
    }

    public void setLocalDevice(String devName, String uid, String ip, String userName, boolean dataNeedDecode, String pwd, int port, int cgiPort) {
        // Defaults to a single channel and no ability info.
        setLocalDevice(devName, uid, ip, userName, dataNeedDecode, pwd, port, cgiPort, 1, "");
    }

    /**
     * A null device is ignored. Non-HS devices go through the hashing path with their auth code,
     * while HS devices keep their stored password and cloud type 2.
     */
    public void setLocalDevice(QvDevice device) {
        if (device == null) {
            return;
        }
        boolean dataNeedDecode = !device.isHsDevice();
        String pwd = dataNeedDecode ? device.getAuthCode() : device.getPassword();
        setLocalDevice(device.getDevName(),
                device.getUmid(),
                device.getUmid(),
                device.getUsername(),
                dataNeedDecode,
                pwd,
                device.getPort(),
                device.getCgiPort(),
                device.getChannelNum(),
                device.getTransparentBasedata());
    }

    /**
     * 可配置通道数和能力集的离线模式
     *
     * @param uid          uid
     * @param ip           ip
     * @param devName      设备名称
     * @param pwd          设备加密密钥 或 sdps密码
     * @param port         设备port
     * @param cgiPort      设备http端口
     * @param channelNum   通道数
     * @param abilityInfo  能力集
     */
    public void setLocalDevice(String devName, String uid, String ip, String userName, boolean dataNeedDecode, String pwd, int port, int cgiPort, int channelNum, String abilityInfo) {
        // Builds a fresh QvDevice rather than changing an existing one. When dataNeedDecode is
        // set, the raw pwd is kept as the auth code and the password field gets its SHA-256 with
        // the SHA-256 flag and cloud type 1; otherwise the raw pwd is stored with cloud type 2.
        QvDevice device = new QvDevice();
        device.setDevName(devName);
        device.setUmid(uid);
        device.setIp(ip);
        device.setUsername(userName);
        if (dataNeedDecode) {
            device.setAuthCode(pwd);
            pwd = QvEncrypt.sha256(pwd);
            device.setPasswordSHA256(1);
            device.setCloudType(1);
        } else {
            device.setCloudType(2);
        }
        device.setPassword(pwd);
        device.setPort(port);
        device.setCgiPort(cgiPort);
        device.setChannelNum(channelNum);
        // A channel list is built only for more than one channel, numbered from 1. Example:
        // devName "Cam" with 3 channels gives "Cam:1", "Cam:2", "Cam:3"; one channel leaves the
        // list unset.
        if (channelNum > 1) {
            List<QvDevice.Channel> channelList = new ArrayList<>();
            for (int i = 1; i <= channelNum; i++) {
                channelList.add(new QvDevice.Channel(i, devName + ":" + i));
            }
            device.setChannelList(channelList);
        }
        device.setTransparentBasedata(abilityInfo);
        // The local-mode mark sends this device down the local branches of createPlayCore,
        // deviceModifyName and startDeleteDevice.
        device.setLocalMode(true);
        QvVariates.addDevice(device);
    }

    /**
     * 设置局域网设备信息列表
     *
     * @param devices devices
     */
    public void setLocalDeviceList(List<QvDevice> devices) {
        // A null list is ignored, and each entry goes through setLocalDevice(QvDevice), which
        // skips null entries.
        if (devices == null) {
            return;
        }
        for (QvDevice device : devices) {
            setLocalDevice(device);
        }
    }

    /**
     * 设置日志是否显示
     *
     * @param isShow boolean
     */
    public void showSDKLog(boolean isShow) {
        // Only toggles QvCore's log output.
        QvCore.getInstance().setLogShown(isShow);
    }

    /**
     * 设置SDK对账户删除监听
     *
     * @param listener 监听
     */
    public QvOpenSDK setOnAccountDeletedListener(OnCheckAccountDeletedListener listener) {
        // The listener is handed to whichever API instance mQvAPI holds right now. If start()
        // swaps that instance later, it hands the listener to the new one.
        mAccountDeletedListener = listener;
        mQvAPI.setCheckAccountDeletedListener(listener);
        return this;
    }

    /**
     * 设置SDK对设备信息变更监听
     *
     * @param listener 监听
     */
    public QvOpenSDK setOnDeviceInfoChangeListener(OnDeviceInfoChangeListener listener)  {
        // Stored as well as forwarded, so start() can pass it to QvApi2 and notifyDeviceInfoChange
        // can call it directly.
        mDeviceInfoChangeListener = listener;
        mQvAPI.setDeviceInfoChangeListener(listener);
        return this;
    }

    /**
     * 设置订阅设备影子消息回调
     *
     * @param listener 监听
     */
    public void setOnDeviceStatusChangeByShadow(@NonNull OnDeviceStatusChangeByShadowListener listener)  {
        // Adapts the Java listener to QvShadowHelper's two callbacks; each lambda returns null
        // only to satisfy the callback's return type.
        QvShadowHelper.INSTANCE.setOnDeviceShadowStateChange(qvMqttDeviceShadowMessage -> {
            listener.onChange(qvMqttDeviceShadowMessage);
            return null;
        });
        QvShadowHelper.INSTANCE.setOnDeviceShadowSubscribe((list)->{
            listener.onSubscribe(list);
            return null;
        });
    }

    /**
     * Forwards the query to QvShadowHelper; the answer goes to listener.
     */
    public void getDeviceStatusByShadow(String uid, LoadListener<QvMqttDeviceShadowMessage> listener) {
        QvShadowHelper.INSTANCE.getDeviceShadowInfo(uid, listener);
    }

    /**
     * SDK释放
     */
    public void sdkRelease() {
        // Nulling initListener first keeps a QvCore init completion that arrives during or after
        // release from reaching the caller.
        LogUtil.i("sdk release");
        initListener = null;
        QvCore.getInstance().release();
    }

    public QvOpenSDK setCloudDoorbellCompatManager(QvCloudDoorbellCompatManager cloudDoorbellCompatManager) {
        // Besides storing the manager, this registers query service types 8 and 4 with the
        // location manager, with flags false and true.
        SDKVariates.setQvCloudDoorbellCompatManager(cloudDoorbellCompatManager);
        QvLocationManager.getInstance().addQueryServiceType(8, false);
        QvLocationManager.getInstance().addQueryServiceType(4, true);
        return this;
    }

    /**
     * 切换推送方式
     *
     * @param serviceIndex mode
     */
    public void switchPushMode(int serviceIndex) {
        // Delegates entirely to QvPushHelper.
        QvPushHelper.PushModeSwitch(serviceIndex);
    }

    //region Api
    /**
     * 获取设备列表
     *
     * @return QvObservable
     */
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        // The returned QvObservable lets the caller cancel. onList treats local devices through
        // QvDeviceListHelper and caches the list in QvVariates on success before forwarding;
        // checkUser is given onList as its listener as well.
        QvObservable observable = new QvObservable();
        LoadListener<List<QvDevice>> onList = result->{
            QvDeviceListHelper.dealWithLocalDevice(result);
            if (result.retSuccess()) {
                QvVariates.setDeviceList(result.getResult());
            }
            listener.onResult(result);
        };
        checkUser(onList, user -> {
            // If the caller stopped the observable before the user check finished, no request is
            // sent at all.
            if (observable.isStop()) {
                return;
            }
            // The stop handle of the request is linked to the observable, so stop() cancels the
            // call in flight; dealWithCallback passes the API result into onList.
            observable.setStopListener(mQvAPI.getDeviceList(result ->
                    dealWithCallback(onList, result))::stop);
        });
        return observable;
    }

    /**
     * 【仅适用于云呼】获取设备列表
     *
     * @param listener LoadListener
     * @return QvObservable
     */
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        QvObservable observable = new QvObservable();
        // The cast picks the generic type for checkUser. A result it reports is treated and cached
        // like a plain device list and wrapped in a Pair with a null license list, while the API
        // response below goes straight to listener.
        checkUser((LoadListener<List<QvDevice>>) result -> {
            QvDeviceListHelper.dealWithLocalDevice(result);
            if (result.retSuccess()) {
                QvVariates.setDeviceList(result.getResult());
            }
            listener.onResult(
                    new QvResult<>(result.getCode(),
                            new Pair<>(result.getResult(), null)));
        }, user -> {
            if (observable.isStop()) {
                return;
            }
            observable.setStopListener(mQvAPI.getDeviceListWithCloudDoorbell(result ->
                    dealWithCallback(listener, result))::stop);
        });
        return observable;
    }

    /**
     * 获取单个设备
     *
     * @param uid uid
     * @return QvDevice
     */
    public QvDevice getDevice(String uid) {
        // Looks up QvVariates only and returns null for an unknown uid without any network call.
        return QvVariates.getDirectDevice(uid);
    }

    /**
     * 获取设备能力集
     *
     * @param device device
     * @return QvDeviceAbility
     */
    public QvDeviceAbility getDeviceAbility(QvDevice device) {
        // device must not be null; the ability object comes from the device itself.
        return device.getQvDeviceAbility();
    }

    /**
     * 获取用户信息
     *
     * @return QvUser
     */
    public QvUser getUserInfo() {
        // Returns the user cached in QvVariates, which clearLoginInfo wipes.
        return QvVariates.getUser();
    }

    /**
     * 用户登录接口
     *
     * @param userName  userName
     * @param pwdHashed SHA256加密密码
     * @param loadListener LoadListener
     */
    public void userLogin(String userName, String pwdHashed, LoadListener<QvUser> loadListener) {
        // Uses pwdType 0 and no third-party account id.
        userLogin(userName, pwdHashed, 0, null, loadListener);
    }

    /**
     * 用户登录接口
     *
     * @param userName            userName
     * @param pwdHashed           SHA256加密密码
     * @param pwdType             0:密码阶段二次哈希加密 1：密码普通哈希加密
     * @param thirdPartyAccountId 登录账号ID
     * @param loadListener        LoadListener
     */
    public void userLogin(String userName, String pwdHashed, int pwdType, String thirdPartyAccountId, LoadListener<QvUser> loadListener) {
        // The third-party tag is stored before the login runs, so it stays set even when the login
        // fails. The trailing false, 0, 3 arguments match those of the registration and
        // password-reset calls below.
        SDKVariates.thirdPartyAccountTag = thirdPartyAccountId;
        checkUser(loadListener, user -> mQvAPI.userLogin(userName, pwdHashed, pwdType, loadListener), false, 0, 3);
    }

    /**
     * 第三方分配用户名密码登录
     *
     * @param encryptString 用户名
     * @param userId userId
     * @param password 密码
     * @param listener LoadListener
     */
    public void thirdSetToken(String encryptString, String userId, String password, LoadListener<QvUser> listener) {
        checkUser(listener, user -> {
            // All three values must be non-empty or the result is -10004 with no request. The
            // login name sent is the Base64 of encryptString's bytes in the default charset, with
            // password passed as is.
            if (TextUtils.isEmpty(encryptString)
                    || TextUtils.isEmpty(userId)
                    || TextUtils.isEmpty(password)) {
                listener.onResult(new QvResult<>(-10004));
                return;
            }
            mQvAPI.userLogin(Base64.encode(encryptString.getBytes()), password, 0, listener);
        }, 2);
    }

    /**
     * 使用第三方返回的Token登录云用户
     *
     * @param protocol protocol
     * @param token token
     * @param loadListener LoadListener
     */
    public void authorizeTokenLogin(String protocol, String token, LoadListener<QvUser> loadListener) {
        // Same checkUser arguments as userLogin; the token is passed through without change.
        checkUser(loadListener, user -> mQvAPI.authorizeTokenLogin(protocol, token, loadListener), false, 0, 3);
    }

    /**
     * 第三方组装token
     *
     * @param password password
     * @param listener LoadListener
     */
    public void thirdCreateToken(String password, LoadListener<QvUserToken> listener) {
        checkUser(listener, user -> {
            // An empty password gives -10004 without a request.
            if (TextUtils.isEmpty(password)) {
                listener.onResult(new QvResult<>(-10004));
                return;
            }
            // A fresh random UUID goes with each request and comes back inside the QvUserToken
            // together with the plain password, so the caller can use all three together.
            String randomCode = UUID.randomUUID().toString();
            // id3 comes from setKey; if setKey was never called it is still null here.
            mQvAPI.thirdCreateToken(id3, Base64.encode(password.getBytes()),
                    randomCode, result -> {
                        // Only code 0 produces a token; any other code is reported without a
                        // result.
                        if (result.getCode() == 0) {
                            QvResult<QvUserToken> tokenResult = new QvResult<>(result.getCode());
                            tokenResult.setResult(new QvUserToken(result.getResult(), randomCode, password));
                            listener.onResult(tokenResult);
                        } else {
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
        }, false, 2);
    }

    /**
     * app账户注册
     *
     * @param email email
     * @param password password
     * @param simpleLoadListener SimpleLoadListener
     */
    public void accountRegisterByEmail(String email, String password, SimpleLoadListener simpleLoadListener) {
        // With an empty user agent the delegated call sends mode 0.
        accountRegisterByEmail(email, password, "", simpleLoadListener);
    }

    /**
     * app账户注册
     *
     * @param email     email
     * @param password  SHA256加密密码
     * @param tokenCode tokenCode 由邮箱发送
     * @param userAgent 客户端信息
     * @param terminal  0-web端 1-APP端
     * @param simpleLoadListener SimpleLoadListener
     */
    public void accountRegisterByEmail(String email, String password, String tokenCode, String userAgent, Integer terminal, SimpleLoadListener simpleLoadListener) {
        // The first argument is 0 when userAgent is empty and 2 otherwise. Example: userAgent ""
        // sends 0, "Android/12" sends 2.
        checkUser(simpleLoadListener, user -> mQvAPI.accountRegisterByEmail(TextUtils.isEmpty(userAgent) ? 0 : 2, email, password, tokenCode, userAgent, terminal, simpleLoadListener), false, 0, 3);
    }

    /**
     * app账户注册 邮箱认证
     *
     * @param email email
     * @param password password
     * @param userAgent userAgent
     * @param simpleLoadListener SimpleLoadListener
     */
    public void accountRegisterByEmail(String email, String password, String userAgent, SimpleLoadListener simpleLoadListener) {
        // Fills in an empty tokenCode and a null terminal.
        accountRegisterByEmail(email, password, "", userAgent, null, simpleLoadListener);
    }

    public void accountRegisterByEmail(String email, String password, String userAgent, Integer terminal, SimpleLoadListener simpleLoadListener) {
        // Like the previous overload but keeps the caller's terminal.
        accountRegisterByEmail(email, password, "", userAgent, terminal, simpleLoadListener);
    }

    public void accountRegisterByEmail(String email, String password, String tokenCode, String userAgent, SimpleLoadListener simpleLoadListener) {
        // Keeps the tokenCode and passes a null terminal.
        accountRegisterByEmail(email, password, tokenCode, userAgent, null, simpleLoadListener);
    }

    /**
     * app账户注册(手机注册)
     *
     * @param phoneNum    phoneNum
     * @param verifyCode  verifyCode
     * @param password    password
     * @param simpleLoadListener SimpleLoadListener
     */
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String password, SimpleLoadListener simpleLoadListener) {
        // Passes a null terminal.
        accountRegisterByPhoneNum(phoneNum, verifyCode, password, null, simpleLoadListener);
    }

    /**
     * app账户注册(手机注册)
     *
     * @param phoneNum    phoneNum
     * @param verifyCode  verifyCode
     * @param password    password
     * @param terminal    0-web端 1-APP端
     * @param simpleLoadListener SimpleLoadListener
     */
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String password, Integer terminal, SimpleLoadListener simpleLoadListener) {
        // The phone number, code and password go to the API unchanged.
        checkUser(simpleLoadListener, user -> mQvAPI.accountRegisterByPhoneNum(phoneNum, verifyCode, password, terminal, simpleLoadListener), false, 0, 3);
    }

    /**
     * 获取注册邮箱验证码
     *
     * @param email email
     * @param simpleLoadListener SimpleLoadListener
     */
    public void accountRegisterSendEmailVerifyCode(String email, SimpleLoadListener simpleLoadListener) {
        // The literal "auth-email" selects the email channel; the phone variant below sends
        // "auth-mobile".
        checkUser(simpleLoadListener, user ->
                mQvAPI.accountRegisterSend(email, "auth-email", simpleLoadListener), false, 0, 3);
    }

    /**
     * 获取注册验证码
     *
     * @param phoneNum       phoneNum
     * @param simpleLoadListener SimpleLoadListener
     */
    public void accountRegisterSendVerifyCode(String phoneNum, SimpleLoadListener simpleLoadListener) {
        checkUser(simpleLoadListener, user ->
                mQvAPI.accountRegisterSend(phoneNum, "auth-mobile", simpleLoadListener), false, 0, 3);
    }

    /**
     * 修改用户名
     *
     * @param nickName nickName String(24)
     * @param loadListener      loadListener
     */
    public void accountModifyNickName(String nickName, SimpleLoadListener loadListener) {
        // On result 0 the cached user's nick is updated, so getUserInfo shows the new name without
        // another fetch; this assumes a cached user exists at that point.
        checkUser(loadListener, user ->
                mQvAPI.accountModifyNickName(nickName, result -> {
                    if (result == 0) {
                        QvVariates.getUser().setNick(nickName);
                    }
                    loadListener.onResult(result);
                }), 0, 3);
    }

    /**
     * 修改密码
     *
     * @param passwordOld 哈希算法后旧密码
     * @param passwordNew 哈希算法后新密码
     * @param loadListener      loadListener
     */
    public void accountModifyPassword(String passwordOld, String passwordNew, SimpleLoadListener loadListener) {
        // On result 0 the cached user's pwd becomes the SHA-256 of passwordNew, the value already
        // sent to the server.
        checkUser(loadListener, user ->
                mQvAPI.accountModifyPassword(passwordOld, passwordNew, result -> {
                    if (result == 0) {
                        QvVariates.getUser().setPwd(QvEncrypt.sha256(passwordNew));
                    }
                    loadListener.onResult(result);
                }), 0, 3);
    }

    public void accountUnregisterSendVerifyCode(boolean phoneFlag, SimpleLoadListener simpleLoadListener) {
        // phoneFlag chooses the same two channel strings the registration code calls use.
        checkUser(simpleLoadListener, user ->
                mQvAPI.accountUnregisterSend(phoneFlag  ? "auth-mobile" : "auth-email", simpleLoadListener), false, 0, 3);
    }

    /**
     * 注销
     *
     * @param verifyCode verifyCode
     * @param loadListener loadListener
     */
    public void accountUnregister(String verifyCode, SimpleLoadListener loadListener) {
        // On success only the device shadow is stopped; the login state is not cleared here.
        checkUser(loadListener, user -> mQvAPI.accountUnregister(verifyCode, result -> {
            if (result == 0) {
                QvShadowHelper.INSTANCE.stopDeviceShadow();
            }
            loadListener.onResult(result);
        }), false, 0, 3);
    }

    /**
     * 获取重置密码验证码
     *
     * @param phoneNum phoneNum
     * @param loadListener loadListener
     */
    public void resetPasswordSendByPhoneNum(String phoneNum, SimpleLoadListener loadListener) {
        // Mode 0 in resetPasswordBySendCode means the target is a phone number; the email variant
        // below sends 1.
        checkUser(loadListener, user ->
                mQvAPI.resetPasswordBySendCode(0, phoneNum,
                        loadListener), false, 0, 3);
    }

    /**
     * 获取重置密码验证码
     *
     * @param phoneNum phoneNum
     * @param loadListener loadListener
     */
    public void resetPasswordSendByEmail(String phoneNum, SimpleLoadListener loadListener) {
        // Unlike resetPasswordSendByEmailVerifyCode, this uses the separate
        // resetPasswordSendByEmail API call.
        checkUser(loadListener, user -> mQvAPI.resetPasswordSendByEmail(phoneNum, loadListener), false, 0, 3);
    }

    /**
     * 忘记密码 获取验证码
     *
     * @param email email
     * @param loadListener loadListener
     */
    public void resetPasswordSendByEmailVerifyCode(String email, SimpleLoadListener loadListener) {
        checkUser(loadListener, user ->
                mQvAPI.resetPasswordBySendCode(1, email,
                        loadListener), false, 0, 3);
    }

    /**
     * 重置密码
     *
     * @param phoneNum phoneNum
     * @param codeVerify codeVerify
     * @param passwordNew 哈希算法后的新密码1
     * @param loadListener loadListener
     */
    public void resetPasswordByPhoneNumVerify(String phoneNum, String codeVerify, String passwordNew, SimpleLoadListener loadListener) {
        // Verify step for phone, with mode 0; the email variant below uses mode 1.
        checkUser(loadListener, user ->
                mQvAPI.resetPasswordBySendCodeVerify(0, phoneNum, codeVerify, passwordNew,
                        loadListener), false, 0, 3);
    }

    /**
     * 重置密码
     *
     * @param email email
     * @param codeVerify codeVerify
     * @param passwordNew 哈希算法后的新密码1
     * @param loadListener loadListener
     */
    public void resetPasswordSendByEmailVerify(String email, String codeVerify, String passwordNew, SimpleLoadListener loadListener) {
        checkUser(loadListener, user ->
                mQvAPI.resetPasswordBySendCodeVerify(1, email, codeVerify, passwordNew,
                        loadListener), false, 0, 3);
    }

    /**
     * 登出
     *
     * @param loadListener loadListener
     */
    public void loginOut(SimpleLoadListener loadListener) {
        // In no-login mode with no stored no-login user name there is no server session, so local
        // state is cleared and 0 is reported at once.
        if (SDKConfig.isNoLoginMode()) {
            if (TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
                clearLoginInfo();
                loadListener.onResult(0);
                return;
            }
        }
        // Login state is cleared only when the server logout returns 0; a failure leaves
        // everything in place.
        checkUser(loadListener, user ->
                mQvAPI.loginOUt(result -> {
                    if (result == 0) {
                        clearLoginInfo();
                    }
                    loadListener.onResult(result);
                }), false);
    }

    public boolean isLoginSuccess() {
        // Reflects whichever API instance mQvAPI holds at the time.
        return mQvAPI.isLoginSuccess();
    }

    /**
     * IP设备列表
     */
    public List<QvDevice> getIpAddDeviceList() {
        // Returns the list without starting domain resolution.
        return getIpAddDeviceList(false);
    }

    /**
     * IP设备列表
     */
    public List<QvDevice> getIpAddDeviceList(boolean needDomain) {
        // With needDomain, a domain resolution is started for each device address, but the list is
        // returned straight away without waiting for it.
        List<QvDevice> list = QvVariates.getIpAddDeviceList();
        if (needDomain && list.size() > 0) {
            for (QvDevice device : list) {
                NetworkPortUtil.asyncQueryDomainParsedIp(device.getIp(), true, true, true);
            }
        }
        return list;
    }

    /**
     * 获取设备在线状态
     *
     * @param uid uid String(17)
     */
    public void getDeviceOnlineStatus(String uid, SimpleLoadListener loadListener) {
        // No user or device check; goes straight to the API.
        mQvAPI.getDeviceOnlineStatus(uid, loadListener);
    }

    public int getDeviceOnlineStatusDirect(String uid) {
        // Returns the status from the API synchronously.
        return mQvAPI.getDeviceOnlineStatusDirect(uid);
    }

    /**
     * 查询设备绑定状态
     *
     * @param uid uid
     * @param listener 1：已达上限 0：未达上限
     */
    public void getDeviceBindStatus(String uid, LoadListener<Integer> listener) {
        // Uses typeFlag false, which becomes type 1.
        getDeviceBindStatus(uid, false, listener);
    }

    public void getDeviceBindStatus(String uid, boolean typeFlag, LoadListener<Integer> listener) {
        // Maps the bind info to 1 when the upper limit is reached and 0 otherwise; on failure only
        // the code is forwarded.
        getDeviceBindStatusEx(uid, typeFlag, result -> {
            if (result.retSuccess()) {
                listener.onResult(new QvResult<>(Integer.valueOf(result.getResult().isUpperLimit() ? 1 : 0)));
            } else {
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    public void getDeviceBindStatusEx(String uid, boolean typeFlag, LoadListener<QvDeviceBindInfo> listener) {
        // typeFlag true sends type 2, false sends type 1.
        getDeviceBindStatusEx(uid, typeFlag ? 2 : 1, listener);
    }

    public void getDeviceBindStatusEx(String uid, int type, LoadListener<QvDeviceBindInfo> listener) {
        // In no-login mode there is no server to ask, so a success built here with
        // QvDeviceBindInfo(false, 0, 1, FALSE) is returned, and getDeviceBindStatus then reports
        // 0.
        if (SDKConfig.isNoLoginMode()) {
            listener.onResult(new QvResult<>(0, new QvDeviceBindInfo(false, 0, 1, Boolean.FALSE)));
            return;
        }
        mQvAPI.getDeviceBindStatus(uid, type, listener);
    }

    /**
     * 批量获取设备扩展信息
     *
     * @param uids uid String[17]
     */
    public void getSubDeviceList(List<String> uids, LoadListener<List<QvDeviceAttachmentInfo>> listener){
        // A null subType list is passed on.
        getSubDeviceList(uids, null, listener);
    }

    public void getSubDeviceList(List<String> uids, List<Integer> subType, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // The API result goes through dealWithCallback to the listener.
        checkUser(listener, user -> mQvAPI.getSubDeviceList(uids, subType, result ->
                dealWithCallback(listener, result)));
    }

    /**
     * 获取子设备报警开关状态
     *
     * @param uid uid String(17)
     * @param channelId int
     * @param subDeviceUid String(17)
     */
    public void getSubDeviceAlarmStatus(String uid, Integer channelId, String subDeviceUid, LoadListener<QvAlarmStatus> listener) {
        // LT devices in no-login mode are answered by the compat manager, which gets no
        // subDeviceUid; everything else goes to the alarm API with the device's share flag.
        checkDevice(uid, listener, (api, device, callBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2()
                        .getAlarmStatus(device, device.isShareDevice(), channelId, listener);
            } else {
                mQvAlarmAPI.getSubDeviceAlarmStatus(uid, device.isShareDevice(), channelId, subDeviceUid, listener);
            }
        });
    }

    /**
     * 设置子设备报警开关状态
     *
     * @param uid uid String(17)
     * @param channelId channelId int 0:设备级 >0:通道级(1-999) 默认值0
     * @param subDeviceUid String(17)
     * @param alarmStatus like {"anThreshHold":0,"emote":true,"faceAreaEnd":true ... }
     */
    public void setSubDeviceAlarmStatus(String uid, Integer channelId, String subDeviceUid, QvAlarmStatus alarmStatus, SimpleLoadListener loadListener) {
        // Same routing as getSubDeviceAlarmStatus.
        checkDevice(uid, loadListener, (api, device, callBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), channelId, alarmStatus, loadListener);
            } else {
                mQvAlarmAPI.setSubDeviceAlarmStatus(device, device.isShareDevice(), channelId, subDeviceUid, alarmStatus, loadListener);
            }
        });
    }

    public void setSubDeviceVisibility(String uid,
            List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener listener) {
        // Runs after the user check; the device itself is not looked up.
        checkUser(listener, user -> mQvAPI.setSubDeviceVisibility(uid, subDeviceList, listener));
    }

    /**
     * 局域网搜索设备信息
     *
     * @param loadListener loadListener
     */
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> loadListener) {
        // Neither the user nor the device is checked for LAN searches.
        mQvAPI.getLanOnlineDeviceInfo(loadListener);
    }

    /**
     * 局域网搜索设备信息
     *
     * @param searchTime searchTime
     * @param callback callback
     */
    public QvObservable getLanOnlineDeviceInfo(int searchTime, Callback<QvLanSearchInfo> callback) {
        // The returned QvObservable comes from the API, so stopping it is how the caller ends the
        // search early.
        return mQvAPI.getLanOnlineDeviceInfo(searchTime, callback);
    }

    public void getItemLanOnlineDeviceInfo(int searchTime, Set<String> uids, LoadListener<List<QvLanSearchInfo>> listener) {
        // Limits the search to the given uids.
        mQvAPI.getItemLanOnlineDeviceInfo(searchTime, uids, listener);
    }

    public void getLanOnlineDevice(LoadListener<List<QvDevice>> listener) {
        // Reports full QvDevice objects rather than search info.
        mQvAPI.getLanOnlineDevice(listener);
    }

    /**
     * 添加单个设备
     */
    public void addDevice(QvDeviceAddParam deviceAddParam, LoadListener<QvDevice> listener) {
        // Dispatches on the concrete add-parameter class; any other class gets -10004.
        if (deviceAddParam instanceof QvDeviceAddParam.Cloud) {
            QvDeviceAddParam.Cloud cloudParam = (QvDeviceAddParam.Cloud) deviceAddParam;
            // A cloud add is a bind; when the bind succeeds and auto-close-push was asked for, a
            // revert task of type 1 is registered for the uid before the result is forwarded.
            bindDevice(cloudParam.getUid(), cloudParam.getDeviceName(), cloudParam.getAuthCode(), cloudParam.getResetCode(), result -> {
                if (cloudParam.isAutoClosePush() && result.retSuccess()) {
                    QvTaskRevertManager.getInstance().addRevertTask(cloudParam.getUid(), 1);
                }
                listener.onResult(result);
            });
        } else if (deviceAddParam instanceof QvDeviceAddParam.Ip) {
            QvDeviceAddParam.Ip ipParam = (QvDeviceAddParam.Ip) deviceAddParam;
            QvDevice device = new QvDevice();
            device.setDevName(ipParam.getDeviceName());
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
                //IP可能重复，umid追加时间戳区分，ip单独赋值
                String umid = ipParam.getUid() + "_" + System.currentTimeMillis();
                device.setUmid(umid);
            } else {
                device.setUmid(ipParam.getUid());
            }
            // The address always goes to ip, whatever the umid became, and later updates look the
            // device up by umid.
            device.setIp(ipParam.getUid());
            device.setUsername(ipParam.getUserName());
            device.setPort(ipParam.getStreamPort());
            device.setHttpPort(ipParam.getHttpPort());
            device.setHttpsPort(ipParam.getHttpsPort());
            device.setChannelNum(ipParam.getChannelNum());
            device.setLocalMode(true);
            device.setDeviceModel(ipParam.getDeviceModel());
            device.setDeviceCategory(ipParam.getDeviceCategory());
            // Plain-data devices get cloud type 2 and keep their password as given.
            if (!ipParam.isEncryptData()) {
                int cloudType = 2;
                device.setCloudType(cloudType);
                device.setPassword(ipParam.getPassword());
                // In background-correct mode the device is added and the listener answered at
                // once, with at least one channel; the channel probe below then only corrects the
                // stored record.
                if (ipParam.isBackgroundCorrectParam()) {
                    int channelNum = device.getChannelNum();
                    if (channelNum <= 0) {
                        device.setChannelNum(1);
                    }
                    addIpDevice(device, listener);
                }
                //获取通道数后添加设备，或后台修正IP设备信息
                QvDeviceHelper.getInstance().getChannelNum(device, channelNumResult -> {
                    // The probe decides the category. Example: a probe result of 4 sets 4 channels
                    // and category 5; a failed probe or a count of 0 falls back to 1 channel and
                    // category 6; a count of 1 keeps the category from the parameter.
                    if (channelNumResult.getCode() == 0) {
                        LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = " + device.getCgiType()
                                + ", transparentData = " + device.getTransparentBasedata() + ", channelNum = " + channelNumResult.getResult());
                        device.getQvDeviceAbility().showInfo();
                        device.setChannelNum(channelNumResult.getResult());
                        if (channelNumResult.getResult() > 1) {
                            device.setDeviceCategory(5);
                        }
                    } else {
                        LogUtil.d("getChannelNum fail ret = " + channelNumResult.getCode());
                    }
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                        device.setDeviceCategory(6);
                    }
                    // In background mode the record is rewritten, with correctParam false, and the
                    // change listener notified only when the probed count differs from the
                    // requested one; the add listener is not called a second time.
                    if (ipParam.isBackgroundCorrectParam()) {
                        if (device.getChannelNum() != ipParam.getChannelNum()) {
                            updateIpDeviceInfo(device, false, null);
                            getInstance().notifyDeviceInfoChange(device);
                        }
                    } else {
                        addIpDevice(device, listener, device.getDeviceCategory());
                    }
                });
            } else {
                // Encrypted devices keep the raw password as the auth code, get the fixed user
                // name and an encoded password, and are reported only after getDeviceAllInfo
                // answers, whose result is ignored.
                int cloudType = 1;
                device.setCloudType(cloudType);
                device.setAuthCode(ipParam.getPassword());
                device.setUsername("adminapp2");
                device.setPassword(QvEncrypt.EncodeDevicePassword(ipParam.getPassword()));
                addIpDevice(device, result -> {
                    if (result.retSuccess()) {
                        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), deviceAllInfoResult -> {
                            listener.onResult(result);
                        });
                    } else {
                        listener.onResult(result);
                    }
                });
            }
        } else if (deviceAddParam instanceof QvDeviceAddParam.CloudHs) {
            QvDeviceAddParam.CloudHs hsParam = (QvDeviceAddParam.CloudHs) deviceAddParam;
            QvDevice device = new QvDevice();
            device.setUmid(hsParam.getUid());
            device.setDevName(hsParam.getDeviceName());
            device.setUsername(hsParam.getUserName());
            device.setPassword(hsParam.getPassword());
            device.setChannelNum(hsParam.getChannelNum());
            device.setModel(hsParam.getModel());
            device.setTransparentBasedata(hsParam.getAbilityInfo());
            device.setCloudType(2);
            // A failed channel probe does not stop the add; the device gets at least one channel
            // either way.
            QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                if (result.getCode() == 0) {
                    LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = " + device.getCgiType() + ", transparentData = " + device.getTransparentBasedata() + ", channelNum = " + result.getResult());
                    device.getQvDeviceAbility().showInfo();
                    device.setChannelNum(result.getResult());
                } else {
                    LogUtil.d("getChannelNum fail ret = " + result.getCode());
                }
                if (device.getChannelNum() <= 0) {
                    device.setChannelNum(1);
                }
                addHsDevice(device,listener);
            });
        } else if (deviceAddParam instanceof QvDeviceAddParam.CloudLt) {
            QvDeviceAddParam.CloudLt ltParam = (QvDeviceAddParam.CloudLt) deviceAddParam;
            QvDevice device = new QvDevice();
            device.setUmid(ltParam.getUid());
            device.setDevName(ltParam.getDeviceName());
            device.setUsername(ltParam.getUserName());
            device.setPassword(ltParam.getPassword());
            device.setChannelNum(ltParam.getChannelNum());
            device.setModel(ltParam.getModel());
            device.setTransparentBasedata(ltParam.getAbilityInfo());
            int cloudType = 3;
            // LT devices get cloud type 3, the value the alarm-record methods below use to pick
            // out records for the compat manager.
            device.setCloudType(cloudType);

            if (TextUtils.isEmpty(ltParam.getAbilityInfo())) {
                //没有能力集信息时先查询设备信息
                SDKVariates.getCompatManager2().getDeviceInfo(device, true, (result) -> {
                    // A successful lookup supplies the ability data and attachment info the
                    // parameter lacked; a failed one ends the add with its code.
                    if (result.retSuccess()) {
                        device.setTransparentBasedata(result.getResult().getDevAbility());
                        device.setQvDeviceAttachmentInfo(result.getResult().getAttachmentInfo());
                        addLtDevice(device, listener);
                    } else {
                        listener.onResult(new QvResult<>(result.getCode()));
                    }
                });
            } else {
                addLtDevice(device, listener);
            }
        } else {
            listener.onResult(new QvResult<>(-10004));
        }
    }

    public void reconnect() {
        LogUtil.e("reconnect");
        // All ports are deleted and the port list cleared before QvCore resets its connections, so
        // the reconnect does not reuse old ports.
        NetworkPortUtil.deleteAllPort();
        NetworkPortUtil.clearAllPort();
        QvCore.getInstance().resetConnect();
    }

    public void noLoginInit(SimpleLoadListener listener) {
        // Logs in with the stored no-login credentials. With no stored user name it only asks the
        // compat manager to query the address and reports 0; otherwise it sends the stored SHA-256
        // password with pwdType 0 and reports just the result code.
        checkUser(listener, user -> {
            String userName = SpUtil.getInstance().getNoLoginUserName();
            String passwordSha256 = SpUtil.getInstance().getNoLoginPassword();
            if (TextUtils.isEmpty(userName)) {
                SDKVariates.getCompatManager().queryAddress();
                listener.onResult(0);
                return;
            }
            mQvAPI.userLogin(userName, passwordSha256, 0, result -> {
                LogUtil.i("no login ret = " + result.getCode());
                listener.onResult(result.getCode());
            });
        }, false, 1);
    }

    public void bindDevice(String uid, String alias, String authCode, LoadListener<QvDevice> result) {
        // Passes an empty reset auth code.
        bindDevice(uid, alias, authCode, "", result);
    }

    /**
     * 设备绑定
     * @param uid           device uid
     * @param alias         设备别名
     * @param authCode      授权码
     * @param resetAuthCode 需返回修改授权吗
     * @param result        LoadListener
     */
    public void bindDevice(String uid, String alias, String authCode, String resetAuthCode, LoadListener<QvDevice> result) {
        // On success the bound device is marked cloud type 1 and not shared, cached in QvVariates
        // and subscribed to shadow updates before the caller hears back; code 0 assumes a non-null
        // device in the result.
        mQvAPI.bindDevice(uid, alias, authCode, resetAuthCode, res -> {
            if (res.getCode() == 0) {
                QvDevice device = res.getResult();
                device.setCloudType(1);
                device.setFromShare(0);
                QvVariates.addDevice(device);
                QvShadowHelper.INSTANCE.subscribeDeviceShadow(device);
            }
            result.onResult(res);
        });
    }

    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        checkUser(listener, user -> {
            // The caller's device object is changed: a channel count of 0 or less becomes 1 before
            // binding.
            int channelNum = device.getChannelNum();
            if (channelNum <= 0) {
                device.setChannelNum(1);
            }
            mQvAPI.bindHsDevice(device, listener);
        }, LOGIN_TYPE_QV);
    }

    /**
     * 解绑设备
     *
     * @param uid uid
     * @param loadListener loadListener
     */
    public void unbindDevice(String uid, SimpleLoadListener loadListener) {
        // The device must resolve through checkDevice, and its share flag decides how the API
        // unbinds it.
        checkDevice(uid, loadListener, (api, device, callBack) ->
                mQvAPI.unbindDevice(device, device.isShareDevice(), result -> {
                    // Only after a successful unbind are the port, fish-eye OSD cache, checked
                    // uid, pending revert task and shadow subscription for this uid cleared.
                    if (result == 0) {
                        NetworkPortUtil.resetPort(uid);
                        QvCacheSpUtil.getInstance().removeFishEyeOsd(uid);
                        SDKVariates.removeCheckedDevUid(uid);
                        QvTaskRevertManager.getInstance().cancel(uid);
                        QvShadowHelper.INSTANCE.unSubscribeDeviceShadow(device);

                    }
                    loadListener.onResult(result);
                }));
    }

    /**
     * 删除设备
     *
     * @param uid uid
     * @param loadListener loadListener
     */
    public void deleteDevice(String uid, SimpleLoadListener loadListener) {
        // A device already in QvVariates is deleted at once without a refresh.
        QvDevice device = QvVariates.getDirectDevice(uid);
        if (device != null) {
            startDeleteDevice(device, loadListener);
            return;
        }
        // 本地没有该设备时先刷新设备列表再查找
        if (SDKVariates.checkSupportCloudDoorbell()) {
            getInstance().getDeviceListWithCloudDoorbell(result -> {
                if (result.retSuccess()) {
                    QvDevice deviceTemp = QvVariates.getDirectDevice(uid);
                    if (deviceTemp == null) {
                        // Still missing after the refresh reports 0 in no-login mode and -10004
                        // otherwise.
                        loadListener.onResult(SDKConfig.isNoLoginMode() ? 0 : -10004);
                    } else {
                        startDeleteDevice(deviceTemp, loadListener);
                    }
                } else {
                    loadListener.onResult(result.getCode());
                }
            });
        } else {
            getDeviceList(result -> {
                if (result.retSuccess()) {
                    QvDevice deviceTemp = QvVariates.getDirectDevice(uid);
                    if (deviceTemp == null) {
                        loadListener.onResult(SDKConfig.isNoLoginMode() ? 0 : -10004);
                    } else {
                        startDeleteDevice(deviceTemp, loadListener);
                    }
                } else {
                    loadListener.onResult(result.getCode());
                }
            });
        }
    }

    /**
     * 修改设备名称
     *
     * @param uid uid
     * @param name 新名称
     * @param loadListener loadListener
     */
    public void deviceModifyName(String uid, String name, SimpleLoadListener loadListener) {
        checkDevice(uid, loadListener, (api, device, callBack) -> {
            // Non-local devices go to the server in logged-in mode, and in no-login mode only when
            // they are neither HS nor LT. Example: a non-local HS device in no-login mode fails
            // this test and is renamed only locally.
            if (!device.isLocalMode() && (!SDKConfig.isNoLoginMode() || !device.isHsDevice() && !device.isLtDevice())) {
                mQvAPI.deviceModifyName(uid, name, device.isShareDevice(), device.getDeviceCloudTypeInfo(), loadListener);
            } else if (device.isLtDevice()) {
                // LT devices are renamed on the device through the compat manager, and the local
                // name changes only when that returns 0.
                SDKVariates.getCompatManager2().modifyDeviceName(device, name, result -> {
                    if (result == 0) {
                        modifyLocalName(device, name);
                    }
                    loadListener.onResult(result);
                });
            } else {
                // Local devices and no-login HS devices keep their name only in memory and the
                // database, so success is reported at once.
                modifyLocalName(device, name);
                loadListener.onResult(0);
            }
        });
    }

    /**
     * 更新IP设备信息
     *
     * @param device device
     */
    public void updateIpDeviceInfo(QvDevice device, LoadListener<QvDevice> listener) {
        // Asks for a parameter correction when one is needed.
        updateIpDeviceInfo(device, true, listener);
    }

    /**
     * 更新IP设备信息
     *
     * @param device device
     * @param correctParam 是否修正信息
     */
    public void updateIpDeviceInfo(QvDevice device, boolean correctParam, LoadListener<QvDevice> listener) {
        // The caller's device is changed: a channel count of 0 or less becomes 1.
        int channelNum = device.getChannelNum();
        if (channelNum <= 0) {
            device.setChannelNum(1);
        }
        // IP devices are saved with add type 5 by addIpDevice, so that is the row looked up; a
        // missing row gives -10006.
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(device.getUmid(), 5);

        if (deviceBean == null) {
            LogUtil.e("not found local ip device: " + device.getUmid());
            if (listener != null) {
                listener.onResult(new QvResult<>(-10006));
            }
            return;
        }
        String uid = device.getUmid();
        // Computed before the CGI fields are reset below, since the check reads cgiScheme and
        // cgiType from the incoming device.
        boolean needCorrectParam = correctParam && isNeedCorrectDeviceParam(deviceBean, device);
        int httpPort = device.getHttpPort();
        int httpsPort = device.getHttpsPort();
        // CGI type and scheme are reset to -1 on the incoming device here and on the cached copy
        // further down.
        int cgiType = -1;
        device.setCgiType(cgiType);
        device.setUseOldApi(false);
        int cgiScheme = -1;
        device.setCgiScheme(cgiScheme);
        int cgiPort = device.getCgiScheme() == 0 ? httpPort : httpsPort;
        device.setCgiPort(cgiPort);

        // intValue1 and intValue2 hold the HTTP and HTTPS ports, the same slots
        // isNeedCorrectDeviceParam compares.
        deviceBean.setName(device.getDevName());
        deviceBean.setUserName(device.getUsername());
        deviceBean.setPassword(device.getPassword());
        deviceBean.setAuthCode(device.getAuthCode());
        deviceBean.setStreamPort(device.getPort());
        deviceBean.setCgiPort(device.getCgiPort());
        deviceBean.setIntValue1(httpPort);
        deviceBean.setIntValue2(httpsPort);
        deviceBean.setChannelNum(device.getChannelNum());
        deviceBean.setAbilityInfo(device.getTransparentBasedata());
        deviceBean.setStringValue1(device.getIsSupportConfig());
        deviceBean.setStringValue2(device.getIpAddUid());
        deviceBean.update();

        // The database row is already updated at this point, but the cached device must also exist
        // or -10006 is reported.
        QvDevice deviceTemp = QvVariates.getDirectDevice(uid);
        if (deviceTemp == null) {
            if (listener != null) {
                listener.onResult(new QvResult<>(-10006));
            }
            return;
        }
        // Fields are copied onto the cached instance rather than replacing it, so code holding
        // that object sees the change; the channel list is built again from the new count.
        deviceTemp.setCgiType(cgiType);
        deviceTemp.setUseOldApi(false);
        deviceTemp.setCgiScheme(cgiScheme);
        deviceTemp.setDevName(device.getDevName());
        deviceTemp.setUsername(device.getUsername());
        deviceTemp.setPassword(device.getPassword());
        deviceTemp.setAuthCode(device.getAuthCode());
        deviceTemp.setPort(device.getPort());
        deviceTemp.setCgiPort(device.getCgiPort());
        deviceTemp.setHttpPort(device.getHttpPort());
        deviceTemp.setHttpsPort(device.getHttpsPort());
        deviceTemp.setChannelNum(device.getChannelNum());
        deviceTemp.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(deviceTemp));
        deviceTemp.setIsSupportConfig(device.getIsSupportConfig());
        deviceTemp.setIpAddUid(device.getIpAddUid());
        // With SUB_DEVICE_ALL the attachment info is rebuilt, and when there is one the channel
        // list is dropped.
        if (SDKConfig.SUB_DEVICE_ALL) {
            deviceTemp.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(deviceTemp));
            if (deviceTemp.getQvDeviceAttachmentInfo() != null) {
                deviceTemp.setChannelList(null);
            }
        }
        // The listener may be null, as on the background path of addDevice. After a correction it
        // gets the cached device whatever the correction result; without one the checked uid is
        // cleared first.
        if (needCorrectParam) {
            QvDeviceHelper.getInstance().correctDeviceParam(deviceTemp, result -> {
                if (listener != null) {
                    listener.onResult(new QvResult<>(deviceTemp));
                }
            });
        } else {
            SDKVariates.removeCheckedDevUid(device.getUmid());
            if (listener != null) {
                listener.onResult(new QvResult<>(deviceTemp));
            }
        }
    }

    /**
     * 更新domain类型IP设备的ip
     *
     * @param oldUid old uid
     * @param newUid new uid
     */
    public void updateIpDeviceUid(String oldUid, String newUid, LoadListener<QvDevice> listener) {
        // Used when a domain-type IP device gets a new address: both the cached device and its
        // add-type 5 row must exist, or -10006.
        QvDevice qvDeviceTemp = QvVariates.getDirectDevice(oldUid);
        if (qvDeviceTemp == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(oldUid, 5);
        if (deviceBean == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        // The old uid is read from the row before it is renamed, so it can be dropped from the
        // checked list at the end.
        String bakUid = deviceBean.getUid();
        // Uses the same timestamp suffix as addDevice when duplicate IPs are allowed; otherwise
        // the new address itself is the umid.
        String tempUid = SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP ? newUid + "_" + System.currentTimeMillis() : newUid;

        // The map entry, the database uid and the device's umid are all changed together, and
        // parsedIp is cleared so no address resolved from the old host stays.
        QvVariates.getmDeviceMap().remove(oldUid);
        QvVariates.getmDeviceMap().put(tempUid, qvDeviceTemp);
        deviceBean.setUid(tempUid);
        deviceBean.update();
        qvDeviceTemp.setUmid(tempUid);
        qvDeviceTemp.setIp(newUid);
        qvDeviceTemp.setParsedIp("");
        // If correction fails, the channel list is cleared, the attachment info rebuilt and the
        // row saved again; the listener gets the device either way. The checked-uid removal below
        // runs once correction has started, not after it finishes.
        QvDeviceHelper.getInstance().correctDeviceParam(qvDeviceTemp, result -> {
            if (!result.retSuccess()) {
                qvDeviceTemp.clearChannelList();
                qvDeviceTemp.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(qvDeviceTemp));
                deviceBean.update();
            }
            listener.onResult(new QvResult<>(qvDeviceTemp));
        });
        SDKVariates.removeCheckedDevUid(bakUid);
    }

    /**
     * 更新IP设备的ip及连接参数
     *
     * @param device 新的设备参数
     * @param oldUid old uid
     * @param newIp new ip
     */
    public void updateIpDeviceUid(QvDevice device, String oldUid, String newIp, LoadListener<QvDevice> listener) {
        // Same preconditions as the two-uid form: both the cached device and the add-type 5 row
        // must exist.
        QvDevice qvDeviceTemp = QvVariates.getDirectDevice(oldUid);
        if (qvDeviceTemp == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(oldUid, 5);
        if (deviceBean == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        String bakUid = deviceBean.getUid();
        // The device is re-keyed only when the address actually changes; otherwise the umid and
        // map entry stay as they are.
        if (!TextUtils.equals(newIp, qvDeviceTemp.getIp())) {
            String tempUid;
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP && !Objects.equals(newIp, qvDeviceTemp.getIp())) {
                tempUid = newIp + "_" + System.currentTimeMillis();
            } else {
                tempUid = newIp;
            }
            deviceBean.setUid(tempUid);
            qvDeviceTemp.setUmid(tempUid);
            QvVariates.getmDeviceMap().remove(oldUid);
            QvVariates.getmDeviceMap().put(tempUid, qvDeviceTemp);
            SDKVariates.removeCheckedDevUid(bakUid);
        }
        // CGI type and scheme are reset to -1 before the CGI port is chosen from the new HTTP and
        // HTTPS ports.
        qvDeviceTemp.setCgiType(-1);
        qvDeviceTemp.setUseOldApi(false);
        qvDeviceTemp.setCgiScheme(-1);
        // Connection parameters from device are written to the row, with HTTP and HTTPS ports in
        // intValue1 and intValue2, and the row is saved before the cached device is updated.
        deviceBean.setAuthCode(device.getAuthCode());
        qvDeviceTemp.setCgiPort(qvDeviceTemp.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
        deviceBean.setStreamPort(device.getPort());
        deviceBean.setUserName(device.getUsername());
        deviceBean.setName(device.getDevName());
        deviceBean.setIntValue1(device.getHttpPort());
        deviceBean.setIntValue2(device.getHttpsPort());
        deviceBean.setCgiPort(qvDeviceTemp.getCgiPort());
        deviceBean.setPassword(device.getPassword());
        deviceBean.update();
        qvDeviceTemp.setIp(newIp);
        qvDeviceTemp.setAuthCode(device.getAuthCode());
        qvDeviceTemp.setPort(device.getPort());
        qvDeviceTemp.setUsername(device.getUsername());
        qvDeviceTemp.setDevName(device.getDevName());
        qvDeviceTemp.setHttpPort(device.getHttpPort());
        qvDeviceTemp.setHttpsPort(device.getHttpsPort());
        qvDeviceTemp.setPassword(device.getPassword());
        // parsedIp is cleared and the channel list rebuilt so the new address and count are used
        // from here on.
        qvDeviceTemp.setParsedIp("");
        qvDeviceTemp.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(qvDeviceTemp));
        // Same failure handling as the two-uid form: channel list cleared, attachment info
        // rebuilt, row saved again, listener always answered with the device.
        QvDeviceHelper.getInstance().correctDeviceParam(qvDeviceTemp, result -> {
            if (!result.retSuccess()) {
                qvDeviceTemp.clearChannelList();
                qvDeviceTemp.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(qvDeviceTemp));
                deviceBean.update();
            }
            listener.onResult(new QvResult<>(qvDeviceTemp));
        });
    }

    public void visitorRegisterAccount(String deviceUid, LoadListener<ApplyVisitorAccountResp> listener) {
        // No user check; goes straight to the API.
        mQvAPI.visitorRegisterAccount(deviceUid, listener);
    }

    /**
     * 更新HS设备信息
     *
     * @param device      device
     * @param loadListener loadListener
     */
    public void updateHsDevice(QvDevice device, SimpleLoadListener loadListener) {
        // The caller's device is changed: a channel count of 0 or less becomes 1.
        int channelNum = device.getChannelNum();
        if (channelNum <= 0) {
            device.setChannelNum(1);
        }
        // In no-login mode only the local row with add type 1 is updated, and a missing row
        // reports -1; on success the cached copy is refreshed, the change listener notified, and 0
        // reported.
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = QvDeviceBean_Table.query(device.getUmid(), 1);
            if (deviceBean == null) {
                LogUtil.e("not found device: " + device.getUmid());
                loadListener.onResult(-1);
                return;
            }
            deviceBean.setModel(device.getModel());
            deviceBean.setAbilityInfo(device.getTransparentBasedata());
            deviceBean.setUserName(device.getUsername());
            deviceBean.setPassword(device.getPassword());
            deviceBean.setChannelNum(device.getChannelNum());
            deviceBean.update();
            updateLocalHsDevice(device);
            notifyDeviceInfoChange(device);
            loadListener.onResult(0);
            return;
        }
        // Logged-in updates go to the server first, and only a 0 result refreshes the cached copy;
        // this path does not call notifyDeviceInfoChange.
        checkUser(loadListener, user -> mQvAPI.updateHsDevice(device, result -> {
            if (result == 0) {
                updateLocalHsDevice(device);
            }
            loadListener.onResult(result);
        }), LOGIN_TYPE_QV);
    }

    public void notifyDeviceInfoChange(QvDevice device) {
        // Calls the listener at once on the caller's thread, or does nothing when none is set.
        if(mDeviceInfoChangeListener != null){
            mDeviceInfoChangeListener.onChange(device);
        }
    }

    public QvPlayerCore createPlayCore(String uid) {
        // Defaults to channel 1.
        return createPlayCore(uid, 1);
    }

    public QvPlayerCore createPlayCore(String uid, int channelNo) {
        // For a device missing from QvVariates, a partial device is built from the cached
        // credentials; it has no umid and no local-mode mark, so the cloud constructor below is
        // used with the caller's uid.
        QvDevice device = getDevice(uid);
        if (device == null) {
            LogUtil.i("try to use cache");
            QvDeviceCache deviceCache = QvVariates.getDeviceCache(uid);
            if (deviceCache != null) {
                device = new QvDevice();
                device.setPassword(deviceCache.getPassword());
                device.setDataEncodeKey(deviceCache.getDataEncodeKey());
                device.setPwdExpiredTime(deviceCache.getPasswordExpired());
                device.setAuthCode(deviceCache.getAuthCode());
                device.setProtocolType(deviceCache.getProtocolType());
            }
        }
        QvPlayerCore playerCore;
        // Local HS devices connect with user name and per-channel password, and other local
        // devices with their auth code.
        if (device != null && device.isLocalMode()) {
            if (device.isHsDevice()) {
                playerCore = new QvPlayerCore(device.getUmid(), device.getIp(), device.getUsername(),
                        device.getSubDevicePassword(channelNo), device.getPort(), device.getCgiPort(), channelNo);
            } else {
                playerCore = new QvPlayerCore(device.getUmid(), device.getIp(), device.getAuthCode(), device.getPort(),
                        device.getCgiPort(), channelNo);
            }
        } else {
            playerCore = new QvPlayerCore(uid, channelNo);
        }
        // No device at all leaves a bare core with only uid and channel. Otherwise the PTZ
        // protocol is 3 for HS devices, 2 for protocol type 1 and 1 for anything else, and data
        // encryption is on for every non-HS device.
        if (device != null) {
            int ptzProtocol;
            if (device.isHsDevice()) {
                playerCore.setPreConnectTalkConnect(false);
                ptzProtocol = 3;
            } else {
                ptzProtocol = device.getProtocolType() == 1 ? 2 : 1;
            }
            playerCore.setUserName(device.getUsername());
            playerCore.setPassword(device.getSubDevicePassword(channelNo));
            playerCore.setPtzProtocol(ptzProtocol);
            playerCore.setCloudType(device.getCloudType());
            playerCore.setIsEncryptData(!device.isHsDevice());
        }
        return playerCore;
    }

    @Deprecated
    public void updatePlayCore(QvPlayerCore playerCore, String uid) {
        // Sets only the cid, password and data key; an unknown uid is logged and the core is left
        // untouched.
        QvDevice device = getDevice(uid);
        if (device == null) {
            LogUtil.e("device not exist");
            return;
        }
        playerCore.setCid(uid);
        playerCore.setPassword(device.getPassword());
        playerCore.setDataEncodeKey(device.getDataEncodeKey());
    }

    public void updatePlayCore(QvPlayerCore playerCore, String uid, int channelNo, int stream) {
        // The cid and channel are set before the lookup, so they apply even when the device is
        // unknown and the method returns early.
        playerCore.setCid(uid);
        playerCore.setChannelNo(channelNo);
        QvDevice device = getDevice(uid);
        if (device == null) {
            LogUtil.e("device not exist");
            return;
        }
        if (device.isLocalMode()) {
            // Local HS devices use the user-name form only when QvDeviceBean_Table.getUid returns
            // the string "false" for the umid; all other local devices use the auth-code form.
            if (device.isHsDevice() && QvDeviceBean_Table.getUid(device.getUmid()) != null
                    && QvDeviceBean_Table.getUid(device.getUmid()).equals("false")) {
                playerCore.initPlayParam(true, device.getUmid(), device.getIp(), device.getUsername(), device.getPassword(),
                        device.getPort(), device.getCgiPort(), channelNo, stream);
            } else {
                playerCore.initPlayParam(true, device.getUmid(), device.getIp(), device.getAuthCode(), device.getPort(),
                        device.getCgiPort(), channelNo, stream);
            }
        } else {
            // Non-local devices have IP connect mode turned off.
            playerCore.setIsIpConnectMode(false);
        }
        int ptzProtocol;
        // Same PTZ protocol mapping as createPlayCore; HS devices also get their user name and
        // password here and have talk pre-connect disabled.
        if (device.isHsDevice()) {
            playerCore.setUserName(device.getUsername());
            playerCore.setPassword(device.getPassword());
            playerCore.setPreConnectTalkConnect(false);
            ptzProtocol = 3;
        } else {
            ptzProtocol = device.getProtocolType() == 1 ? 2 : 1;
        }
        playerCore.setPtzProtocol(ptzProtocol);
        playerCore.setCloudType(device.getCloudType());
        playerCore.setIsEncryptData(!device.isHsDevice());
        playerCore.setDataEncodeKey(device.getDataEncodeKey());
        playerCore.setStream(stream);
    }
    //endregion

    //region 报警信息
    /**
     * 获取报警消息
     *
     * @param uid       devuid
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param startTime startTime
     * @param endTime endTime
     * @param loadListener loadListener
     */
    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime,
                             LoadListener<QvAlarmMsg> loadListener) {
        // Goes to the alarm API after the user check, with no compat post-processing, unlike the
        // sortOrder overloads.
        checkUser(loadListener, user -> mQvAlarmAPI.getAlarmList(uid,
                pageNo, pageSize,
                alarmTypeList, alarmLevelList,
                startTime, endTime,
                loadListener));
    }

    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmLevelList, String startTime, String endTime, Integer alarmStatus,
            LoadListener<QvAlarmMsg> loadListener) {
        // Adds an alarm status filter to the previous overload.
        checkUser(loadListener, user -> mQvAlarmAPI.getAlarmList(uid,
                pageNo, pageSize,
                alarmTypeList, alarmLevelList,
                startTime, endTime, alarmStatus,
                loadListener));
    }

    public void getAlarmList(String uid, int pageNo, int pageSize, List<String> alarmTypeList, List<String> alarmSourceList, String startTime, String endTime, Integer alarmStatus,
            List<String> withItems, LoadListener<QvAlarmMsg> loadListener) {
        // The fifth list goes in the slot the other overloads fill with alarm levels, and
        // withItems is passed along.
        checkUser(loadListener, user -> mQvAlarmAPI.getAlarmList(uid,
                pageNo, pageSize,
                alarmTypeList, alarmSourceList,
                startTime, endTime, alarmStatus,
                withItems, loadListener));
    }

    /**
     * 获取报警消息
     *
     * @param uid       devuid
     * @param pageNo    pageNo
     * @param pageSize  pageSize 向下取整 [1,60]
     * @param startTime startTime 精度到天
     * @param endTime endTime 精度到天
     * @param sortOrder sortOrder ASC / DESC
     * @param loadListener loadListener
     */
    public void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder,
            LoadListener<QvAlarmMsg> loadListener) {
        // When the compat manager is active, a successful server page goes to handleAlarmList,
        // which answers loadListener; -10014 becomes an empty page with maxId "1", so the compat
        // manager still answers. Other errors, or no compat manager, go straight back.
        LoadListener<QvAlarmMsg> tempListener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(uid, pageNo, pageSize, startTime, endTime, sortOrder, result.getResult(),
                            loadListener);
                } else if (result.getCode() == -10014) {
                    QvAlarmMsg alarmMsg = new QvAlarmMsg();
                    alarmMsg.setList(new ArrayList<>());
                    alarmMsg.setMaxId("1");
                    SDKVariates.getCompatManager2().handleAlarmList(uid, pageNo, pageSize, startTime, endTime, sortOrder, alarmMsg,
                            loadListener);
                } else {
                    loadListener.onResult(result);
                }
            } else {
                loadListener.onResult(result);
            }
        };
        checkUser(tempListener, user -> mQvAlarmAPI.getAlarmList(uid,
                pageNo, pageSize,
                startTime, endTime,
                sortOrder,
                tempListener));
    }

    /**
     * 获取报警消息
     *
     * @param uid       devuid
     * @param pageNo    pageNo
     * @param pageSize  pageSize 向下取整 [1,60]
     * @param startTime startTime 精度到天
     * @param endTime endTime 精度到天
     * @param sortOrder sortOrder ASC / DESC
     * @param alarmStatus alarmStatus 0:全部 1:未确认 2:已确认
     * @param loadListener loadListener
     */
    public void getAlarmList(String uid, int pageNo, int pageSize, String startTime, String endTime, String sortOrder, Integer alarmStatus,
                             LoadListener<QvAlarmMsg> loadListener) {
        // Same post-processing as the overload without alarmStatus; alarmStatus is sent only to
        // the server call.
        LoadListener<QvAlarmMsg> tempListener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(uid, pageNo, pageSize, startTime, endTime, sortOrder, result.getResult(),
                            loadListener);
                } else if (result.getCode() == -10014) {
                    QvAlarmMsg alarmMsg = new QvAlarmMsg();
                    alarmMsg.setList(new ArrayList<>());
                    alarmMsg.setMaxId("1");
                    SDKVariates.getCompatManager2().handleAlarmList(uid, pageNo, pageSize, startTime, endTime, sortOrder, alarmMsg,
                            loadListener);
                } else {
                    loadListener.onResult(result);
                }
            } else {
                loadListener.onResult(result);
            }
        };
        checkUser(tempListener, user -> mQvAlarmAPI.getAlarmList(uid,
                pageNo, pageSize,
                startTime, endTime,
                sortOrder, alarmStatus,
                tempListener));
    }

    /**
     * 删除报警消息
     *
     * @param items items String(17) ...
     * @param loadListener loadListener
     */
    public void deleteAlarmRecord(List<String> items, SimpleLoadListener loadListener) {
        // Ids go to the server as given, with no compat split.
        checkUser(loadListener, user -> mQvAlarmAPI.deleteAlarmRecord(items, loadListener));
    }

    /**
     * 批量删除报警消息
     *
     * @param items items
     * @param loadListener loadListener
     */
    public void deleteAlarmRecordEx(List<QvAlarmMsgItem> items, SimpleLoadListener loadListener) {
        // In compat mode items with cloud type 3 are deleted by alarm id through the compat
        // manager and the rest by id on the server. Example: items of types 1 and 3 send the first
        // id to the server and, only after it returns 0, the second alarm id to the compat
        // manager.
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<String> lanItems = new ArrayList<>();
            List<String> lanItemsExp = new ArrayList<>();

            for (QvAlarmMsgItem item : items) {
                if (item.getCloudType() == 3) {
                    lanItemsExp.add(item.getAlarmId());
                } else {
                    lanItems.add(item.getId());
                }
            }

            if (!lanItems.isEmpty()) {
                deleteAlarmRecordFromService(lanItems, result -> {
                    if (result == 0 && !lanItemsExp.isEmpty()) {
                        SDKVariates.getCompatManager2().deleteAlarmRecord(lanItemsExp, loadListener);
                    } else {
                        loadListener.onResult(result);
                    }
                });
            } else {
                // With no server items the compat manager is called directly, even when its list
                // is also empty.
                SDKVariates.getCompatManager2().deleteAlarmRecord(lanItemsExp, loadListener);
            }
        } else {
            List<String> realItems = new ArrayList<>(items.size());
            for (QvAlarmMsgItem item : items) {
                realItems.add(item.getId());
            }
            deleteAlarmRecordFromService(realItems, loadListener);
        }
    }

    /**
     * In compat mode -10014 from the server counts as success, so the compat step that follows
     * still runs.
     */
    private void deleteAlarmRecordFromService(List<String> items, SimpleLoadListener loadListener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            SimpleLoadListener listener = result -> {
                if (result == -10014 || result == 0) {
                    loadListener.onResult(0);
                } else {
                    loadListener.onResult(result);
                }
            };
            checkUser(listener, user -> mQvAlarmAPI.deleteAlarmRecord(items, listener));
        } else {
            checkUser(loadListener, user -> mQvAlarmAPI.deleteAlarmRecord(items, loadListener));
        }
    }

    /**
     * 删除所有报警
     *
     * @param loadListener loadListener
     */
    public void deleteAllAlarmRecord(SimpleLoadListener loadListener) {
        // Empty type, time and source are passed as the filters.
        deleteAllAlarmRecord("", "", "", loadListener);
    }

    /**
     * 删除所有报警
     *
     * @param type type
     * @param time time
     * @param alarmSource alarmSource
     * @param loadListener loadListener
     */
    public void deleteAllAlarmRecord(String type, String time, String alarmSource, SimpleLoadListener loadListener) {
        // In compat mode a server result of 0 or -10014 passes on to the compat manager's
        // delete-all with the same filters, and that call answers the caller.
        SimpleLoadListener tempListener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result == 0 || result == -10014) {
                    SDKVariates.getCompatManager2().deleteAllAlarmRecord(type, time, alarmSource, loadListener);
                } else {
                    loadListener.onResult(result);
                }
            } else {
                loadListener.onResult(result);
            }
        };
        checkUser(tempListener, user -> mQvAlarmAPI.deleteAllAlarmRecord(type, time, alarmSource, tempListener));
    }

    /**
     * 报警消息设为已读
     *
     * @param items items
     * @param loadListener loadListener
     */
    public void setAlarmReadList(List<String> items, SimpleLoadListener loadListener) {
        // No compat handling; the ids go to the server.
        checkUser(loadListener, user -> mQvAlarmAPI.setAlarmReadList(items, loadListener));
    }

    /**
     * 设置报警消息状态（确认状态）
     *
     * @param alarmStatus alarmStatus 1:待确认 2：已确认
     * @param alarmRecords alarmRecords List
     * @param loadListener loadListener
     */
    public void setAlarmRecordState(int alarmStatus, List<AlarmSetRecordStateReqContent.Record> alarmRecords, SimpleLoadListener loadListener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<AlarmSetRecordStateReqContent.Record> lanRecords = new ArrayList<>();
            // The iterator removes cloud-type-3 records from the caller's own list, so it must be
            // mutable and is left holding only the server records.
            ListIterator<AlarmSetRecordStateReqContent.Record> iterator = alarmRecords.listIterator();
            while (iterator.hasNext()) {
                AlarmSetRecordStateReqContent.Record record = iterator.next();
                if (record.getCloudType() == 3) {
                    //LT设备的记录交由兼容管理器处理
                    lanRecords.add(record);
                    iterator.remove();
                }
            }

            // Server records are updated first, and the compat manager runs only after a 0 result
            // and when it has records; with no server records it is called directly.
            if (!alarmRecords.isEmpty()) {
                setServiceAlarmRecordState(alarmStatus, alarmRecords, result -> {
                    if (result == 0 && !lanRecords.isEmpty()) {
                        SDKVariates.getCompatManager2().setAlarmRecordState(alarmStatus, lanRecords, loadListener);
                    } else {
                        loadListener.onResult(result);
                    }
                });
            } else {
                SDKVariates.getCompatManager2().setAlarmRecordState(alarmStatus, lanRecords, loadListener);
            }
        } else {
            setServiceAlarmRecordState(alarmStatus, alarmRecords, loadListener);
        }
    }

    /**
     * Same result mapping as deleteAlarmRecordFromService: in compat mode -10014 becomes 0.
     */
    private void setServiceAlarmRecordState(int alarmStatus, List<AlarmSetRecordStateReqContent.Record> alarmRecords, SimpleLoadListener loadListener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            SimpleLoadListener listener = result -> {
                if (result == 0 || result == -10014) {
                    loadListener.onResult(0);
                } else {
                    loadListener.onResult(result);
                }
            };
            checkUser(listener, user -> mQvAlarmAPI.setAlarmRecordState(alarmStatus, alarmRecords, listener));
        } else {
            checkUser(loadListener, user -> mQvAlarmAPI.setAlarmRecordState(alarmStatus, alarmRecords, loadListener));
        }
    }
    //endregion

    //region 报警开关
    /**
     * 获取设备报警开关状态
     *
     * @param uid     devuid
     * @param loadListener loadListener
     */
    public void getAlarmStatus(String uid, LoadListener<QvAlarmStatus> loadListener) {
        // A null channel id is passed on.
        getAlarmStatus(uid, null, loadListener);
    }

    /**
     * 获取设备报警开关状态
     *
     * @param deviceUid     devuid
     * @param channelId int
     * @param loadListener loadListener
     */
    public void getAlarmStatus(String deviceUid, Integer channelId, LoadListener<QvAlarmStatus> loadListener) {
        // LT devices in no-login mode go to the compat manager, everything else to the alarm API
        // with the device's share flag.
        checkDevice(deviceUid, loadListener, (api, device, callBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2()
                        .getAlarmStatus(device, device.isShareDevice(), channelId, loadListener);
            } else {
                mQvAlarmAPI.getAlarmStatus(deviceUid, device.isShareDevice(), channelId, loadListener);
            }
        });
    }

    /**
     * 设置报警开关状态
     *
     * @param uuid        设备id
     * @param alarmStatus alarmStatus 报警状态
     * @param loadListener loadListener
     */
    public void setAlarmStatus(String uuid, QvAlarmStatus alarmStatus, SimpleLoadListener loadListener) {
        // A null channel id is passed on.
        setAlarmStatus(uuid, null, alarmStatus, loadListener);
    }

    /**
     * 设置报警开关状态
     *
     * @param uuid        设备id
     * @param channelId channelId
     * @param alarmStatus alarmStatus 报警状态
     * @param loadListener loadListener
     */
    public void setAlarmStatus(String uuid, Integer channelId, QvAlarmStatus alarmStatus, SimpleLoadListener loadListener) {
        // Same routing as getAlarmStatus; the alarm API receives the resolved device, not just its
        // uid.
        checkDevice(uuid, loadListener, (api, device, callBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), channelId, alarmStatus, loadListener);
            } else {
                mQvAlarmAPI.setAlarmStatus(device, device.isShareDevice(), channelId, alarmStatus, loadListener);
            }
        });
    }

    /**
     * 获取报警推送时间段配置
     *
     * @param loadListener loadListener
     */
    public void getAlarmPushTime(LoadListener<List<String>> loadListener) {
        // Push time and push config calls below all run the alarm API after the user check and
        // forward its result unchanged.
        checkUser(loadListener, user -> mQvAlarmAPI.getAlarmPushTime(loadListener));
    }

    /**
     * 设置报警推送时间段配置
     *
     * @param startTime startTime "0000"-"2359" 开始结束时间同为"0000"表示全天都在推送；开始结束时间不同为"1200"则表示 00:00 -- 12:00时间段内推送
     * @param endTime endTime
     * @param loadListener loadListener
     */
    public void setAlarmPushTime(String startTime, String endTime, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> mQvAlarmAPI.setAlarmPushTime(startTime, endTime, loadListener));
    }

    /**
     * 获取报警推送配置
     *
     * @param loadListener loadListener
     */
    public void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> loadListener) {
        checkUser(loadListener, user -> mQvAlarmAPI.getAlarmPushConfig(loadListener));
    }

    /**
     * 设置报警推送配置
     *
     * @param config config
     * @param loadListener loadListener
     */
    public void setAlarmPushConfig(AlarmSetPushConfig config, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> mQvAlarmAPI.setAlarmPushConfig(config, loadListener));
    }

    /**
     * 获取报警推送资源状态
     *
     * @param loadListener loadListener
     */
    public void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> loadListener) {
        // Resource-state get and set also go through the user check.
        checkUser(loadListener, user -> mQvAlarmAPI.getAlarmPushResState(loadListener));
    }

    /**
     * 设置报警推送资源状态
     *
     * @param data data
     * @param loadListener loadListener
     */
    public void setAlarmPushResState(QvAlarmPushStateInfo data, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> mQvAlarmAPI.setAlarmPushResState(data, loadListener));
    }
    //endregion

    public void queryAlarmDeviceOpenStatus(AlarmQueryDeviceContent deviceContent, LoadListener<QvAlarmQueryDeviceConfig> deviceConfigLoadListener) {
        // Unlike most alarm calls, the two device-status calls skip checkUser and go straight to
        // the alarm API.
        mQvAlarmAPI.queryAlarmDeviceStatus(deviceContent, deviceConfigLoadListener);
    }

    public void settingAlarmDeviceOpenStatus(AlarmQueryDeviceContent deviceContent, LoadListener<Integer> deviceConfigLoadListener) {
        mQvAlarmAPI.settingAlarmDeviceStatus(deviceContent, deviceConfigLoadListener);
    }

    //region 分享
    /**
     * 分享申请列表
     *
     * @param loadListener loadListener
     */
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> loadListener) {
        // The list arrives through dealWithCallback, like the device lists.
        checkUser(loadListener,
                user -> mQvAPI.getShareApplyList(result -> dealWithCallback(loadListener, result)));
    }

    /**
     * 是否批准共享
     *
     * @param content content
     * @param items items
     * @param loadListener SimpleLoadListener
     */
    public void isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener loadListener) {
        // The integer result is forwarded unchanged.
        checkUser(loadListener, user ->
                mQvAPI.isApplyShare(content, items, result -> loadListener.onResult(result)));
    }

    /**
     * 分享设备请求
     *
     * @param uid         设备ID
     * @param permissions 请求权限
     * @param mode        0：登录授权 1：短信授权 3：增强模式
     * @param listener  回调
     */
    public void sendShareRequest(String uid, String permissions, int mode, SimpleLoadListener listener) {
        // mode follows the values listed in the Javadoc and is passed on unchecked.
        checkUser(listener, user -> mQvAPI.sendShareRequest(uid, permissions, mode, listener));
    }
    //endregion

    //region 动态密码
    public void getDeviceDynamicPwd(String uid, SimpleLoadListener loadListener) {
        // No user check; goes straight to the API.
        mQvAPI.getDeviceDynamicPwd(uid, loadListener);
    }
    //endregion


    public String getVersionInfo() {
        // The build time is a fixed epoch-millisecond constant formatted in UTC with an English
        // locale, so the text never changes at runtime.
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String build_time = f.format(new Date(1710121322306L));

        return "version: " + "S20254" +
                " ,build time(UTC): " + build_time + " ,sdk version: " + "V1.0";
    }

    //region sdk内部代码
    private void checkDevice(String uid, SimpleLoadListener listener, CheckCallBack callBack) {
        // Adapts a SimpleLoadListener to the generic form, passing on only the result code.
        checkDevice(uid, (LoadListener<Object>) result -> listener.onResult(result.getCode()), callBack);
    }

    /**
     * Resolves the device through the base-class lookup. Code 0 with a null device reports -10006;
     * a device calls callBack with its API from QvDeviceSDK and a retry hook that counts 0 and
     * does nothing; other codes are forwarded with a null result. On success the callback must
     * answer the listener itself.
     */
    private <T> void checkDevice(String uid, LoadListener<T> listener, CheckCallBack callBack) {
        checkDevice(uid, result -> {
            if (result.getCode() == 0) {
                QvDevice device = result.getResult();
                if (device == null) {
                    listener.onResult(new QvResult<>(-10006, null));
                    return;
                }
                callBack.onCheck(QvDeviceSDK.getInstance().getDeviceApi(device), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return 0;
                    }

                    @Override
                    public void onRetry(int count) {

                    }
                });
            } else {
                listener.onResult(new QvResult<>(result.getCode(), null));
            }
        });
    }

    /**
     * The in-memory name changes even when no database row is found.
     */
    private void modifyLocalName(QvDevice device, String name) {
        device.setDevName(name);
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(device);
        if (deviceBean != null) {
            deviceBean.setName(name);
            deviceBean.update();
        }
    }

    /**
     * Only a device already cached is refreshed, and its channel list is rebuilt only when the
     * channel count changed.
     */
    private void updateLocalHsDevice(QvDevice device) {
        QvDevice deviceTemp = QvVariates.getDirectDevice(device.getUmid());
        if (deviceTemp != null) {
            LogUtil.d("update sdk device info: " + device.getUmid());
            deviceTemp.setModel(device.getModel());
            deviceTemp.setTransparentBasedata(device.getTransparentBasedata());
            deviceTemp.setUsername(device.getUsername());
            deviceTemp.setPassword(device.getPassword());
            if (deviceTemp.getChannelNum() != device.getChannelNum()) {
                deviceTemp.setChannelNum(device.getChannelNum());
                deviceTemp.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(deviceTemp));
            }
        }
    }

    /**
     * Clears the user from both auth cores, the cached devices and user, the checked uids and
     * QvCore's device state queries, marks the logout in QvUserHelper and cleans QvDeviceSDK.
     */
    private void clearLoginInfo() {
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAuthManager.getInstance().cleanQvUser();
        QvVariates.cleanAll();
        SDKVariates.clearCheckedDevUidList();
        QvUserHelper.getInstance().setLogoutRet();
        QvCore.getInstance().clearDevStateQuery();
        QvDeviceSDK.getInstance().clean();
    }

    /**
     * Saves the row with add type 5, the type updateIpDeviceInfo and updateIpDeviceUid query; with
     * SUB_DEVICE_ALL an attachment replaces the channel list. The listener is answered on the
     * caller's thread.
     */
    private void addIpDevice(QvDevice device, LoadListener<QvDevice> listener) {
        QvDeviceBean deviceBean = new QvDeviceBean(device);
        deviceBean.setAddType(5);
        deviceBean.save();
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        if (SDKConfig.SUB_DEVICE_ALL) {
            device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        QvVariates.addDevice(device);
        listener.onResult(new QvResult<>(device));
    }

    /**
     * Like the two-argument form but stores deviceCategory on both the row, before save, and the
     * device.
     */
    private void addIpDevice(QvDevice device, LoadListener<QvDevice> listener, int deviceCategory) {
        QvDeviceBean deviceBean = new QvDeviceBean(device);
        deviceBean.setAddType(5);
        deviceBean.setDeviceCategory(deviceCategory);
        deviceBean.save();
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        if (SDKConfig.SUB_DEVICE_ALL) {
            device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        device.setDeviceCategory(deviceCategory);
        QvVariates.addDevice(device);
        listener.onResult(new QvResult<>(device));
    }

    /**
     * True when the ability data is blank, the CGI scheme is -1 or the CGI type 0, or when user
     * name, password, stream, HTTP or HTTPS port differ from the stored row. Example: a stored
     * stream port of 34567 against 34568 is enough.
     */
    private boolean isNeedCorrectDeviceParam(QvDeviceBean deviceBean, QvDevice device) {
        return TextUtils.isEmpty(device.getTransparentBasedata())
                || device.getCgiScheme() == -1
                || device.getCgiType() == 0
                || !deviceBean.getUserName().equals(device.getUsername())
                || !deviceBean.getPassword().equals(device.getPassword())
                || deviceBean.getStreamPort() != device.getPort()
                || deviceBean.getIntValue1() != device.getHttpPort()
                || deviceBean.getIntValue2() != device.getHttpsPort();
    }

    /**
     * In no-login mode the row is saved, the device cached and its push set up through the compat
     * manager before success is reported; otherwise it is bound through bindHsDevice and cached
     * only on 0.
     */
    private void addLtDevice(QvDevice device, LoadListener<QvDevice> listener) {
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = new QvDeviceBean(device);
            deviceBean.save();
            QvVariates.addDevice(device);
            SDKVariates.getCompatManager2().initDevicePush(device);
            listener.onResult(new QvResult<>(device));
            return;
        }
        bindHsDevice(device, result -> {
            if (result == 0) {
                QvVariates.addDevice(device);
                listener.onResult(new QvResult<>(device));
            } else {
                listener.onResult(new QvResult<>(result));
            }
        });
    }

    /**
     * No-login mode saves the row and reports at once; otherwise the device is bound and the bind
     * code reported on failure.
     */
    private void addHsDevice(QvDevice device, LoadListener<QvDevice> listener) {
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = new QvDeviceBean(device);
            deviceBean.save();
            listener.onResult(new QvResult<>(device));
            return;
        }
        bindHsDevice(device, result -> {
            if (result == 0) {
                listener.onResult(new QvResult<>(device));
            } else {
                listener.onResult(new QvResult<>(result));
            }
        });
    }

    /**
     * Local devices, and HS devices in no-login mode, are only removed locally. No-login LT
     * devices may need their alarm push closed first; other devices are unbound through
     * unbindDevice.
     */
    private void startDeleteDevice(QvDevice device, SimpleLoadListener listenerDelete) {
        if (device.isLocalMode()) {
            SDKVariates.removeCheckedDevUid(device.getUmid());
            deleteLocalDeviceInfo(device, listenerDelete);
            return;
        }
        if (SDKConfig.isNoLoginMode()) {
            if (device.isHsDevice()) {
                SDKVariates.removeCheckedDevUid(device.getUmid());
                deleteLocalDeviceInfo(device, listenerDelete);
                return;
            } else if (device.isLtDevice()) {
                long alarmStatusSupport = SDKVariates.getCompatManager2().getCacheAlarmStatus(device);

                // When bit 18 or 19 of the cached alarm status is set, the alarm status is first
                // set to 0 on the device, and the local delete happens only if that returns 0.
                if (DataUtils.bitGet(alarmStatusSupport, 18) || DataUtils.bitGet(alarmStatusSupport, 19)
                ) {
                    SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), null, new QvAlarmStatus(0L, device.isShareDevice(), true), (result) -> {
                        if (result == 0) {
                            deleteLocalDeviceInfo(device, listenerDelete);
                        } else {
                            listenerDelete.onResult(result);
                        }
                    });
                    return;
                } else {
                    LogUtil.i("don't need close push");
                    deleteLocalDeviceInfo(device, listenerDelete);
                    return;
                }
            }
        }
        unbindDevice(device.getUmid(), listenerDelete);
    }

    /**
     * The database row is removed before the cached device, and 0 is reported at once.
     */
    private void deleteLocalDeviceInfo(QvDevice device, SimpleLoadListener listenerDelete) {
        QvDeviceBean_Table.delete(device);
        QvVariates.deleteDevice(device);
        listenerDelete.onResult(0);
    }

    /**
     * 监听网络
     */
    private void setNetworkWatch(Context context) {
        // Binds only once; any non-null value means a callback is already installed.
        if (isNetworkWatch != null) {
            return;
        }
        isNetworkWatch = true;
        LogUtil.i("setNetworkWatch");
        NetUtil.bindNetState(context, state -> {
            LogUtil.i("network state: " + state);

            if (state) {
                // The port server is reset only when a loss was seen before. Example: true, false,
                // true triggers one reset on the second true; the first true after binding does
                // not, since the field already starts as true.
                if (!isNetworkWatch) {
                    RxJavaUtils.Wait(0, () -> {
                        LogUtil.i("ResetNetPortServer");
                        QvJniApi.ResetNetPortServer();
                        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                            QvOnlineDeviceHelper.getInstance().setLanSearchTime(8);
                        }
                    });
                }
                isNetworkWatch = true;
            } else {
                isNetworkWatch = false;
                // On loss, ports are deleted only when the P2P manager reports version 1, but the
                // port list is cleared every time.
                if (SDKVariates.getP2PManager().getVersion() == 1) {
                    NetworkPortUtil.deleteAllPort();
                }
                NetworkPortUtil.clearAllPort();
            }

            // Every change, up or down, clears the checked IP uid list before the app callback
            // runs.
            SDKVariates.clearCheckedIpDevUidList();
            if (networkCallback != null) {
                networkCallback.isAvailable(state);
            }
        });
    }

    /**
     * The QvApi instance calls this through setCheckAccountDeletedListener.
     */
    public interface OnCheckAccountDeletedListener {
        void onDeleted();
    }

    /**
     * Called by the API instance and by notifyDeviceInfoChange.
     */
    public interface OnDeviceInfoChangeListener {
        void onChange(QvDevice device);
    }

    /**
     * setOnDeviceStatusChangeByShadow forwards both QvShadowHelper callbacks to this interface.
     */
    public interface OnDeviceStatusChangeByShadowListener {
        void onChange(QvMqttDeviceShadowMessage message);
        void onSubscribe(List<QvMqttDeviceShadowMessage> messageList);
    }
    //endregion
}
