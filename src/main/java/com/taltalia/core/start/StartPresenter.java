/*
 * Drives the start screen: it decides when the app may leave it and then runs one-time startup
 * work. The constructor reads the password-protection setting, logs build and device details,
 * turns on SDK logging if it is off, clears the stored login flag, cancels notifications and asks
 * Google Play whether an update is available. The view later reports storage permission, login and
 * password results, and start(), checkPwd and onLoginStateChange each re-test the gate in
 * checkStartParam. Without password protection, a five-second timer forces the start anyway.
 * startActivity is guarded by isStart, so version lookup, demo-device seeding and
 * showLoadingComplete happen at most once.
 */
package com.taltalia.core.start;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DemoDevices;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.AppLogReportManager;
import com.taltalia.eye.publico.util.AppUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.core.helper.SdkClientCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> implements StartContract.Presenter {
    /**
     * Seconds the start screen waits in start() before startActivity is forced, used only when no
     * password protection is set.
     */
    private static final int TIME_OUT = 5;
    /**
     * Set from the view through setGetStoragePermission and required by both branches of
     * checkStartParam.
     */
    private volatile boolean isGetStoragePermission = false;
    /**
     * Login state captured when the presenter is built; after that only onLoginStateChange changes
     * it.
     */
    private boolean isLogin = AppVariate.isLoginSuccess();
    /**
     * Handle for the start() timer, so onDestroy can cancel a pending forced start.
     */
    private Disposable timeoutDisposable;
    /**
     * Becomes true on the first startActivity call that passes its view check, and makes every
     * later call return early.
     */
    private boolean isStart;

    /**
     * Set only by checkPwd after a matching password; when protection is on, it takes the place of
     * the login requirement.
     */
    private boolean isCheckPasswordPass;
    /**
     * Read once in the constructor, and start() and checkStartParam branch on it, while
     * getPwdProtect asks the model afresh.
     */
    private boolean isPasswordProtect;

    public StartPresenter(StartContract.Model model, StartContract.View v) {
        super(model, v);
        // Visitor-mode builds with a non-zero auth mode set up the no-login account; the empty
        // callback ignores the result.
        if(AppConfig.IS_SUPPORT_MERGE_VISITORMODE&&SpUtil.getInstance().getAppAuthMode()!= 0) {
            //初始化免登录账号
            UserHelper.getInstance().noLoginInit(false,(account) -> { });
        }
        isPasswordProtect = getM().isPwdProtect();
        initAppParam();
        // The update check runs asynchronously; its result is only written to SpUtil and is not
        // awaited here.
        detectUpgrade();
    }

    private void addDemoDevice() {
        // Seeds demo IP devices listed in the bundled asset demo/demo_device.json, doing the file
        // read and the SDK add calls on an io thread.
        Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    AssetManager assetManager = QvBaseApp.getInstance().getAssets();
                    DemoDevices demoDevices = null;
                    try {
                        InputStream inputStream = assetManager.open("demo/demo_device.json");
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        demoDevices = new Gson().fromJson(inputStreamReader, DemoDevices.class);
                        inputStreamReader.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A missing or unreadable asset ends the source without onNext or onComplete,
                    // so the success log is skipped.
                    if (demoDevices == null) {
                        return;
                    }
                    List<DemoDevices.DeviceListBean> deviceList = demoDevices.getDeviceList();
                    for (DemoDevices.DeviceListBean deviceListBean : deviceList) {
                        // Each entry becomes an IP add request, and only devices whose result
                        // reports success are registered with DeviceManager.
                        QvOpenSDK.getInstance().addDevice(new QvDeviceAddParam.Ip(deviceListBean.getUid(), deviceListBean.getDeviceName(),
                                deviceListBean.getDevUserName(), deviceListBean.getDevPassword(), deviceListBean.getStreamPort(), deviceListBean.getHttpPort(),
                                deviceListBean.getHttpsPort(), deviceListBean.getChannelNum(), false, 0, -1, true), (QvResult<QvDevice> result) -> {
                            if (result.retSuccess()) {
                                QvDevice device = result.getResult();
                                DeviceManager.addIpDevice(device);
                            }
                        });
                    }
                    // Emitted after the loop has issued an add request for every entry.
                    emitter.onNext(0);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer i) {
                        LogUtil.i("add demo devices success");
                    }
                });
    }

    /**
     * Gate for leaving the start screen. With password protection it needs a passed password and
     * storage permission; otherwise it needs login and storage permission. Example: protected,
     * password passed, permission not yet granted gives false, so checkPwd returns true but
     * nothing starts yet.
     */
    private boolean checkStartParam() {
        if (isPasswordProtect) {
            return isCheckPasswordPass && isGetStoragePermission;
        }
        return isLogin && isGetStoragePermission;
    }

    /**
     * Runs once from the constructor: logs app and device details, enables SDK logging and resets
     * startup state.
     */
    private void initAppParam() {
        long time = App.Companion.getInstances().getAppInfo().getBuildTime();
        String buildTime = QvTimeUtils.milliseconds2String(time);
        LogUtil.i("qualvision", QvBaseApp.getInstance().getString(R.string.app_name) + "--app version = " +
                        AppUtils.getAppVersionName(QvBaseApp.getInstance()) +
                        ",build time = " + buildTime +
                        ",device brand = " + Build.BRAND +
                        ",phone model = " + Build.MODEL +
                        ",android version = " + Build.VERSION.RELEASE +
                        ",android sdk = " + Build.VERSION.SDK_INT
        );

        openSdkLog();

        // Clears the persisted login flag each time this presenter is built.
        SpUtil.getInstance().setIsLogin(false);

        NotificationManager manager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, so the call is guarded; cancelAll removes every
        // notification the app has posted.
        if (manager != null) {
            manager.cancelAll();
        }
    }

    private void openSdkLog() {
        // AppVariate.IS_OPEN_SDK_LOG stops the SDK switch from being set again once it is on.
        if (!AppVariate.IS_OPEN_SDK_LOG) {
            AppVariate.IS_OPEN_SDK_LOG = true;
            LogUtil.i("qualvision","open sdk log");
            SdkClientCoreHelper.getInstance().setSdkLogSwitch(true);
        }
    }

    /**
     * Starts a TIME_OUT-second timer delivered on the main thread; when it fires, startActivity
     * runs whatever checkStartParam would return.
     */
    private void setTimeOut() {
        Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Kept so onDestroy can dispose of the timer before it fires.
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        // Skips the forced start if the model or the view is already gone.
                        if (getM() == null || getV() == null) {
                            return;
                        }
                        startActivity();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Single entry point for leaving the start screen, called from the timer, the gate checks and
     * the SDK-ready path in start().
     */
    private void startActivity() {
        // Runs on every call, including the calls that return early below.
        AppLogReportManager.getInstance().check();
        if (!isViewAttached() || isStart) {
            return;
        }
        // Set before the work below, so later calls from the timer, the gate or login return at
        // the check above.
        isStart = true;
        AppVersionManager.getInstance().getVersion();
        // Demo devices are seeded only when the stored flag is unset; the flag is stored right
        // after addDemoDevice schedules its io work.
        if (AppConfig.IS_SUPPORT_DEMO_DEVICE && !SpUtil.getInstance().isAddDemoDevice()) {
            addDemoDevice();
            SpUtil.getInstance().setAddDemoDevice(true);
        }
        // Hands control to the view, telling it whether the model reports the app as already
        // started.
        getV().showLoadingComplete(getM().isAppIsStarted());
    }

    @Override
    public boolean checkPwd(String pwd) {
        // Compared with the stored password number; a mismatch leaves isCheckPasswordPass
        // unchanged.
        if (!SpUtil.getInstance().getPasswordProtectNumber().equals(pwd))
            return false;
        isCheckPasswordPass = true;
        // start() then re-tests the gate; with protection on, this still needs storage permission.
        start();
        return true;
    }

    /**
     * Asks Google Play for update info and stores only whether an update is available; a failed
     * request is stored as no update.
     */
    protected void detectUpgrade() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getContext());

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    SpUtil.getInstance().setIsNeedUpdate(true);
                }else {
                    SpUtil.getInstance().setIsNeedUpdate(false);
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                SpUtil.getInstance().setIsNeedUpdate(false);
            }
        });
    }

    @Override
    public void setGetStoragePermission(boolean isGetStoragePermission){
        this.isGetStoragePermission = isGetStoragePermission;
    }

    @Override
    public boolean getPwdProtect() {
        return getM().isPwdProtect();
    }

    @Override
    public void start() {
        // Without password protection, the forced-start timer is armed, and the start happens at
        // once if the SDK already reports it is initialised.
        if(!isPasswordProtect) {
            setTimeOut();
            if(SdkManager.getInstance().isInitState()) {
                startActivity();
            }
        }
        // Example: unprotected, logged in, permission granted and SDK initialised. The SDK path
        // above has already started, so this second call stops at the isStart check.
        if (checkStartParam()) {
            startActivity();
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        // Marks the user as logged in and retries the gate.
        this.isLogin = true;
        if (checkStartParam()) {
            startActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timer so startActivity cannot fire after the presenter is destroyed.
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
    }
}
